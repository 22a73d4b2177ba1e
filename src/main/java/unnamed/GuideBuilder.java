package unnamed;

import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: the area it dims and the views it shows over it. */
public class GuideBuilder {
    private Path highlightPath;
    private final List<View> guideViews = new ArrayList<>();

    public void setHighlightPath(Path highlightPath) {
        this.highlightPath = highlightPath;
    }

    public Path getHighlightPath() {
        return highlightPath;
    }

    public void addGuideView(View view) {
        guideViews.add(view);
    }

    public List<View> getGuideViews() {
        return guideViews;
    }
}
