// Stand-in for a screen of the larger program (not in this code): the group notice editor that the
// chat's more panel opens. Through the first commit's NoticeController it posts a new notice to the
// group or, given a notice, changes or deletes it; it closes once the chat service has taken it.
package com.vallenix.android.im.group.notice.modify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.im.base.ImBaseActivity;
import com.vallenix.android.im.group.notice.Notice;

import unnamed.NoticeController;
import unnamed.NoticeView;

public class ModifyNoticeActivity extends ImBaseActivity implements NoticeView {

    public EditText titleView;
    public EditText contentView;
    public CheckBox topView;
    public TextView saveView;
    public TextView deleteView;
    public NoticeController controller;

    public static void launch(Activity activity, Notice notice, String groupId, String oldNotice, boolean top) {
        activity.startActivity(new Intent(activity, ModifyNoticeActivity.class).putExtra("notice", notice)
                .putExtra("groupId", groupId).putExtra("oldNotice", oldNotice).putExtra("top", top));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Notice notice = (Notice) getIntent().getSerializableExtra("notice");
        controller = new NoticeController(this, this, notice, getIntent().getStringExtra("groupId"));
        titleView = new EditText(this);
        titleView.setHint("公告标题");
        contentView = new EditText(this);
        contentView.setHint("公告内容");
        topView = new CheckBox(this);
        topView.setText("置顶");
        saveView = new TextView(this);
        deleteView = new TextView(this);
        deleteView.setText("删除公告");
        if (notice == null) {
            contentView.setText(getIntent().getStringExtra("oldNotice"));
            topView.setChecked(getIntent().getBooleanExtra("top", false));
            saveView.setText("发布");
            saveView.setOnClickListener(v -> controller.postNotice(text(titleView), text(contentView), topView.isChecked() ? 1 : 0));
        } else {
            titleView.setText(notice.getTitle());
            contentView.setText(notice.getContent());
            topView.setChecked(notice.getTop() == 1);
            saveView.setText("保存");
            saveView.setOnClickListener(v -> controller.modifyNotice(text(titleView), text(contentView), topView.isChecked() ? 1 : 0));
            deleteView.setOnClickListener(v -> controller.deleteNotice());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(topView);
        root.addView(saveView);
        if (notice != null) {
            root.addView(deleteView);
        }
        setContentView(root);
    }

    private static String text(EditText view) {
        return view.getText().toString();
    }

    @Override
    public void onNoticePosted() {
        ToastUtils.showShort("公告已发布");
        finish();
    }

    @Override
    public void onPostNoticeFailed(int errorCode, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onNoticeModified() {
        ToastUtils.showShort("公告已修改");
        finish();
    }

    @Override
    public void onModifyNoticeFailed(int errorCode, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onNoticeDeleted() {
        ToastUtils.showShort("公告已删除");
        finish();
    }

    @Override
    public void onDeleteNoticeFailed(int errorCode, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void refresh() {
    }
}
