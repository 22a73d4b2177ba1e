/*
 * Binds and clears the two view fields of ArticleReviewActivity. The constructor looks up the
 * pull-refresh container and the list by id, and unbind nulls both fields and drops the target.
 */
package com.vallenix.android.moment.article.review;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import butterknife.internal.Utils;

public class ArticleReviewActivity_ViewBinding implements Unbinder {

    public ArticleReviewActivity target;

    @UiThread
    public ArticleReviewActivity_ViewBinding(ArticleReviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another type; the quoted field
        // name is used in that error message.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleReviewActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ptrFrameLayout = null;
        target.recyclerView = null;
    }
}
