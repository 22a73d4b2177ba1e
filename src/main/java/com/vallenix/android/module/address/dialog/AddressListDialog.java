/*
 * Shows a dialog that fetches the user's addresses from the address API and lists each one as a
 * tappable text row, with an add button that switches to AddressAddDialog. onCreate inflates the
 * layout, wires the add button and starts the request. Its success handler runs on the main thread
 * and passes the list to showAddresses, which rebuilds the rows. Both paths dismiss this dialog
 * before handing control on. The same callback goes to the add dialog, so a new address reaches
 * the caller the same way a picked one does.
 */
package com.vallenix.android.module.address.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.video.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AddressApiHolder;
import unnamed.ValueCallback2;

/** Lists the user's addresses; picking one (or a new one) hands it back and closes the list. */
public class AddressListDialog extends BaseDialog {
    /**
     * Receives the chosen address; it is also passed to AddressAddDialog, so either path ends
     * here.
     */
    public final ValueCallback2<Address> callback;
    public LinearLayout listView;

    public AddressListDialog(Context context, DialogManager dialogManager, DialogParams dialogParams,
                             ValueCallback2<Address> callback) {
        super(context, dialogManager, dialogParams);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.address_list_dialog, null);
        setContentView(root);
        listView = root.findViewById(R.id.address_list);
        root.findViewById(R.id.address_add).setOnClickListener(v -> {
            dismiss();
            new AddressAddDialog(getContext(), dialogManager, null, null, callback).show();
        });
        // Results are observed on the main thread because showAddresses touches views; only
        // onSuccess is overridden, so failures get no handling in this class.
        AddressApiHolder.getApi().getAddresses().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<Address>>() {
                    @Override
                    public void onSuccess(@NonNull List<Address> addresses) {
                        showAddresses(addresses);
                    }
                });
    }

    public void showAddresses(List<Address> addresses) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        listView.removeAllViews();
        for (Address address : addresses) {
            TextView row = new TextView(getContext());
            row.setPadding(0, 24, 0, 24);
            // For example, name "Ann", phone "555" and address "X Road" give "Ann  555" on the
            // first line (two spaces) and "X Road" on the second.
            row.setText(address.getName() + "  " + address.getPhone() + "\n" + address.getFullyAddress());
            row.setOnClickListener(v -> {
                // The dialog is dismissed before the callback runs.
                dismiss();
                callback.accept(address);
            });
            listView.addView(row);
        }
    }
}
