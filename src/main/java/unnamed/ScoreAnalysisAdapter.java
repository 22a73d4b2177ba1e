/*
 * Pages of per-question feedback for a ViewPager, each showing the teacher's avatar, either the
 * score against the full mark or an annotation label, and the comment text. The container from the
 * last instantiateItem is remembered. createItemView inflates with its context, and getItemView
 * uses it to build a page before the pager asks for it.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.joooonho.SelectableRoundedImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per QuestionAnalysis. Pages are cached by position, so each page is inflated once and
 * reused until it is destroyed.
 */
public class ScoreAnalysisAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Map<Integer, View> viewCache = new HashMap<>();
    public final Teacher teacher;
    public final List<QuestionAnalysis> analyses;
    public ViewGroup container;

    public ScoreAnalysisAdapter(Teacher teacher, List<QuestionAnalysis> analyses) {
        this.teacher = teacher;
        this.analyses = analyses;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return !CollectionUtils.isEmpty(analyses) ? analyses.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Stored before createItemView runs, since it needs the container's context to inflate.
        this.container = container;
        View view = viewCache.get(position);
        // A cached page is already attached, because destroyItem removes a page from the container
        // and the cache together, so it is not added twice.
        if (view == null) {
            view = createItemView(position);
            container.addView(view);
            viewCache.put(position, view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        viewCache.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public final View createItemView(int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.solution_view_score_analysis_item, null);
        QuestionAnalysis analysis = analyses.get(position);

        // Without a teacher, the avatar view keeps whatever the layout sets.
        if (teacher != null) {
            SelectableRoundedImageView avatarImage = view.findViewById(R.id.teacher_avatar);
            com.bumptech.glide.Glide
                    .with(avatarImage)
                    .load(ImageUrls.getImageUrl(teacher.getAvatar()))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.user_avatar_default)
                            .error(R.drawable.user_avatar_default))
                    .into(avatarImage);
        }

        TextView scoreLabel = view.findViewById(R.id.score_label);
        TextView scoreText = view.findViewById(R.id.score);
        TextView fullScoreText = view.findViewById(R.id.full_score);

        // A positive score shows, for example, score 7.5 with fullMark 10 as "7.5" and "/10"; a
        // score of zero or below hides both numbers and shows the annotation label instead.
        if (analysis.score > 0) {
            scoreLabel.setText("得分：");
            scoreText.setText(formatScore(analysis.score));
            scoreText.setVisibility(View.VISIBLE);
            fullScoreText.setText(String.format("/%s", formatScore(analysis.fullMark)));
            fullScoreText.setVisibility(View.VISIBLE);
        } else {
            scoreLabel.setText("批注");
            scoreText.setVisibility(View.GONE);
            fullScoreText.setVisibility(View.GONE);
        }

        TextView textView = view.findViewById(R.id.comment);
        textView.setText(analysis.comment);

        return view;
    }

    public final String formatScore(double score) {
        // At most one decimal, with trailing zeros dropped: 8.0 gives "8" and 7.46 gives "7.5".
        return new DecimalFormat("#.#").format(score);
    }

    public View getItemView(int index) {
        // Builds and attaches a missing page when a container is known; before any instantiateItem
        // call, a missing page yields null.
        if (!viewCache.containsKey(index) && container != null) {
            instantiateItem(container, index);
        }
        return viewCache.get(index);
    }
}
