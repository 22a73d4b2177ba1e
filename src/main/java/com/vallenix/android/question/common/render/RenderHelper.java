package com.vallenix.android.question.common.render;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/** Lays a page's renders out in order, each view once. */
public class RenderHelper {

    /** Adds the views of the renders not yet on the page. */
    public static void render(LinearLayout container, List<? extends BaseRender> renders) {
        for (BaseRender render : renders) {
            View view = render.getView();
            if (view != null && view.getParent() == null) {
                container.addView(view);
                render.loadData();
            }
        }
    }

    /** Lays the renders out, then gives all the page's texts the menu. */
    public static void renderWithMenu(LinearLayout container, List<? extends BaseRender> renders, TextContextMenuExecutor menu) {
        render(container, renders);
        menu.apply(container);
    }
}
