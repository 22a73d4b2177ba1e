/*
 * Builds the first page of the target-exam editor from the activity-scoped SubjectViewModel, using
 * two instances of the generic NameAdapter. The favorites list shows the chosen exams and removes
 * one by position on a tap. The subjects list shows candidates and passes the tapped row view and
 * its subject to the callback. Both adapters are fed by LiveData observed on the view lifecycle,
 * and loadInitialData then fills them. Save shows a loading dialog and lets the view model report
 * the result to the callback.
 */
package com.vallenix.android.module.course.subject.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.module.course.R;
import com.vallenix.android.module.course.subject.Subject;
import com.vallenix.android.module.course.subject.SubjectViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.SubjectSelectCallback;

/**
 * First page of the target exam editor: the chosen exams (a tap removes one) above the candidate
 * subjects (a tap opens the subject's course set page), with back and save.
 */
public class SubjectSelectFragment extends BaseFragment {

    /**
     * Must be set before any tap; back, save and subject taps call it without a null check.
     */
    private SubjectSelectCallback callback;
    private SubjectViewModel viewModel;

    public void setCallback(SubjectSelectCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_subject_select_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(SubjectViewModel.class);
        view.findViewById(R.id.back).setOnClickListener(v -> callback.onBack());
        view.findViewById(R.id.save).setOnClickListener(v -> {
            // Nothing in this class closes this loading dialog.
            getDialogManager().showLoading(requireActivity(), "");
            viewModel.saveFavorites(callback::onSaveResult);
        });

        // Label example: course set "Math" with quiz "Final" gives "Math-Final"; a favorite with
        // no quiz shows just "Math".
        NameAdapter<FavoriteQuiz> favorites = new NameAdapter<>(favorite -> favorite.getQuiz() == null
                ? favorite.getCourseSet().getName()
                : favorite.getCourseSet().getName() + "-" + favorite.getQuiz().getName());
        // Removal is by adapter position, which matches the view model's list index because the
        // adapter mirrors that list through update.
        favorites.clickListener = (row, position) -> viewModel.removeFavoriteQuiz(position);
        setupList(view.findViewById(R.id.favorite_list), favorites);
        viewModel.getFavoriteQuizzesLiveData().observe(getViewLifecycleOwner(), favorites::update);

        NameAdapter<Subject> subjects = new NameAdapter<>(subject -> subject.getAppItemVO().getCourseSet().getName());
        // The subject is read from the adapter's current items at click time, not captured at bind
        // time.
        subjects.clickListener = (row, position) -> callback.openCourseSetSelect(row, subjects.items.get(position));
        setupList(view.findViewById(R.id.subject_list), subjects);
        viewModel.getSubjectsLiveData().observe(getViewLifecycleOwner(), subjects::update);

        // Runs after both observers are registered, so the first results reach both lists.
        viewModel.loadInitialData();
    }

    private void setupList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
    }

    interface RowListener {
        void onRow(View row, int position);
    }

    interface Namer<T> {
        String name(T item);
    }

    /** One text row per item. */
    static class NameAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own copy; update replaces its whole contents.
         */
        final List<T> items = new ArrayList<>();
        final Namer<T> namer;
        /**
         * Assigned after construction; a row click before it is set would throw.
         */
        RowListener clickListener;

        NameAdapter(Namer<T> namer) {
            this.namer = namer;
        }

        /**
         * A null list clears the rows; every call ends in a full refresh.
         */
        void update(List<T> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.course_candidate_quiz_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.quiz_name)).setText(namer.name(items.get(position)));
            // The position is read when the click happens, so a row that has moved since binding
            // reports its current index.
            holder.itemView.setOnClickListener(v -> clickListener.onRow(v, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
