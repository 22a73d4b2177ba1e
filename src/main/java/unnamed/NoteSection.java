package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.question.common.data.Note;


/**
 * A "笔记" section with the user's note on a question, or an invitation to write one; a tap opens
 * the note editor. Hidden where the exercise shows no analysis.
 */
public class NoteSection extends ListPresenter {
    public final String tiCourse;
    public final long questionId;
    public final ActivityLauncher launcher;

    public NoteSection(String tiCourse, long questionId, ExerciseOptions options, EpisodeRepository<Long, Note> notes,
            LifecycleOwner owner, ActivityLauncher launcher) {
        super(NoteSection.class.hashCode());
        this.tiCourse = tiCourse;
        this.questionId = questionId;
        this.launcher = launcher;
        if (!options.isAnalysisVisible()) {
            setVisible(false);
            return;
        }
        show(null);
        deferredInit = p -> {
            notes.get(questionId).observe(owner, this::show);
            return kotlin.Unit.INSTANCE;
        };
    }

    private void show(Note note) {
        String text = note == null || note.isEmpty() ? "添加笔记" : note.content;
        viewHolderCreator = group -> holder(group, text);
        setVisible(true);
    }

    private RecyclerView.ViewHolder holder(ViewGroup group, String text) {
        RecyclerView.ViewHolder holder = SolutionContent.textHolder(group, "笔记", text);
        holder.itemView.setOnClickListener(v -> launcher.launch(v.getContext(), new RouteRequest.Builder()
                .path(String.format("/%s/note/edit/%s", tiCourse, questionId)).build(), result -> {
            // The editor tells only that the note was deleted ("state"); then the section asks for a new one.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                    && result.getData().getBooleanExtra("state", false)) {
                show(null);
            }
        }));
        return holder;
    }
}
