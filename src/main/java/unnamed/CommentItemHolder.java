/*
 * Inflates the sales comment row layout and fills its user name and content text from a
 * SalesComment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.sales_view.SalesComment;

/**
 * One comment of a comments element: who wrote it and what.
 */
public class CommentItemHolder extends RecyclerView.ViewHolder {

    public CommentItemHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_comment_item, parent, false));
    }

    public void bind(SalesComment comment) {
        new ViewHelper(itemView).setText(R.id.user_name, comment.userName).setText(R.id.content, comment.content);
    }
}
