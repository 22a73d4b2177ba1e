package unnamed;

import com.vallenix.android.question.common.render.BaseRender;

/** A render that plays media (audio or video) in a solution: it stops it when the page goes away. */
public abstract class MediaRender extends BaseRender {
}
