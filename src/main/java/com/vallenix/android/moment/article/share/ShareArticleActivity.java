/*
 * Shares an article: the route supplies the Article, its card is shown above the editor and its id
 * goes into the post request. After a publish that completes the check-in task, a dialog is shown
 * and the screen closes when the dialog is dismissed; otherwise it closes at once.
 */
package com.vallenix.android.moment.article.share;

import android.content.DialogInterface;
import android.view.View;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.home.feed.viewholder.ForwardArticleView;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.CheckInCompleteDialog;

@Route({"/moment/share/article"})
public class ShareArticleActivity extends BaseSpecialShareActivity {
    @RequestParam
    private Article article;

    @Override
    public void fillRequest(PostRequest request) {
        request.setArticleId(article.getId());
    }

    @Override
    public View createContentView() {
        ForwardArticleView articleView = new ForwardArticleView(this);
        articleView.bind(article);
        return articleView;
    }

    @Override
    public void onPublished(Post data) {
        if (data.isCompleteCheckInTask()) {
            BaseDialog baseDialog = new CheckInCompleteDialog(this, 5);
            baseDialog.setOnDismissListener(dialogInterface -> onShareDialogDismiss(dialogInterface));
            baseDialog.show();
        } else {
            finish();
        }
    }

    private void onShareDialogDismiss(DialogInterface dialogInterface) {
        finish();
    }
}
