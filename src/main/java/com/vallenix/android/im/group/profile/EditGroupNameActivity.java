/*
 * Lets the user rename a group. Callers launch it for a result with the group id and current name,
 * and it prefills an editor with that name. The title bar's right button submits the text through
 * UpdateGroupNameApi. On success the new name goes back to the caller with RESULT_OK. On failure a
 * toast appears and the screen stays open, and an unchanged name closes it without a request.
 */
package com.vallenix.android.im.group.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.R;
import com.vallenix.android.im.base.ImBaseActivity;

import unnamed.ArrayJoiner;
import unnamed.ToastHelper;
import unnamed.UpdateGroupNameApi;

public class EditGroupNameActivity extends ImBaseActivity {

    /**
     * Caller must handle the reply in onActivityResult under the same requestCode; these extra
     * keys must match those read in onCreate.
     */
    public static void start(Activity context, String currName, String groupId, int requestCode) {
        Intent intent = new Intent(context, EditGroupNameActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("currName", currName);
        context.startActivityForResult(intent, requestCode);
    }

    public String groupId;
    public String currName;

    @Override
    public int getLayoutId() {
        return R.layout.im_edit_group_name_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        currName = getIntent().getStringExtra("currName");
        // A missing group id ends the screen here, before any view is wired up.
        if (ArrayJoiner.isEmpty(groupId)) {
            ToastHelper.show(getActivity(), getString(R.string.illegal_operation));
            finish();
            return;
        }
        final EditText editText = findViewById(R.id.editContent);
        findViewById(R.id.clear_btn)
                .setOnClickListener(v -> editText.setText(""));
        if (!ArrayJoiner.isEmpty(currName)) {
            editText.setText(currName);
            // Putting the cursor after the last character, e.g. at 4 for a four-character name,
            // lets the user edit from the end straight away.
            editText.setSelection(currName.length());
        }
        TitleBar editTitle = findViewById(R.id.editTitle);
        editTitle.setRightText("完成");
        editTitle.setTitle(getString(R.string.chat_setting_group_name));
        editTitle.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                final String content = editText.getText().toString();
                // Only emptiness is checked before submitting; any other text is passed on as is.
                if (ArrayJoiner.isEmpty(content)) {
                    ToastHelper.show(EditGroupNameActivity.this.getActivity(), "群名称为空！");
                } else {
                    updateGroupName(content);
                }
            }
        });
    }

    public final void updateGroupName(final String name) {
        // nothing changed, no request needed
        if (name.equals(currName)) {
            finish();
            return;
        }
        // The dialog stays up until one of the callbacks below dismisses it.
        loadingDialogHelper.showProgress(this, "");
        final UpdateGroupNameApi api = new UpdateGroupNameApi(groupId, name) {
            @Override
            public void onSuccess(Boolean statusCode) {
                super.onSuccess(statusCode);
                EditGroupNameActivity.this.loadingDialogHelper.dismiss();
                Intent intent = new Intent();
                intent.putExtra("groupName", name);
                // The caller reads the new name from the "groupName" extra.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(int errno, String error) {
                super.onFailed(errno, error);
                EditGroupNameActivity.this.loadingDialogHelper.dismiss();
                // The activity is not finished here, so the user can retry with the same text.
                ToastUtils.showShort(String.format("%s:%s", getString(R.string.edit_error), error));
            }
        };
        api.call(getActivity());
    }
}
