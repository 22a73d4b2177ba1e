package com.vallenix.android.app.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.app.R;

/**
 * The bar at the top of a page: back button, title, and an optional right text or menu button.
 * Back goes to the listener first; when it does not take it, the activity goes back.
 */
public class TitleBar extends LinearLayout {

    /** Taps on the bar; each does nothing unless overridden. */
    public interface Listener {
        /** Returns true when the back tap is handled here. */
        default boolean onBackClick() {
            return false;
        }

        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        default void onTitleClick() {
        }

        default void onMenuClick() {
        }
    }

    /** The listener under the name that some screens give it. */
    public interface TitleBarListener extends Listener {
    }

    public final ImageView backView;
    public final TextView titleView;
    public final TextView rightView;
    public final ImageView menuView;
    private Listener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_title_bar, this, true);
        backView = findViewById(R.id.title_bar_back);
        titleView = findViewById(R.id.title_bar_title);
        rightView = findViewById(R.id.title_bar_right);
        menuView = findViewById(R.id.title_bar_menu);
        backView.setOnClickListener(v -> {
            if ((listener == null || !listener.onBackClick()) && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick();
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
        menuView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuClick();
            }
        });
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            titleView.setText(a.getText(R.styleable.TitleBar_android_text));
            rightView.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.TitleBar_titleBar_rightImage), null, null, null);
            setRightText(a.getText(R.styleable.TitleBar_titleBar_rightText));
            a.recycle();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Taps on the back button and on the right button (text or image). */
    public static class BarClickListener {
        /** Returns true when the back tap is handled here. */
        public boolean onLeftClick() {
            return false;
        }

        public void onRightClick() {
        }
    }

    public void setBarClickListener(BarClickListener barClickListener) {
        setListener(new Listener() {
            @Override
            public boolean onBackClick() {
                return barClickListener.onLeftClick();
            }

            @Override
            public void onRightClick() {
                barClickListener.onRightClick();
            }

            @Override
            public void onMenuClick() {
                barClickListener.onRightClick();
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ImageView getBackImageView() {
        return backView;
    }

    /** Shows the text on the right button; with neither a text nor a picture from the layout, hides it. */
    public void setRightText(CharSequence text) {
        rightView.setText(text);
        setRightVisible(!TextUtils.isEmpty(text) || rightView.getCompoundDrawables()[0] != null);
    }

    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The right picture button, shown, for the caller to give it its picture. */
    public ImageView getRightImageView() {
        menuView.setVisibility(VISIBLE);
        return menuView;
    }

    public void setRightImage(int resId) {
        menuView.setImageResource(resId);
        menuView.setVisibility(VISIBLE);
    }

    /** A one-pixel line along the bottom edge, drawn while visible. */
    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        setWillNotDraw(!visible);
        invalidate();
    }

    private boolean dividerVisible;
    private final Paint dividerPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerVisible) {
            dividerPaint.setColor(0xFFEEEEEE);
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        titleView.setOnClickListener(v -> onTitleClickListener.onTitleClick());
    }
}
