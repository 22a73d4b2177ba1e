package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionItemView;
import com.vallenix.android.moment.home.zhaokao.position.my.PositionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a position list. A listed position can be marked as not wanted; a saved position has a
 * check box that picks it for comparing (at most 3) or, in edit mode, for deleting.
 */
public class PositionViewHolder extends RecyclerView.ViewHolder {
    public static final int MAX_COMPARE = 3;
    public final CheckBox selectView;
    public final HomePositionItemView positionView;

    public PositionViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_position_view_holder, parent, false));
        selectView = itemView.findViewById(R.id.select);
        positionView = itemView.findViewById(R.id.position_view);
    }

    public void bind(FbActivity activity, PositionInfo positionInfo, ValueCallback2<PositionInfo> noRecommendCallback) {
        selectView.setVisibility(View.GONE);
        positionView.setFeedbackVisible(true);
        positionView.bind(activity, positionInfo, noRecommendCallback);
    }

    public void bind(FbActivity activity, PositionItem item) {
        PositionSharedViewModel shared = new ViewModelProvider(activity).get(PositionSharedViewModel.class);
        selectView.setVisibility(View.VISIBLE);
        selectView.setChecked(item.localSelect);
        selectView.setOnClickListener(v -> {
            if (!toggle(shared, item)) {
                ToastUtils.showShort(String.format("最多选择%d个职位进行对比", MAX_COMPARE));
            }
            selectView.setChecked(item.localSelect);
        });
        positionView.setFeedbackVisible(false);
        positionView.bind(activity, item, null);
    }

    /**
     * Flips the pick of an item: under select-all it is kept in or out of the excluded ids,
     * otherwise in or out of the picked ids. Returns false when a fourth pick for comparing is
     * refused.
     */
    public static boolean toggle(PositionSharedViewModel shared, PositionItem item) {
        boolean select = !item.localSelect;
        boolean all = Boolean.TRUE.equals(shared.getSelectAll().getValue());
        List<Long> ids = new ArrayList<>(all ? shared.getExcludedIds().getValue() : shared.getSelectedIds().getValue());
        if (all) {
            if (select) {
                ids.remove(item.positionId);
            } else {
                ids.add(item.positionId);
            }
            shared.getExcludedIds().setValue(ids);
        } else {
            if (select) {
                if (!Boolean.TRUE.equals(shared.getEditMode().getValue()) && ids.size() >= MAX_COMPARE) {
                    return false;
                }
                ids.add(item.positionId);
            } else {
                ids.remove(item.positionId);
            }
            shared.getSelectedIds().setValue(ids);
        }
        item.localSelect = select;
        return true;
    }
}
