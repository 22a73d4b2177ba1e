// Stand-in for the WheelView picker library (com.zyyoona7:wheelview, which no registry here serves):
// the items shown as a plain vertical list, one selected at a time; the called members only.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

    /** Told the item that became selected, by a tap or by setSelectedItemPosition. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private int selectedPosition = -1;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 12, 0, 12);
            row.setText(label(data.get(i)));
            int position = i;
            row.setOnClickListener(v -> setSelectedItemPosition(position));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        selectedPosition = data.isEmpty() ? -1 : 0;
        highlight();
    }

    private static CharSequence label(Object item) {
        try {
            return (CharSequence) item.getClass().getMethod("getLabel").invoke(item);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return String.valueOf(item);
        }
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedPosition ? Color.parseColor("#3C7CFC") : Color.parseColor("#6B7580"));
        }
    }

    /** Selects the item at the position (the last one where the list is shorter) and tells the listener. */
    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        highlight();
        if (listener != null) {
            listener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
    }

    public Object getSelectedItemData() {
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
