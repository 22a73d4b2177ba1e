/*
 * Base class for the search result tabs. Each subclass supplies the request for a query and how to
 * create and bind a row; this class owns the result list, the RecyclerView and an empty-state
 * text. search subscribes to the request and, on success, replaces or extends the list, refreshes
 * the adapter, and shows the empty text only when the list ends up empty. textRow and bindText
 * give subclasses a ready two-line row.
 */
package com.vallenix.android.moment.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A result tab of the community search: search asks the server for one kind of result and lists
 * what it answers (after the results so far when append is set), or says that nothing was found.
 */
public abstract class SearchResultsFragment<T> extends Fragment {
    /**
     * This list is the only data the adapter reads, and only the success callback of search
     * changes it. As a fragment field it outlives re-creation of the view.
     */
    private final List<T> results = new ArrayList<>();
    private RecyclerView list;
    private TextView empty;

    protected abstract Observable<BaseRsp<List<T>>> request(String query);

    protected abstract RecyclerView.ViewHolder createHolder(ViewGroup parent);

    protected abstract void bindHolder(RecyclerView.ViewHolder holder, T item);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list and the empty text are stacked in one frame. The empty text starts hidden and
        // only search toggles it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindHolder(holder, results.get(position));
            }

            @Override
            public int getItemCount() {
                return results.size();
            }
        });
        empty = new TextView(inflater.getContext());
        empty.setText("没有找到相关内容");
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        root.addView(list);
        root.addView(empty);
        return root;
    }

    public void search(String query, boolean append) {
        request(query).subscribe(new BaseRspObserver<List<T>>(this) {
            @Override
            public void onSuccess(List<T> data) {
                // Without append, old results are cleared first. With append, they are kept and
                // the answer is added after them.
                if (!append) {
                    results.clear();
                }
                // A null answer counts as empty: with append off, it leaves the list empty and the
                // empty text is shown.
                if (data != null) {
                    results.addAll(data);
                }
                // If the answer arrives before the view exists, the list is still updated and
                // shows once the view is built, but the empty text keeps its starting hidden
                // state.
                if (list != null) {
                    list.getAdapter().notifyDataSetChanged();
                    empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /** A two-line text row (title and detail) for results that have no card of their own. */
    protected static RecyclerView.ViewHolder textRow(ViewGroup parent) {
        // Uses an anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    /**
     * Writes to the text1 and text2 views of simple_list_item_2, so the holder must come from
     * textRow.
     */
    protected static void bindText(RecyclerView.ViewHolder holder, CharSequence title, CharSequence detail) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(title);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(detail);
    }
}
