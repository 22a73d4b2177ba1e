package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide pages one after another in a full-screen dialog: each dims its highlight path and
 * shows its views; a tap goes to the next page, and after the last the dialog closes.
 */
public class GuideManager {
    private static final int DEFAULT_BACKGROUND = 0x99000000;
    private static DialogFactory dialogFactory;

    private final Activity activity;
    private final List<Listener> listeners = new ArrayList<>();

    public GuideManager(Activity activity) {
        this.activity = activity;
    }

    /** Sets how guide dialogs are made; without one, or when it gives none, a plain dialog is used. */
    public static void register(DialogFactory factory) {
        dialogFactory = factory;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void show(List<GuideBuilder> builders) {
        show(builders, DEFAULT_BACKGROUND);
    }

    public void show(List<GuideBuilder> builders, int backgroundColor) {
        if (builders == null || builders.isEmpty() || activity.isFinishing()) {
            return;
        }
        // Theme 0: the activity's own dialog theme; the window is then made full-screen and clear.
        Dialog created = dialogFactory != null ? dialogFactory.create(activity, 0) : null;
        final Dialog dialog = created != null ? created : new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final List<GuideBuilder> pages = new ArrayList<>(builders);
        final FrameLayout root = new FrameLayout(activity);
        final int[] index = {0};
        root.setOnClickListener(v -> {
            if (index[0] + 1 < pages.size()) {
                index[0]++;
                showPage(dialog, root, pages, index[0], backgroundColor);
            } else {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(d -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onDismiss(dialog, pages, index[0]);
            }
        });
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onShow(dialog, pages, 0);
        }
        showPage(dialog, root, pages, 0, backgroundColor);
    }

    private void showPage(Dialog dialog, FrameLayout root, List<GuideBuilder> pages, int index, int backgroundColor) {
        root.removeAllViews();
        GuideBuilder page = pages.get(index);
        root.addView(new MaskView(activity, page, backgroundColor),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View view : page.getGuideViews()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(dialog, pages, index);
        }
    }

    /** Dims the page's highlight path, or the whole screen when the page has none. */
    private static class MaskView extends View {
        private final GuideBuilder page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, GuideBuilder page, int color) {
            super(context);
            this.page = page;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (page.getHighlightPath() != null) {
                canvas.drawPath(page.getHighlightPath(), paint);
            } else {
                canvas.drawPaint(paint);
            }
        }
    }

    /** Makes the dialog that a guide shows in. */
    public interface DialogFactory {
        Dialog create(Activity activity, int theme);
    }

    /** Hears a guide open, turn its pages and close, with the page shown at that moment. */
    public interface Listener {
        default void onShow(Dialog dialog, List<GuideBuilder> builders, int index) {
        }

        default void onPageSelected(Dialog dialog, List<GuideBuilder> builders, int index) {
        }

        default void onDismiss(Dialog dialog, List<GuideBuilder> builders, int index) {
        }
    }

    /** A listener handed to a guide when it is made. */
    public interface Callback extends Listener {
    }
}
