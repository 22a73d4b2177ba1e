/*
 * Inflates a course comment row and binds an EpisodeComment to it: avatar with a default teacher
 * image, user name, text, an info line, and the score on the rating bar.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;
import com.vallenix.android.ke.data.EpisodeComment;
import com.vallenix.android.ui.RatingBar;

/** One student comment: avatar, name, score, text, and the episode and day it was written on. */
public class CommentViewHolder extends RecyclerView.ViewHolder {

    public CommentViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ke_comment_item, parent, false));
    }

    public void bind(EpisodeComment comment) {
        // The info line is the episode title, two spaces, then the created time formatted
        // yyyy-MM-dd; a null title leaves the line starting with the two spaces.
        ViewHelper.of(itemView)
                .setImage(R.id.comment_avatar, comment.getAvatar(), R.drawable.icon_teacher_avatar_default, true)
                .setText(R.id.comment_user_name, comment.getUserName())
                .setText(R.id.comment_content, comment.getContent())
                .setText(R.id.comment_info, String.format("%s  %s", comment.getEpisodeTitle() != null ? comment.getEpisodeTitle() : "",
                        DateFormat.format("yyyy-MM-dd", comment.getCreatedTime())))
                .useView(R.id.comment_score_bar, (RatingBar bar) -> bar.setScore(comment.getScore()));
    }
}
