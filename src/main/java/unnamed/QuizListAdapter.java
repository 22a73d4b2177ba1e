/*
 * Shows the quiz names for one subject. updateQuizzes replaces the adapter's own copy of the list
 * and redraws every row; a tapped row passes the subject and its quiz to the listener and records
 * the click for analytics.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.module.course.R;
import com.vallenix.android.module.course.subject.Subject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: updateQuizzes copies elements in, so later changes to the caller's
     * list are not seen.
     */
    public List<Quiz> quizzes = new ArrayList<>();
    public Subject subject;
    public QuizClickListener listener;

    public QuizListAdapter(Subject subject, QuizClickListener listener) {
        this.subject = subject;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Quiz quiz = quizzes.get(position);
        TextView quizName = holder.itemView.findViewById(R.id.quiz_name);
        quizName.setText(quiz.getName());
        // Reset on every bind, so a recycled row reports the quiz it now shows, not an earlier
        // one.
        holder.itemView.setOnClickListener(v -> onQuizClicked(quiz, v));
    }

    @SensorsDataInstrumented
    private void onQuizClicked(Quiz quiz, View v) {
        // A null listener is allowed; the click is still tracked.
        if (this.listener != null) {
            this.listener.onQuizClick(this.subject, quiz);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row; it is inflated
        // unattached because RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_candidate_quiz_item, parent, false)) {
        };
    }

    public void updateQuizzes(List<Quiz> quizSeries) {
        this.quizzes.clear();
        this.quizzes.addAll(quizSeries);
        notifyDataSetChanged();
    }
}
