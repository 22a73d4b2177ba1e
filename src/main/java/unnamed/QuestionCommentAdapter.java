package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.question.data.QuestionDetail;

/**
 * The comments under a question: the list's first item is the question card (its title, text, the
 * answer when there is one, and its likes, a tap on which runs the config's like action), then one
 * row a comment.
 */
public class QuestionCommentAdapter extends CommentAdapter {
    public final QuestionDetail questionDetail;
    public final BottomBarConfig config;

    public QuestionCommentAdapter(ItemProvider itemProvider, QuestionDetail questionDetail, BottomBarConfig config,
            CommentViewHolder.CommentActionListener listener, long commentId) {
        super(null, itemProvider, listener, commentId, null);
        this.questionDetail = questionDetail;
        this.config = config;
    }

    @Override
    public RecyclerView.ViewHolder createTargetViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moment_question_list_item, parent, false)) {
        };
    }

    @Override
    public void bindTarget(RecyclerView.ViewHolder holder, BaseData target) {
        Question question = questionDetail.getQuestion();
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.question_title)).setText(question.getTitle());
        Comment answer = questionDetail.getAnswer();
        ((TextView) view.findViewById(R.id.question_content)).setText(answer == null ? question.getContent()
                : question.getContent() + "\n回答：" + answer.getComment());
        TextView like = view.findViewById(R.id.question_like);
        like.setText((question.getIsLiked() ? "已赞 " : "赞 ") + question.getLikeNum());
        like.setOnClickListener(v -> {
            if (config.likeAction != null) {
                config.likeAction.apply(question);
            }
        });
    }

    /** A new comment goes first under the question, a reply under its comment; tells its place. */
    public int addComment(Comment replyTarget, Comment comment) {
        if (replyTarget != null) {
            return addReply(replyTarget, comment);
        }
        getData().add(1, comment);
        notifyDataSetChanged();
        return 1;
    }

    public void updateComment(Comment comment) {
        int position = indexOf(comment);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** A topped comment moves first under the question; one comment is topped at a time. */
    public void topComment(Comment comment) {
        clearTop(1);
        getData().remove(comment);
        comment.setTopComment(true);
        getData().add(1, comment);
        notifyDataSetChanged();
    }

    public void untopComment(Comment comment, int position) {
        clearTop(position);
    }

    public void removeComment(Comment comment) {
        int position = indexOf(comment);
        if (position >= 0) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }
}
