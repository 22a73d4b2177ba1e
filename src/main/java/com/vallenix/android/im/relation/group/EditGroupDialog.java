/*
 * Shows a dialog with one text field that either creates a group or renames one. When no group is
 * passed, confirming sends addGroup with the typed name; otherwise it sends updateGroup with the
 * group's id. The typed name is handed to onConfirm and the dialog dismissed only after the
 * request succeeds, so callers see names the server accepted.
 */
package com.vallenix.android.im.relation.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ArrayJoiner;
import unnamed.RelationApi;
import unnamed.ValueCallback2;
import io.reactivex.Observable;

public class EditGroupDialog extends BaseDialog {
    /**
     * Null means create mode; a non-null group switches the request to an update and pre-fills the
     * field.
     */
    public final RelationGroup group;
    public EditText nameInput;
    public final ValueCallback2<String> onConfirm;

    public EditGroupDialog(@NonNull FbActivity activity, DialogManager dialogManager, DialogParams dialogParams,
                           RelationGroup group, ValueCallback2<String> onConfirm) {
        super(activity, dialogManager, dialogParams);
        this.group = group;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_add_group_dialog);
        nameInput = findViewById(R.id.group_name);
        if (group != null) {
            String groupName = group.getGroup();
            nameInput.setText(groupName);
            // Places the cursor at the end of the pre-filled name; Math.min keeps the index within
            // the text the field actually holds.
            nameInput.setSelection(Math.min(groupName.length(), nameInput.getText().length()));
        }
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // When ArrayJoiner.isEmpty reports the text empty, a toast is shown and no request is
        // made; the click is still reported to tracking before returning.
        if (ArrayJoiner.isEmpty(nameInput.getText().toString())) {
            ToastUtils.showShort("分组名不能为空");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Observable<BaseRsp<JsonElement>> resp;
        if (group == null) {
            resp = RelationApi.getInstance()
                    .addGroup(nameInput.getText().toString());
        }
        else {
            resp = RelationApi.getInstance()
                    .updateGroup(group.getId(), nameInput.getText().toString());
        }
        resp.subscribe(new ApiObserverNew<BaseRsp<JsonElement>>() {
            @Override
            public void onSuccess(BaseRsp<JsonElement> jsonElementBaseRsp) {
                // Reads the field again when the response arrives, so the callback receives the
                // text as it stands at that moment.
                onConfirm.accept(nameInput.getText().toString());
                EditGroupDialog.this.dismiss();
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
