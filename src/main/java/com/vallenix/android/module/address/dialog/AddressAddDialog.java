/*
 * onCreate inflates the form and wires the save button. A click checks that name, phone and detail
 * are non-empty and that the region text splits into at least three words. It then writes the
 * values into the address and calls save. save posts the address as params, moves the response to
 * the main thread and, on success, closes the dialog and passes the server's returned address to
 * the callback. The address given to the constructor is filled in place, and null gets a fresh
 * one.
 */
package com.vallenix.android.module.address.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.video.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AddressApiHolder;
import unnamed.ToastHelper;
import unnamed.ValueCallback2;

/** A form for a new address (or to fill in the given one); the saved address is handed back. */
public class AddressAddDialog extends BaseDialog {
    public final Address address;
    public final ValueCallback2<Address> callback;

    public AddressAddDialog(Context context, DialogManager dialogManager, DialogParams dialogParams,
                            Address address, ValueCallback2<Address> callback) {
        super(context, dialogManager, dialogParams);
        // A given address is filled in place when save is clicked, so the caller's object changes
        // even if the request then fails.
        this.address = address != null ? address : new Address();
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.address_add_dialog, null);
        setContentView(root);
        EditText name = root.findViewById(R.id.address_name);
        EditText phone = root.findViewById(R.id.address_phone);
        EditText region = root.findViewById(R.id.address_region);
        EditText detail = root.findViewById(R.id.address_detail);
        root.findViewById(R.id.address_save).setOnClickListener(v -> {
            // Trimmed, then split on runs of whitespace. "Zhejiang  Hangzhou Xihu" gives three
            // parts, while "Zhejiang Hangzhou" gives two and is refused. A blank field trims to ""
            // and splits into one empty part, so it is refused too.
            String[] parts = region.getText().toString().trim().split("\\s+");
            // Name, phone and detail are checked only for emptiness, untrimmed, so a field of
            // spaces passes.
            if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(phone.getText())
                    || parts.length < 3 || TextUtils.isEmpty(detail.getText())) {
                ToastHelper.show("请填写完整的收货地址");
                return;
            }
            address.setName(name.getText().toString());
            address.setPhone(phone.getText().toString());
            // Only the first three parts are used; a fourth word in the region field is dropped.
            address.setProvince(parts[0]);
            address.setCity(parts[1]);
            address.setCounty(parts[2]);
            address.setAddress(detail.getText().toString());
            save();
        });
    }

    public void save() {
        // observeOn moves the callbacks to the main thread, where dismiss has to run.
        AddressApiHolder.getApi().addAddress(AddressApiHolder.toParams(address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Address>() {
                    @Override
                    public void onSuccess(@NonNull Address saved) {
                        // The callback gets the Address the server returned, not this.address, and
                        // only after the dialog is gone.
                        dismiss();
                        callback.accept(saved);
                    }
                });
    }
}
