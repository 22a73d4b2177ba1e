/*
 * A click listener that captures, at construction, every argument CommentViewHolder.openActionMenu
 * needs for one comment row, then forwards them with the tapped view when clicked. All fields are
 * final, so the listener keeps the row's state from when it was made; a row bound to another
 * comment or position needs a new listener, or the menu acts on the old one.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;

/** A tap on a comment's menu button: opens the holder's action menu for that comment. */
public class ActionMenuClickListener implements View.OnClickListener {
    private final CommentViewHolder holder;
    private final UserInfo senderUserInfo;
    private final int selfUserId;
    private final long subjectUserId;
    private final UserInfo currentUserInfo;
    private final Comment comment;
    private final long currentUserReplyToUserId;
    private final long replyToUserId;
    private final CommentViewHolder.CommentActionListener listener;
    private final int position;

    public ActionMenuClickListener(CommentViewHolder holder, UserInfo senderUserInfo, int selfUserId,
            long subjectUserId, UserInfo currentUserInfo, Comment comment, long currentUserReplyToUserId,
            long replyToUserId, CommentViewHolder.CommentActionListener listener, int position) {
        this.holder = holder;
        this.senderUserInfo = senderUserInfo;
        this.selfUserId = selfUserId;
        this.subjectUserId = subjectUserId;
        this.currentUserInfo = currentUserInfo;
        this.comment = comment;
        this.currentUserReplyToUserId = currentUserReplyToUserId;
        this.replyToUserId = replyToUserId;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tapped view goes along as the last argument; the others are the captured fields in
        // the constructor's order.
        CommentViewHolder.openActionMenu(holder, senderUserInfo, selfUserId, subjectUserId, currentUserInfo,
                comment, currentUserReplyToUserId, replyToUserId, listener, position, view);
    }
}
