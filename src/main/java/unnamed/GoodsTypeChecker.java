package unnamed;

import android.widget.TextView;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Highlight;
import com.vallenix.android.ui.FbFlowLayout;

import java.util.List;

/** Tells the kinds of goods on sale apart. */
public final class GoodsTypeChecker {

    /** A guide goods points to a page (navigation content) and is not bought from the list itself. */
    public static boolean isGuide(Goods goods) {
        return goods != null && goods.getContentType() == Goods.NAV_CONTENT;
    }

    /** The lecture's highlights as tags: blue or orange by their colour type. */
    public static void bindHighlights(FbFlowLayout layout, List<Highlight> highlights) {
        layout.removeAllViews();
        if (highlights == null) {
            return;
        }
        for (Highlight highlight : highlights) {
            TextView tag = new TextView(layout.getContext());
            tag.setText(highlight.getText());
            tag.setTextColor(highlight.getColorType() == Highlight.COLOR_TYPE_ORANGE ? 0xFFFF8A00 : 0xFF3C7CFC);
            tag.setPadding(0, 0, 16, 0);
            layout.addView(tag);
        }
    }
}
