/*
 * Connects CreatePostActivity's fields and click handlers to views inside a given root view, and
 * undoes this on unbind. The constructor looks up six required views by id and stores them in the
 * activity's fields. It then looks up the at, label and rich-post buttons, keeps them in its own
 * fields and sends each one's clicks to the matching activity method. unbind reverses both steps
 * and may run at most once.
 */
package com.vallenix.android.moment.post.create;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class CreatePostActivity_ViewBinding implements Unbinder {
    public CreatePostActivity target;
    /**
     * These button views are kept only so unbind can remove their click listeners.
     */
    public View richPostView;
    public View labelView;
    public View atView;

    @UiThread
    public CreatePostActivity_ViewBinding(final CreatePostActivity createPostActivity, View view) {
        this.target = createPostActivity;
        createPostActivity.issueText = ViewFinder.findRequiredViewAsType(view, R.id.issue_note_text, "field 'issueText'", TextView.class);
        createPostActivity.scrollView = ViewFinder.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        createPostActivity.imagesView = ViewFinder.findRequiredViewAsType(view, R.id.images, "field 'imagesView'", RecyclerView.class);
        createPostActivity.vodPlayer = ViewFinder.findRequiredViewAsType(view, R.id.vod_player, "field 'vodPlayer'", FbVideoPlayerView.class);
        createPostActivity.titleBar = ViewFinder.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        createPostActivity.content = ViewFinder.findRequiredViewAsType(view, R.id.content, "field 'content'", BlockEditText.class);
        // The quoted text names the activity member this view is bound to.
        View atButton = ViewFinder.findRequiredView(view, R.id.at, "method 'onAtClick'");
        this.atView = atButton;
        // DebouncingOnClickListener routes clicks through doClick and drops repeats that arrive in
        // quick succession, so a double tap calls onAtClick once.
        atButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                createPostActivity.onAtClick();
            }
        });
        View labelButton = ViewFinder.findRequiredView(view, R.id.label, "method 'onLabelClick'");
        this.labelView = labelButton;
        labelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                createPostActivity.onLabelClick();
            }
        });
        View richPostButton = ViewFinder.findRequiredView(view, R.id.rich_post, "method 'onRichPostClick'");
        this.richPostView = richPostButton;
        richPostButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                createPostActivity.onRichPostClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target works as the bound flag. It is cleared first, so a second call finds null and
        // throws IllegalStateException instead of touching views that were already released.
        CreatePostActivity createPostActivity = this.target;
        if (createPostActivity != null) {
            this.target = null;
            createPostActivity.issueText = null;
            createPostActivity.scrollView = null;
            createPostActivity.imagesView = null;
            createPostActivity.vodPlayer = null;
            createPostActivity.titleBar = null;
            createPostActivity.content = null;
            // Each listener is removed before its reference is dropped. Otherwise the button would
            // still hold the anonymous listener, and through it the activity.
            this.atView.setOnClickListener(null);
            this.atView = null;
            this.labelView.setOnClickListener(null);
            this.labelView = null;
            this.richPostView.setOnClickListener(null);
            this.richPostView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
