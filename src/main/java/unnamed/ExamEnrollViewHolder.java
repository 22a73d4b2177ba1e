/*
 * Binds one enrolment notice into a list row: the title text, a line with the enrolment and
 * position counts, and a click that routes to the notice's detail page by article id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.data.ExamEnroll;

/**
 * A row of the enrolment list: the notice's title and figures; a tap opens its enrolment detail.
 */
public class ExamEnrollViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView enrollInfo;

    public ExamEnrollViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_exam_enroll_item, parent, false));
        title = itemView.findViewById(R.id.title);
        enrollInfo = itemView.findViewById(R.id.enroll_info);
    }

    public void bind(ExamEnroll enroll) {
        title.setText(enroll.getTitle());
        // For example, 1200 enrolled and 35 positions give "报名人数 1200 · 职位数 35".
        enrollInfo.setText(String.format("报名人数 %d · 职位数 %d", enroll.getEnrollNum(), enroll.getPositionNum()));
        // The listener is set again on every bind, so a recycled row opens the article it now
        // shows; article id 42 opens "/moment/gonggao/enroll/detail/42".
        itemView.setOnClickListener(v -> Router.getInstance().open(v.getContext(),
                "/moment/gonggao/enroll/detail/" + enroll.getArticleId()));
    }
}
