package unnamed;

import android.view.View;

import com.vallenix.android.question.common.render.BaseRender;

/** What a render does when its page is shown: its content shows again. */
public class RenderVisibility {

    public static void onVisible(BaseRender render) {
        render.setVisibility(View.VISIBLE);
    }
}
