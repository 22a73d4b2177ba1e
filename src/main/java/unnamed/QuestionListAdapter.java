/*
 * Binds Question items from the paged base adapter into inflated cards that show the title, the
 * content and a like label. A tap on the label hands the question to the config's likeAction. The
 * adapter does not change the like count or state itself, so the card shows new values only after
 * a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.R;

/**
 * A paged list of question cards: the title, the question and its likes; a tap on the likes runs
 * the config's like action.
 */
public class QuestionListAdapter extends CommentLoaderParams<Question, QuestionListAdapter.QuestionViewHolder> {
    private final BottomBarConfig config;

    public QuestionListAdapter(ItemProvider itemProvider, BottomBarConfig config) {
        super(itemProvider);
        this.config = config;
    }

    @Override
    public QuestionViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moment_question_list_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(@NonNull QuestionViewHolder holder, int position) {
        Question question = getItem(position);
        holder.title.setText(question.getTitle());
        holder.content.setText(question.getContent());
        // The label is the liked or not-liked prefix followed by the count. For example, a liked
        // question with 12 likes reads "已赞 12".
        holder.like.setText((question.getIsLiked() ? "已赞 " : "赞 ") + question.getLikeNum());
        // The listener is replaced on every bind and captures this bind's question, so a recycled
        // holder acts on its current item. likeAction is read at tap time, so a null action makes
        // the tap do nothing.
        holder.like.setOnClickListener(v -> {
            if (config.likeAction != null) {
                config.likeAction.apply(question);
            }
        });
    }

    /**
     * Looks up the three text views once per inflated card, so binding does no view searches.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView like;

        QuestionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.question_title);
            content = itemView.findViewById(R.id.question_content);
            like = itemView.findViewById(R.id.question_like);
        }
    }
}
