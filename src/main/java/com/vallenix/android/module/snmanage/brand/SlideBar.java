/*
 * Vertical index bar that draws a column of letters, highlights the touched row and reports row
 * changes to a listener. onMeasure sizes the view from the largest glyph among the letters and
 * also sets the paint's text size, so drawing relies on a measure pass having run first.
 * dispatchTouchEvent maps the touch's Y position to a row index stored in selectedIndex, calls the
 * listener and invalidates. onDraw then paints the background chosen by style and draws each
 * letter centred in its row, using selectedIndex for the highlight colour.
 */
package com.vallenix.android.module.snmanage.brand;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.module.snmanage.R;

import unnamed.DimenUtils;

/**
 * 用来快速定位list的触摸滑动条
 */
public class SlideBar extends View{

    /**
     * Shared by onMeasure and onDraw; its text size is assigned only in onMeasure.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row currently highlighted; -1 means no row, which also suppresses the background in onDraw.
     */
    public int selectedIndex = -1;
    public int textSize;
    public int textColor = Color.BLACK;
    public int chooseTextColor = Color.MAGENTA;
    public int chooseBackgroundColor = Color.LTGRAY;
    public int padding;
    public boolean touching;
    public final RectF drawRect = new RectF();

    public Rect textBounds;
    public OnTouchLetterChangeListener listener;
    /**
     * Rows from top to bottom; the row index computed from a touch and selectedIndex both index
     * into this array.
     */
    public String[] letters = {"热","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    public STYLE style = STYLE.DEFAULT;

    public interface OnTouchLetterChangeListener{
        void onTouchLetterChanged(boolean touching, String letter);
    }

    public enum STYLE {
        DEFAULT(0), NONE(1), CIRCLE(2), STRETCH(3);
        public int mValue;
        STYLE(int value) {
            mValue = value;
        }

        /**
         * Returns the constant whose mValue matches the styled attribute; any unmatched value
         * falls back to DEFAULT.
         */
        private static STYLE getFromInt(int value) {
            for (STYLE style : values()) {
                if (style.mValue == value) {
                    return style;
                }
            }

            return DEFAULT;
        }
    }

    public SlideBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Extra space added on each side of the largest glyph when measuring, so a 4dp pad adds
        // 8dp to the row size.
        padding = DimenUtils.dpToPx(4);
        textBounds = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideBar);
        textSize = a.getDimensionPixelSize(R.styleable.SlideBar_android_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textColor = a.getColor(R.styleable.SlideBar_android_textColor, Color.BLACK);
        chooseTextColor = a.getColor(R.styleable.SlideBar_slideBar_chooseTextColor, Color.MAGENTA);
        chooseBackgroundColor = a.getColor(R.styleable.SlideBar_slideBar_chooseBackgroundColor, Color.LTGRAY);
        style = STYLE.getFromInt(a.getInt(R.styleable.SlideBar_slideBar_style, 0));
        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean consumed = false;
        // Maps Y linearly onto rows. With height 560 and 28 letters, y=100 gives (100/560)*28=5.0,
        // which is row 5 ("E"). The int cast truncates toward zero, so y=-10 gives -0.5 and still
        // lands on row 0. A y past the bottom gives an index beyond the end, which the range
        // checks below ignore.
        int touchedIndex = (int) ((event.getY() / getHeight()) * letters.length);
        int lastTouchIndex = selectedIndex;
        switch (event.getAction()) {
            // Release reports the letter under the finger with touching=false but leaves
            // selectedIndex set, so the highlight stays until a later touch or setLetters.
            case MotionEvent.ACTION_UP:
                consumed = true;
                touching = false;
                if(touchedIndex >= 0 && touchedIndex < letters.length && listener != null){
                    listener.onTouchLetterChanged(false, letters[touchedIndex]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 判断位置有没有跳变，优化性能
                touching = true;
                consumed = true;
                // Moves within the same row neither notify nor redraw; only a change of row does.
                if(touchedIndex != lastTouchIndex){
                    if(touchedIndex >= 0 && touchedIndex < letters.length){
                        selectedIndex = touchedIndex;
                        if (listener != null) {
                            listener.onTouchLetterChanged(true, letters[touchedIndex]);
                        }
                        invalidate();
                    }
                }
                break;
            default:
                consumed = true;
                break;
        }
        return consumed;
    }

    public String[] getLetters() {
        return letters;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int len = letters.length;
        // With no letters there is nothing to draw, and no row height to divide out.
        if (len == 0) {
            return;
        }
        // Integer division drops the remainder: 1500px over 28 rows gives 53px rows with 16px
        // unused at the bottom.
        int itemHeight = height / len;
        int locationX = (width - getPaddingLeft() - getPaddingRight()) >> 1;
        locationX +=  getPaddingLeft();
        if (selectedIndex >= 0 && chooseBackgroundColor != Color.TRANSPARENT) {
            paint.setAntiAlias(true);
            paint.setColor(chooseBackgroundColor);
            // A circle whose diameter is itemHeight, centred on locationX over the selected row.
            if (style == STYLE.CIRCLE) {
                paint.getTextBounds(letters[selectedIndex], 0, 1, textBounds);
                int left = locationX - (itemHeight >> 1);
                drawRect.set(left, selectedIndex * itemHeight + getPaddingTop(), left + itemHeight, (selectedIndex + 1) * itemHeight);
                canvas.drawArc(drawRect, 0, 360, true, paint);
            } else if (style == STYLE.STRETCH) {
                // An oval spanning the full width from the top down to the selected row's top
                // edge; for row 0 it has zero height.
                drawRect.set(0, 0 , width, selectedIndex * itemHeight);
                canvas.drawArc(drawRect, 0, 360, true, paint);
            } else if (style != STYLE.NONE) {
                drawRect.set(0, 0 , width, itemHeight);
                canvas.drawArc(drawRect, 180, 180, true, paint);
                drawRect.set(0, itemHeight >> 1, width, height - (itemHeight >> 1));
                canvas.drawRect(drawRect, paint);
                drawRect.set(0, height - itemHeight, width, height);
                canvas.drawArc(drawRect, 0, 180, true, paint);
            }
        }
        for (int i = 0; i < len; i++) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            if(i == selectedIndex){
                paint.setColor(chooseTextColor);
            } else {
                paint.setColor(textColor);
            }
            // Centres each glyph vertically in its row. bounds.top is negative above the baseline,
            // so with itemHeight 54, row 0 and bounds top -22, bottom 0, h is -22 and the baseline
            // moves from 27 down to 38.
            paint.getTextBounds(letters[i], 0, 1, textBounds);
            int y = getPaddingTop() + (i * itemHeight) + (itemHeight >> 1);
            int h = textBounds.bottom + textBounds.top;
            y -= h>>1;
            canvas.drawText(letters[i], locationX, y, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        paint.setTextSize(textSize);
        int maxSize = 0;
        for (String letter : letters) {
            // Only the first character of each entry is measured.
            paint.getTextBounds(letter, 0, 1, textBounds);
            int size = Math.max(textBounds.width(), textBounds.height());
            maxSize = (size > maxSize ? size : maxSize);
        }
        // Rows are square. For example, a 30px glyph plus two 12px pads gives 54px, so 28 letters
        // need 1512px of height before view padding.
        maxSize += padding << 1;
        int width = maxSize;
        int height = letters.length * maxSize;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent replace or cap these desired
        // sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * @param color 选中的背景
     * */
    public void setChooseBackgroundColor(int color) {
        // Takes effect on the next redraw; no invalidate is issued here.
        chooseBackgroundColor = color;
    }

    /**
     *  @param color 选中的颜色
     * */
    public void setChooseColor(int color) {
        chooseTextColor = color;
    }

    public void setChooseStyle(STYLE style) {
        this.style = style;
    }

    /**
     *  @param color 默认颜色
     * */
    public void setDefaultColor(int color) {
        textColor = color;
    }

    /**
     *  @param letters 所有字母
     * */
    public void setLetters(String[] letters) {
        // An empty array draws nothing. This method only redraws; the size is recomputed on the
        // next measure pass. A row picked among the old letters means nothing among the new.
        this.letters = letters;
        selectedIndex = -1;
        invalidate();
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listern){
        this.listener = listern;
    }

    /**
     *  @param textSize 字体大小
     * */
    public void setTextSize(int textSize) {
        // forceLayout only marks the view; the paint picks up the new size in onMeasure once a
        // layout pass runs.
        this.textSize = textSize;
        forceLayout();
    }
}
