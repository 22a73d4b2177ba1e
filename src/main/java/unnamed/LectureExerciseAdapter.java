/*
 * CommentLoaderParams supplies the items through the ItemProvider, plus a load-state row. This
 * adapter sorts its own rows by whether getFinishStatusTitle is non-null. Header rows are a bare
 * TextView layout set to that title. Card rows fill the title, the summary and an action button
 * that opens the exercise through ExerciseUtil with the course prefix.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.exercise.ExerciseUtil;
import com.vallenix.android.ke.my.detail.exercise.LectureExercise;

/**
 * The exercises of a lecture: a title row before the pending and before the finished ones (type
 * 10001), then one card per exercise (type 10002) whose button starts, continues or reports it.
 */
public class LectureExerciseAdapter extends CommentLoaderParams<LectureExercise, RecyclerView.ViewHolder> {

    public static final int TYPE_STATUS_TITLE = 10001;
    public static final int TYPE_EXERCISE = 10002;

    private final String kePrefix;

    public LectureExerciseAdapter(String kePrefix, ItemProvider itemProvider) {
        super(itemProvider);
        this.kePrefix = kePrefix;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // The load-state row is left to the base class, so getItem is not called for it here.
        if (type == VIEW_TYPE_LOAD_STATE) {
            return type;
        }
        return getItem(position).getFinishStatusTitle() != null ? TYPE_STATUS_TITLE : TYPE_EXERCISE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_STATUS_TITLE ? R.layout.lecture_exercise_status_item : R.layout.lecture_exercise_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An empty anonymous holder is enough, because binding looks the views up from itemView
        // each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LectureExercise exercise = getItem(position);
        if (exercise.getFinishStatusTitle() != null) {
            ((TextView) holder.itemView).setText(exercise.getFinishStatusTitle());
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(exercise.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.summary)).setText(ExerciseUtil.buildExerciseSummary(exercise));
        TextView action = holder.itemView.findViewById(R.id.action);
        // A finished status shows 查看报告, an unfinished one shows 继续练习, and any other status shows
        // 开始练习.
        action.setText(exercise.getStatus() == LectureExercise.STATUS_FINISHED ? "查看报告"
                : exercise.getStatus() == LectureExercise.STATUS_UNFINISHED ? "继续练习" : "开始练习");
        // The listener captures this row's exercise, and rebinding a recycled holder replaces it.
        action.setOnClickListener(v -> ExerciseUtil.startExercise(v.getContext(), kePrefix, exercise));
    }
}
