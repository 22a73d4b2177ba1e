package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vallenix.android.ke.my.detail.filter.TagGroup;

/** A tab of a FilterPanel: it shows its group's name, blue while the panel shows its tags. */
public class FilterTab extends TextView {
    public final TagGroup group;

    public FilterTab(Context context, TagGroup group) {
        super(context);
        this.group = group;
        setText(group.getName());
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.parseColor("#3C7CFC") : Color.parseColor("#8A9095"));
    }
}
