/*
 * Forwards a post with optional text of the user's own. The router supplies the post and an
 * optional topic. onCreate shows the post being forwarded, fills the editor and makes the title
 * bar's right button submit. Submitting checks the length, builds a ForwardPostRequest from the
 * add-comment checkbox, the post and the editor's fragments, and passes it to the view model,
 * whose live data drives onForwardResult. On success the new post and the updated forwarded post
 * are returned as JSON extras, with a check-in dialog shown first when the returned post reports
 * that task complete.
 */
package com.vallenix.android.moment.post.forward;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditEngine;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.List;
import java.util.Locale;

import unnamed.CallbackResult;
import unnamed.CheckInCompleteDialog;
import unnamed.ContentFragParser;
import unnamed.ContentTextUtils;
import unnamed.CountingTextWatcher;
import unnamed.JsonUtils;
import unnamed.PostActionDialog;
import unnamed.PostFragBlock;

@Route("/moment/post/forward")
public class ForwardPostActivity extends BaseActivity {
    /**
     * The limit that submitForwardRequest checks against the editor's text length.
     */
    private static final int FORWARD_POST_LENGTH = 140;
    @RequestParam
    private Post post;
    @RequestParam
    private Topic topic;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.content)
    public BlockEditText content;
    @BindView(R.id.moment_forward_origin_post_panel)
    public View momentForwardOriginPostPanel;
    @BindView(R.id.forward_post_view)
    public ForwardPostView forwardPostView;
    public ForwardPostViewModel forwardViewModel = new ForwardPostViewModel();

    @Override
    public int getLayoutId() {
        return R.layout.moment_forward_post_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PostActionDialog actionDialog = new PostActionDialog.Builder().build(this);
        // For post type 2 the post's origin post is shown instead of the post itself; every other
        // type shows the post.
        Post originPostContent = this.post.getPostType() != 2 ? this.post : this.post.getOriginPost();
        forwardPostView.bind(originPostContent, actionDialog);

        titleBar.setBarClickListener(new TitleBar.BarClickListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                KeyboardUtils.hideSoftInput(ForwardPostActivity.this.content);
                submitForwardRequest(forwardViewModel);
            }

            @Override
            public boolean onLeftClick() {
                KeyboardUtils.hideSoftInput(ForwardPostActivity.this.content);
                return super.onLeftClick();
            }
        });
        // The watcher passes a maximum and the typed count to updateTextCount whenever the text
        // changes.
        content.addTextChangedListener(new CountingTextWatcher(content, this::updateTextCount));

        // For other types the editor starts with only the topic block, if there is one. For type 2
        // it is first filled from the post's own content fragments, and the topic block is then
        // put in front of them.
        if (this.post.getPostType() != 2) {
            BlockEditEngine engine = new BlockEditEngine();
            appendTopicBlock(engine, topic);
            this.content.setEngine(engine);
        } else {
            BlockEditEngine engine = ContentFragParser.createEngine(ContentFragParser.getContentFrags(this.post), this.post);
            appendTopicBlock(engine, topic);
            this.content.setEngine(engine);
        }

        if (this.content.getEngine().getBlocks().size() > 0) {
            // Posting to the editor's queue delays the selection until the editor has handled the
            // new engine, so the cursor ends up at position 0.
            this.content.post(() -> moveCursorToStart());
        }
        KeyboardUtils.showSoftInput(content);
    }

    public final void submitForwardRequest(ForwardPostViewModel forwardViewModel) {
        // A null text skips the limit check. For example, 141 characters is rejected with a toast
        // and nothing is sent.
        if (this.content.getText() != null && this.content.getText().length() > FORWARD_POST_LENGTH) {
            ToastUtils.showShort("帖子长度不能大于" + FORWARD_POST_LENGTH);
            return;
        }
        // Old observers are removed first, so pressing submit again does not stack observers that
        // would each handle the same result.
        forwardViewModel.getResultLiveData().removeObservers(this);
        forwardViewModel.getResultLiveData().observe(this, this::onForwardResult);
        ForwardPostRequest request = new ForwardPostRequest();
        request.setAddComment(((CheckBox) findViewById(R.id.add_comment)).isChecked());
        request.updateWithPost(post);
        List<PostContentFrag> fragList = ContentFragParser.toContentFrags(this.content.getEngine());
        // An empty forward still posts a default text
        if (TextUtils.isEmpty(this.content.getText())) {
            PostContentFrag forwardDisplay = new PostContentFrag();
            forwardDisplay.setType(1);
            forwardDisplay.setDisplay("转发");
            fragList.add(forwardDisplay);
        }
        request.setContent(fragList);
        forwardViewModel.forwardPost(request);
    }

    private void onForwardResult(CallbackResult resp) {
        // Status 0 shows a loading dialog, 1 is success and 2 shows the returned message. Any
        // other status is ignored and leaves the loading dialog in place.
        switch (resp.getStatus()) {
            case 0:
                getDialogManager().showLoading(this, "转发中...");
                break;
            case 1:
                getDialogManager().dismissLoading();
                ToastUtils.showShort("转发成功");
                Post oldPost = this.post;
                // The forward count is raised on the post that was passed in, for example from 4
                // to 5, so the caller receives the new count in FORWARD_TARGET_POST without
                // reloading.
                oldPost.setForwardNum(oldPost.getForwardNum() + 1);
                Post resPost = (Post) resp.getData();
                Intent data = new Intent();
                // The new post is stored under the Post class's full name as the key.
                data.putExtra(Post.class.getName(), JsonUtils.toJson(resPost));
                data.putExtra("FORWARD_TARGET_POST", JsonUtils.toJson(post));
                finishAfterDialog(resPost.isCompleteCheckInTask(), Activity.RESULT_OK, data);
                break;
            case 2:
                getDialogManager().dismissLoading();
                ToastUtils.showShort(resp.getMessage());
                break;
        }
    }

    public final void finishAfterDialog(boolean completeCheckInTask, int resultCode, Intent data) {
        // With the dialog, the result is set and the activity finishes only when the dialog is
        // dismissed, so the user sees it before the screen closes.
        if (completeCheckInTask) {
            BaseDialog dialog = new CheckInCompleteDialog(this, 5);
            dialog.setOnDismissListener(dialogInterface -> {
                finishWithResult(resultCode, data, dialogInterface);
            });
            dialog.show();
        } else {
            setResult(resultCode, data);
            finish();
        }
    }

    private void finishWithResult(int resultCode, Intent data, DialogInterface dialogInterface) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Always returns true. Within the limit it shows, for example, 12/140. Above it, for example
     * 150 characters, the "150" is red. The span is set before "/140" is appended and has an
     * exclusive end, so only the typed count is coloured.
     */
    private Boolean updateTextCount(Integer maxTextLength, Integer inputNum) throws Exception {
        int maxCount = maxTextLength;
        int inputCount = inputNum;
        TextView textCount = findViewById(R.id.text_count);
        if (inputCount <= maxCount) {
            String countText = String.format(Locale.getDefault(), "%d/%d", inputCount, maxCount);
            textCount.setText(countText);
        } else {
            // Over the limit: the typed count is shown in red
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(String.valueOf(inputCount));
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fb_red)), 0, sp.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.append("/").append(String.valueOf(maxCount));
            textCount.setText(sp);
        }
        return true;
    }

    /**
     * A null topic adds nothing. Otherwise a type-3 fragment holding the topic id and formatted
     * name goes in at index 0, ahead of any prefilled content.
     */
    public final void appendTopicBlock(BlockEditEngine engine, Topic topic) {
        if (topic == null) return;
        PostContentFrag frag = new PostContentFrag();
        frag.setTopicId(topic.getId());
        frag.setDisplay(String.valueOf(ContentTextUtils.formatTopic(topic.getName(), null)));
        frag.setType(3);
        int index = 0;
        engine.insertBlock(index, new PostFragBlock(frag));
    }

    private void moveCursorToStart() {
        content.setSelection(0);
    }
}
