/*
 * Inflates the feed card layout and writes the topics into its title as one line of hashtags.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.topic.Topic;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended topics row of a feed: the topics' names.
 */
public class RecommendTopicsViewHolder extends RecyclerView.ViewHolder {

    public RecommendTopicsViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    /**
     * Each name gets a # prefix and the names are joined by two spaces, so topics named a and b
     * show as "#a  #b". A null or empty list leaves the title empty.
     */
    public void bind(List<Topic> topics) {
        List<String> names = new ArrayList<>();
        if (topics != null) {
            for (Topic topic : topics) {
                names.add("#" + topic.getName());
            }
        }
        ((TextView) itemView.findViewById(R.id.title)).setText(TextUtils.join("  ", names));
    }
}
