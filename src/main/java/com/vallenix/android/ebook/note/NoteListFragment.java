/*
 * Lists either the book's bookmarks or its notes and underlines in a panel, chosen by the
 * is_bookmark argument set in newInstance. onActivityCreated builds the list, observes the view
 * model's notes LiveData, and fetches notes only when that LiveData holds no value yet. Each
 * delivery is filtered on type 3 (bookmark) against every other type, then either shows the count
 * and rows or an empty-state message. NoteAdapter picks a layout per note type, and tapping a row
 * hands the note to the host and closes the panel through dismissPanel, as close and back also do.
 */
package com.vallenix.android.ebook.note;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ebook.R;
import com.vallenix.android.epub.Note;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.EbookHost;
import unnamed.EbookViewModel;
import unnamed.FragmentUtils;
import unnamed.StringUtils;
import unnamed.ValueCallback2;
import unnamed.ViewHelper;

public class NoteListFragment extends FbFragment {

    /**
     * Read from the arguments in onActivityCreated before the adapter is created; the filter, the
     * empty text and NoteViewHolder.bind all depend on it.
     */
    public boolean isBookmark;

    /**
     * The flag travels in the argument bundle, so it is still there when the fragment is
     * recreated.
     */
    public static NoteListFragment newInstance(boolean isBookmark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_bookmark", isBookmark);

        NoteListFragment fragment = new NoteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ebook_note_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isBookmark = getArguments().getBoolean("is_bookmark");

        setBackPressedListener(this::handleBack);

        // Setting a listener makes the root clickable, so taps on empty panel space stay in the
        // panel.
        getView().setOnClickListener(NoteListFragment::onRootClick);
        getView().findViewById(R.id.note_close).setOnClickListener(this::onCloseClick);
        ((TextView) getView().findViewById(R.id.note_tip)).setText(isBookmark ? "书签" : "笔记");

        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        // The divider is drawn between rows by the stock DividerItemDecoration, using the list
        // divider drawable.
        decoration.setDrawable(getResources().getDrawable(R.drawable.ebook_list_divider));
        recyclerView.addItemDecoration(decoration);

        // The adapter starts empty and is filled only in onNotesLoaded.
        NoteAdapter noteAdapter = new NoteAdapter(this::onNoteSelected);

        recyclerView.setAdapter(noteAdapter);

        EbookViewModel viewModel = ((EbookHost) getActivity()).getViewModel();
        // The lambda captures this adapter, so every delivery updates the list shown here.
        viewModel.getNotes().observe(getViewLifecycleOwner(),
                (List<Note> notes) -> onNotesLoaded(noteAdapter, notes));

        // A fetch starts only when the LiveData has no value yet. Its response is ignored here, so
        // rows reach the list only through the getNotes observer.
        if (viewModel.getNotes().getValue() == null) {
            viewModel.fetchNotes()
                    .subscribe(NoteListFragment::onSuccess,
                            this::onLoadError);
        }
    }

    public static void onSuccess(BaseRsp rsp) throws Exception {

    }

    @SensorsDataInstrumented
    public static void onRootClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismissPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean handleBack() {
        dismissPanel();
        return true;
    }

    public final void dismissPanel() {
        FragmentUtils.pop(getParentFragment(), 0);
        ((EbookHost) getActivity()).closePanel();
    }

    /**
     * A fetch error shows the fail container without changing its text.
     */
    private void onLoadError(Throwable e) throws Exception {
        showLoadError();
    }

    /**
     * The empty state reuses the load-failure container with a message saying there are no
     * bookmarks yet or no notes yet.
     */
    public final void showEmptyState() {
        new ViewHelper(getView())
                .setVisibility(R.id.load_fail_container, View.VISIBLE)
                .setText(R.id.fail_view, isBookmark ? "你还没有添加过书签哦" : "你还没有做过笔记哦");
    }

    public final void showLoadError() {
        getView().findViewById(R.id.load_fail_container).setVisibility(View.VISIBLE);
    }

