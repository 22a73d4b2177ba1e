/*
 * Connects AtUsersViewHolder's avatar, vipIcon, name, postCount and authListView fields to
 * required views found by id under the row's root, each with its field's type. unbind clears all
 * five fields and target, and a second call finds target null and throws IllegalStateException.
 */
package com.vallenix.android.moment.post.create.at;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class AtUsersViewHolder_ViewBinding implements Unbinder {
    public AtUsersViewHolder target;

    @UiThread
    public AtUsersViewHolder_ViewBinding(AtUsersViewHolder atUsersViewHolder, View view) {
        this.target = atUsersViewHolder;
        // Each lookup also passes a description of the field it fills, next to the id and the
        // expected class.
        atUsersViewHolder.avatar = ViewFinder.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", ImageView.class);
        atUsersViewHolder.vipIcon = ViewFinder.findRequiredViewAsType(view, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        atUsersViewHolder.name = ViewFinder.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        atUsersViewHolder.postCount = ViewFinder.findRequiredViewAsType(view, R.id.post_count, "field 'postCount'", TextView.class);
        atUsersViewHolder.authListView = ViewFinder.findRequiredViewAsType(view, R.id.auth_list_view, "field 'authListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AtUsersViewHolder atUsersViewHolder = this.target;
        if (atUsersViewHolder != null) {
            // Nulling target first is what makes a repeated unbind reach the exception.
            this.target = null;
            atUsersViewHolder.avatar = null;
            atUsersViewHolder.vipIcon = null;
            atUsersViewHolder.name = null;
            atUsersViewHolder.postCount = null;
            atUsersViewHolder.authListView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
