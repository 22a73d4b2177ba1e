package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Sizes a lottery button's label to the button: a third of its laid-out height. */
public final class LotteryLayoutHelper {

    public static void adjust(Context context, View button, TextView text) {
        if (button.getHeight() > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getHeight() / 3f);
        }
    }
}
