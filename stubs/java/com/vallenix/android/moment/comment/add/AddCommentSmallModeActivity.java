// Stand-in for the comment editor of the larger program (not in this code) that VallenixRouter_moment
// names (/moment/comment/add/small_mode, opened for a result by CommentEditorLauncher with a
// commentParam): an input with the param's hint and the target's draft, a "forward too" box where
// the param offers it, and a send button that posts the first commit's CommentRequest (the text,
// the target, the comment replied to, the topic) and answers RESULT_OK with the comment the server
// made. Leaving with text keeps it as the target's draft and answers 10001 with the target id.
package com.vallenix.android.moment.comment.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.comment.data.CommentRequest;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.Collections;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.BlockDraft;
import unnamed.CommentDraftManager;

public class AddCommentSmallModeActivity extends BaseActivity {

    @RequestParam
    public CommentParam commentParam;

    public EditText input;
    public CheckBox forward;
    public Button send;
    private boolean sent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint(commentParam.hint);
        BlockDraft draft = CommentDraftManager.getInstance().getDraft(commentParam.targetId);
        if (draft != null) {
            input.setText(draft.editorData.getText());
        }
        forward = new CheckBox(this);
        forward.setText("同时转发");
        forward.setVisibility(commentParam.addForward ? View.VISIBLE : View.GONE);
        send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendComment());
        page.addView(input);
        page.addView(forward);
        page.addView(send);
        setContentView(page);
    }

    private void sendComment() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.showShort("评论不能为空");
            return;
        }
        PostContentFrag frag = new PostContentFrag();
        frag.setType(1);
        frag.setDisplay(text);
        CommentRequest request = new CommentRequest();
        request.setContentFrags(Collections.singletonList(frag));
        request.setTargetId(commentParam.targetId);
        request.setTargetType(commentParam.targetType);
        request.setReferCommentId(commentParam.replyCommentId);
        request.setTopicId(commentParam.topicId);
        request.setNeedForward(forward.isChecked());
        send.setEnabled(false);
        ApiRequester.fromCallable(() -> ApiRequester.post(ApiPaths.build("/comment/add"), request.writeJson(), Comment.class))
                .subscribe(new ApiObserver<Comment>(this) {
                    @Override
                    public void onSuccess(Comment comment) {
                        sent = true;
                        CommentDraftManager.getInstance().saveDraft(commentParam.targetId, "");
                        setResult(RESULT_OK, new Intent().putExtra(Comment.class.getName(), comment));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        send.setEnabled(true);
                        ToastUtils.showShort("评论失败");
                    }
                });
    }

    @Override
    public void finish() {
        if (!sent && !TextUtils.isEmpty(input.getText())) {
            CommentDraftManager.getInstance().saveDraft(commentParam.targetId, input.getText().toString());
            setResult(10001, new Intent().putExtra("targetId", commentParam.targetId));
        }
        super.finish();
    }
}
