/*
 * Shows course filter labels from MemberLectureApi in a four-column grid grouped under titles, and
 * passes the picked label values, joined with a comma separator, to a listener. loadLabels hands
 * the response to apply, which flattens the groups into items as title, label and divider entries.
 * collectVisibleItems then builds the list the adapter shows from items, cutting collapsed groups
 * to eight labels. The visible list holds the same item objects, so a toggle made through an
 * adapter position changes items directly. The OK button reads selections from the full items
 * list, hidden labels included.
 */
package com.vallenix.android.module.vip.course.filterlabel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.course.data.MemberLectureFilterLabel;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ArrayJoiner;
import unnamed.MemberLectureApi;
import unnamed.FilterLabelItem;

public class CourseFilterLabelView {
    @BindView(R.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R.id.ok)
    public View okView;

    public FbActivity activity;
    public FilterLabelAdapter adapter;
    /**
     * Full flattened list built by apply; the adapter only shows a filtered subset of it.
     */
    public List<FilterLabelItem> items;
    /**
     * Set to true after a load that returned at least one group, and not reset anywhere in this
     * class.
     */
    public boolean hasData;

    /**
     * Inflating with parent as root attaches the layout there, so binding searches parent; the
     * views must be bound before setupViews and setupAdapter use them.
     */
    public CourseFilterLabelView(FbActivity activity, ViewGroup parent, final OnLabelConfirmListener listener) {
        this.items = new ArrayList<>();
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.vip_course_filter_label_dialog, parent);
        ButterKnife.bind(this, parent);
        setupViews(listener);
        setupAdapter();
    }

    public final void setupViews(final OnLabelConfirmListener listener) {
        // The span lookup reads adapter only at layout time, so adapter may still be null here;
        // setupAdapter assigns it next.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        // titles and dividers take the whole row, labels one of four columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case FilterLabelAdapter.NORMAL_TYPE:
                        return 1;
                    case FilterLabelAdapter.TITLE_TYPE:
                    case FilterLabelAdapter.DIVIDER_TYPE:
                        return 4;
                    default:
                        return -1;
                }
            }
        });
        recycleView.setLayoutManager(layoutManager);
        okView.setOnClickListener(v -> onOkClick(listener, v));
    }

    public final void setupAdapter() {
        adapter = new FilterLabelAdapter(new ArrayList<>());
        adapter.setItemClickListener(position -> onItemClick(position));
        recycleView.setAdapter(adapter);
    }

    public boolean hasData() {
        return hasData;
    }

    /**
     * Rebuilds items from scratch. Two groups of 3 and 10 labels give title, 3 labels, divider,
     * title, 10 labels: 16 entries, with hasMore set only on the second title.
     */
    public final void apply(List<MemberLectureFilterLabel> labels) {
        items.clear();
        for (MemberLectureFilterLabel label : labels) {
            List<MemberLectureFilterLabel.FiltrateLabelVOS> labelVOS = label.filtrateLabelVOS;
            List<FilterLabelItem> childList = new ArrayList();
            for (MemberLectureFilterLabel.FiltrateLabelVOS labelVOS1 : labelVOS) {
                FilterLabelItem childItem = new FilterLabelItem();
                childItem.name = (labelVOS1.name);
                childItem.value = (labelVOS1.filtrateValue);
                childItem.type = (FilterLabelAdapter.NORMAL_TYPE);
                childItem.groupTitle = (label.title);
                childList.add(childItem);
            }
            FilterLabelItem titleItem = new FilterLabelItem();
            titleItem.name = (label.title);
            titleItem.type = (FilterLabelAdapter.TITLE_TYPE);
            titleItem.hasMore = childList.size() > 8;
            // A lone group starts with its title selected, which collectVisibleItems treats as
            // expanded, so all its labels show.
            if (labels.size() == 1) {
                titleItem.selected = true;
            }
            items.add(titleItem);
            items.addAll(childList);
            if (labels.indexOf(label) != labels.size() - 1) {
                FilterLabelItem dividerItem = new FilterLabelItem();
                dividerItem.type = (FilterLabelAdapter.DIVIDER_TYPE);
                items.add(dividerItem);
            }
        }
    }

    /**
     * A null or empty response only calls listener.onEmpty, leaving items, the adapter and hasData
     * unchanged. Otherwise the visible list is rebuilt and the grid refreshed, since setItems
     * alone does not redraw.
     */
    public void loadLabels(final int jiaoAn, final OnLabelsEmptyListener listener) {
        MemberLectureApi.getInstance().getFilterLabels(jiaoAn)
                .subscribe(new ApiObserverNew<BaseRsp<List<MemberLectureFilterLabel>>>(activity) {
                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }

                    @Override
                    public void onSuccess(BaseRsp<List<MemberLectureFilterLabel>> data) {
                        List<MemberLectureFilterLabel> labels = data.getData();
                        if (labels == null || labels.size() == 0) {
                            listener.onEmpty();
                        } else {
                            apply(labels);
                            adapter.setItems(collectVisibleItems());
                            adapter.notifyDataSetChanged();
                            hasData = true;
                        }
                    }
                });
    }

    /**
     * Collects values of selected labels from the full items list, so picks inside a collapsed
     * group still count. With nothing loaded the listener is not called, but the click is still
     * reported to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onOkClick(OnLabelConfirmListener listener, View view) {
        if (items == null || items.size() == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        List<String> temp = new ArrayList<>();
        for (FilterLabelItem item : items) {
            if (item.selected) {
                if (item.type == FilterLabelAdapter.NORMAL_TYPE) {
                    temp.add(item.value);
                }
            }
        }
        listener.onConfirm(ArrayJoiner.join(temp, ","));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * position indexes the adapter's visible list. The item there is the same object as in items,
     * so flipping it updates items too; on a title the flip switches the group between expanded
     * and collapsed.
     */
    private void onItemClick(int position) {
        FilterLabelItem item = adapter.getItems().get(position);
        item.selected = !item.selected;
        adapter.notifyItemChanged(position);

        // update selected status
        for (FilterLabelItem rawItem : items) {
            // Matching by value also updates labels with that value in other groups, keeping them
            // in step.
            if (rawItem.type == FilterLabelAdapter.NORMAL_TYPE) {
                if (rawItem.value.equals(item.value)) {
                    rawItem.selected = item.selected;
                }
            }
        }
        // a title toggles whether its whole group is shown
        if (item.type == FilterLabelAdapter.TITLE_TYPE) {
            // Groups with eight or fewer labels show them all either way, so the list is rebuilt
            // only when hasMore is set.
            if (item.hasMore) {
                adapter.setItems(collectVisibleItems());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Records each title's selected flag as its group's expanded state. It then keeps titles and
     * dividers and, in a collapsed group, only the first eight labels, resetting the counter at
     * each title and divider. A collapsed group of 10 labels shows labels 1 to 8, two full grid
     * rows; expanded, it shows all 10.
     */
    public final List<FilterLabelItem> collectVisibleItems() {
        Map<String, Boolean> selections = new HashMap();
        for (FilterLabelItem item : items) {
            if (item.type == FilterLabelAdapter.TITLE_TYPE) {
                selections.put(item.name, item.selected);
            }
        }
        // a collapsed group shows at most 8 labels
        List<FilterLabelItem> visibleItems = new ArrayList<>();
        int count = 0;
        for (FilterLabelItem item : items) {
            switch (item.type) {
                case FilterLabelAdapter.TITLE_TYPE:
                    visibleItems.add(item);
                    count = 0;
                    break;
                case FilterLabelAdapter.NORMAL_TYPE:
                    if (selections.get(item.groupTitle)) {
                        visibleItems.add(item);
                    } else {
                        if (count < 8) {
                            visibleItems.add(item);
                            count++;
                        }
                    }
                    break;
                case FilterLabelAdapter.DIVIDER_TYPE:
                default:
                    visibleItems.add(item);
                    count = 0;
                    break;
            }
        }
        return visibleItems;
    }

    public interface OnLabelsEmptyListener {
        void onEmpty();
    }

    public interface OnLabelConfirmListener {
        void onConfirm(String labels);
    }
}
