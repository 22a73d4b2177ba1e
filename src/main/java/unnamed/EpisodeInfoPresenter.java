/*
 * Builds the portrait info block in code. bind clears the container, then adds a vertical layout
 * with the title in 17sp text and, when a teacher is set, the teacher's name below it. Calling
 * bind again replaces the earlier block rather than stacking a second one.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;

/** Shows the episode's title and teacher under the video in portrait. */
public class EpisodeInfoPresenter {

    public final ViewGroup container;

    public EpisodeInfoPresenter(ViewGroup container) {
        this.container = container;
    }

    public void bind(Episode episode) {
        container.removeAllViews();
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 15dp of padding on every side, converted to pixels for the screen's density.
        int padding = DensityUtils.dp2px(15);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(container.getContext());
        title.setTextSize(17);
        title.setText(episode.getTitle());
        layout.addView(title);
        if (episode.getTeacher() != null) {
            TextView teacher = new TextView(container.getContext());
            teacher.setText(episode.getTeacher().getName());
            layout.addView(teacher);
        }
        container.addView(layout);
    }
}
