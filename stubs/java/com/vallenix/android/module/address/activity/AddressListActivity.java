// Stand-in for the address list of the larger program (not in this code) that VallenixRouter_address
// names (/user/address/list, opened by the account page with mode 1 and by an order's detail with
// mode 2): it lists the user's addresses in the first commit's AddressItemView rows (name, phone, the
// full address, the action icon, bound by AddressItemView_ViewBinding). The icon opens the address in
// the edit page (/user/address/edit, mode 2) and the add button opens it empty (mode 1); whatever the
// edit page saves or deletes reloads the list. In mode 2 a row tapped is answered to the caller, as
// the edit page answers a saved address ("address", RESULT_OK).
package com.vallenix.android.module.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.address.R;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.view.AddressItemView;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AddressApiHolder;
import unnamed.RouteRequest;
import unnamed.Router;

public class AddressListActivity extends BaseActivity {
    private static final int REQUEST_EDIT = 100;

    /** 1: the user's addresses, to manage; 2: choose one for the caller. */
    @RequestParam
    public int mode = 1;

    public LinearLayout listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button add = new Button(this);
        add.setText("新增收货地址");
        add.setOnClickListener(v -> edit(1, null));
        page.addView(add);
        setContentView(page);
        load();
    }

    public void load() {
        AddressApiHolder.getApi().getAddresses().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<Address>>(this) {
                    @Override
                    public void onSuccess(@NonNull List<Address> addresses) {
                        show(addresses);
                    }
                });
    }

    private void show(List<Address> addresses) {
        listView.removeAllViews();
        for (Address address : addresses) {
            AddressItemView row = (AddressItemView) LayoutInflater.from(this)
                    .inflate(R.layout.address_item_view, listView, false);
            row.nameView.setText(address.getName());
            row.phoneView.setText(address.getPhone());
            row.addressView.setText(address.getFullyAddress());
            row.actionImageView.setOnClickListener(v -> edit(2, address));
            if (mode == 2) {
                row.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent().putExtra("address", address));
                    finish();
                });
            }
            listView.addView(row);
        }
    }

    private void edit(int editMode, Address address) {
        Router.getInstance().open(this, new RouteRequest.Builder().path("/user/address/edit")
                .param("mode", editMode).param("address", address).requestCode(REQUEST_EDIT).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode != RESULT_CANCELED) {
            load();
        }
    }
}
