package unnamed;

import com.vallenix.android.question.common.render.BaseRender;

import java.util.ArrayList;
import java.util.List;

/**
 * A render made of the content renders it holds, in the order they were added.
 */
public abstract class BaseSectionRender extends BaseRender {

    protected final List<ContentRender> contentRenders = new ArrayList<>();

    public void addRender(ContentRender contentRender) {
        contentRenders.add(contentRender);
    }
}
