/*
 * Fills the topics tab from the topic search as two-line text rows. Each row shows only the topic
 * name and opens the topic's route when tapped.
 */
package com.vallenix.android.moment.search.topic;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.search.SearchResultsFragment;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import unnamed.ArticleService;
import unnamed.Router;

/** The topics tab of the search: the matching topics; a tap opens the topic. */
public class SearchTopicFragment extends SearchResultsFragment<Topic> {

    @Override
    protected Observable<BaseRsp<List<Topic>>> request(String query) {
        return ArticleService.getInstance().searchTopics(query);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return textRow(parent);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Topic topic) {
        // A topic named X shows as "#X#", and the detail line stays empty.
        bindText(holder, "#" + topic.getName() + "#", "");
        // The listener is set again on every bind, so a recycled row opens the topic it now shows.
        // Id 7 opens "/moment/topic/7".
        holder.itemView.setOnClickListener(v -> Router.getInstance().open(v.getContext(), "/moment/topic/" + topic.getId()));
    }
}