    private void onNotesLoaded(NoteAdapter noteAdapter, List<Note> notes) {
        // Filtering into a new list leaves the LiveData's list untouched. With types [1, 3, 2],
        // bookmark mode keeps [3] and note mode keeps [1, 2].
        List<Note> dataSource = new ArrayList<>();

        // Type 3 marks a bookmark; every other type belongs to the note list
        for (Note n : notes) {
            if (isBookmark) {
                if (n.type == 3) {
                    dataSource.add(n);
                }
            } else {
                if (n.type != 3) {
                    dataSource.add(n);
                }
            }
        }

        if (StringUtils.isEmpty(dataSource)) {
            showEmptyState();
        } else {
            // The fail container is hidden and the count is shown, for example "共2条" for two
            // items.
            getView().findViewById(R.id.load_fail_container).setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.note_count))
                    .setText(String.format("共%s条", dataSource.size()));

            // The new list replaces the adapter's list and the whole list is redrawn.
            noteAdapter.setNotes(dataSource);
            noteAdapter.notifyDataSetChanged();
        }
    }

    private void onNoteSelected(Note note) {
        ((EbookHost) getActivity()).selectNote(note);
        dismissPanel();
    }

    /**
     * Non-static so its holders can read isBookmark. The item view type equals the note type.
     */
    public class NoteAdapter extends RecyclerView.Adapter {

        public ValueCallback2<Note> listener;
        public List<Note> notes = new ArrayList<>();

        public NoteAdapter(ValueCallback2<Note> callback) {
            listener = callback;
        }

        public void setNotes(List<Note> notes) {
            if (notes != null) {
                this.notes = notes;
            }
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the note type here makes it drive both holder creation and the bind
            // switch.
            return notes.get(position).type;
        }

        // Types 1 and 3 use the note layout, type 2 the underline layout
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (1 == viewType || 3 == viewType) {
                return new NoteViewHolder(parent, listener);
            } else if (2 == viewType) {
                return new UnderlineViewHolder(parent, listener);
            }

            // Any other type gets a blank plain View, and the default branch below leaves it
            // unbound.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Note note = notes.get(position);

            switch (getItemViewType(position)) {
                case 1:
                case 3:
                    ((NoteViewHolder) holder).bind(note);
                    break;
                case 2:
                    ((UnderlineViewHolder) holder).bind(note);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a note or bookmark row; being an inner class, it reads isBookmark for its label and
     * icon.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {

        public ValueCallback2<Note> listener;

        public NoteViewHolder(ViewGroup parent, ValueCallback2<Note> callback) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ebook_note_item_note, parent, false));
            listener = callback;
        }

        public void bind(Note note) {
            itemView.setOnClickListener(view -> onItemClicked(note, view));

            ViewHelper viewHelper = new ViewHelper(itemView);

            String tip = isBookmark ? "书签位置" : "笔记位置";
            int icon = isBookmark ? R.drawable.ebook_bookmark : R.drawable.ebook_note_list_note;

            // Progress is shown as a floored percentage: 0.456 becomes 45, shown after the label
            // with a literal % from "%%".
            viewHelper.setText(R.id.note_progress,
                    String.format("%s：%s%%", tip, (int) Math.floor(note.progressInBook * 100)))
                    .setText(R.id.note_content, note.note)
                    .setText(R.id.note_reference, note.referenceContent)
                    .setImageResource(R.id.note_type, icon)
                    .setVisibility(R.id.note_reference_group,
                            TextUtils.isEmpty(note.referenceContent) ? View.GONE : View.VISIBLE);
        }

        @SensorsDataInstrumented
        private void onItemClicked(Note note, View view) {
            if (listener != null) {
                listener.accept(note);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Shows an underline row: its book position as a floored percentage and the underlined text
     * from referenceContent.
     */
    public static class UnderlineViewHolder extends RecyclerView.ViewHolder {

        public ValueCallback2<Note> listener;

        public UnderlineViewHolder(ViewGroup parent, ValueCallback2<Note> callback) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ebook_note_item_underline, parent, false));
            listener = callback;
        }

        public void bind(Note note) {
            // The click listener is reset on every bind so a recycled holder passes on its current
            // note.
            itemView.setOnClickListener(view -> onItemClicked(note, view));

            new ViewHelper(itemView)
                    .setText(R.id.underline_progress,
                            String.format("划线位置：%s%%", (int) Math.floor(note.progressInBook * 100)))
                    .setText(R.id.underline_content, note.referenceContent);
        }

        @SensorsDataInstrumented
        private void onItemClicked(Note note, View view) {
            if (listener != null) {
                listener.accept(note);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
