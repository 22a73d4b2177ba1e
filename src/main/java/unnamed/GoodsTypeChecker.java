package unnamed;

import com.vallenix.android.business.ke.data.Goods;

/** Tells the kinds of goods on sale apart. */
public final class GoodsTypeChecker {

    /** A guide goods points to a page (navigation content) and is not bought from the list itself. */
    public static boolean isGuide(Goods goods) {
        return goods != null && goods.getContentType() == Goods.NAV_CONTENT;
    }
}
