/*
 * Shows a sale content page as a two-column RecyclerView grid that mixes content cards, label
 * groups and marker rows. update rebuilds the flat items list from a SaleContent in this order:
 * the contents when there are more than one, the label groups, an Integer 4 teacher row, then an
 * Integer 3 extra row when its switch allows it. It also records each group's chosen label and may
 * show a toast when the class type changes. getItemViewType maps each entry to a type that
 * onCreateViewHolder and onBindViewHolder turn into the matching holder. configure installs the
 * grid spans and spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.salecenter.data.ContentSPUDetail;
import com.vallenix.android.business.salecenter.data.Customer;
import com.vallenix.android.business.salecenter.data.SPULabel;
import com.vallenix.android.business.salecenter.data.SPULabelGroup;
import com.vallenix.android.business.salecenter.data.SaleContent;
import com.vallenix.android.business.salecenter.data.SaleInfo;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacher;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacherResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SaleContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps each label group to its first chosen label; groups with nothing chosen have no entry.
     * It is rebuilt on every non-null update.
     */
    public final HashMap<SPULabelGroup, SPULabel> chosenLabels = new HashMap<>();

    /**
     * Rows hold SaleContent (type 1), SPULabelGroup (type 2), Integer 4 (teacher) and Integer 3
     * (extra). The list is cleared at the start of every update.
     */
    public final List<Object> items = new LinkedList<>();

    /**
     * Held by reference. The span lookup, the spacing check and update read it, and its items are
     * listed only when there are more than one.
     */
    public final List<SaleContent> contents;

    public final FeatureSwitch featureSwitch;

    public final SaleContentListener listener;

    /**
     * Kept between updates so the next update can tell whether a teacher existed before the
     * content changed.
     */
    public SelectTeacherResult chosenTeacher;

    public SelectTeacher defaultTeacher;

    /**
     * The last applied content and detail. The next update compares them by reference to detect a
     * switch.
     */
    public SaleContent saleContent;

    public ContentSPUDetail spuDetail;

    public SaleContentAdapter(final List<SaleContent> contents,
            final FeatureSwitch featureSwitch,
            final SaleContentListener listener) {
        this.contents = contents;
        this.featureSwitch = featureSwitch;
        this.listener = listener;
    }

    /**
     * Second-half test. With 5 contents the threshold is (5+1)/2 = 3, so indexes 3 and 4 qualify;
     * with 4 contents it is 2.
     */
    private Boolean isAtLeastHalf(final Integer index) {
        return index >= (this.contents.size() + 1) / 2;
    }

    public void configure(final RecyclerView recyclerView) {
        final GridLayoutManager gridLayoutManager =
                new GridLayoutManager(recyclerView.getContext(), 2);
        // Two columns: content cards take one span each, and every other row takes both.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // 单列情况, 或 位于非内容区域 时, 占满屏幕宽度。
                if (SaleContentAdapter.this.contents.size() <= 1
                        || position >= SaleContentAdapter.this.contents.size()) {
                    return 2;
                }else{
                    return 1;
                }
            }
        });

        // Adds the spacing only once, so calling configure again does not stack offsets.
        if (recyclerView.getItemDecorationCount() <= 0) {
            final SpacingItemDecoration gridItemDecoration = new SpacingItemDecoration(recyclerView.getContext()) {
                @Override
                public void getItemOffsets(@NonNull final Rect outRect,
                        @NonNull final View view,
                        @NonNull final RecyclerView parent,
                        @NonNull final RecyclerView.State state) {
                    final int position = parent.getChildAdapterPosition(view);

                    // Content cards start at position 0, so even positions fall in the left
                    // column. For example, position 2 gets 11dp left and 8dp right, position 1
                    // gets 8dp left and 15dp right, and positions 0 and 1 also get 5dp on top.
                    if (SaleContentAdapter.this.getItemViewType(position) == 1) {
                        if (position % 2 == 0) {
                            outRect.left = DensityUtil.dpToPx(11);
                            outRect.right = DensityUtil.dpToPx(8);
                        }else{
                            outRect.right = DensityUtil.dpToPx(15);
                            outRect.left = DensityUtil.dpToPx(8);
                        }
                        if (position < 2) {
                            outRect.top = DensityUtil.dpToPx(5);
                        }
                        outRect.bottom = DensityUtil.dpToPx(15);
                    }
                }
            };

            gridItemDecoration.setSecondHalfChecker(atLeastHalf -> SaleContentAdapter.this.isAtLeastHalf(atLeastHalf));
            recyclerView.addItemDecoration(gridItemDecoration);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void update(final SaleContent saleContent) {
        // Cleared before the null check, so a null content leaves an empty list.
        this.items.clear();

        // 重置, 清空数据
        if (saleContent == null) {
            this.notifyDataSetChanged();
            return;
        }

        // 配置内容列表显示
        if (CollectionUtils.isNotEmpty(this.contents) && this.contents.size() > 1) {
            this.items.addAll(this.contents);
        }

        // Assumes the detail is non-null; its labels are copied so adding customer groups leaves
        // the detail's own list unchanged.
        final ContentSPUDetail spuDetail = saleContent.getContentSPUDetail();
        // 配置标签组显示
        final List<SPULabelGroup> labelGroups = new LinkedList<>(spuDetail.getLabels());
        // 添加customer对应的label
        if (spuDetail.getCustomer() != null) {
            labelGroups.addAll(Customer.parse(spuDetail.getCustomer()));
        }
        // 查找选中的标签
        this.chosenLabels.clear();
        for (final SPULabelGroup spuLabelGroup : labelGroups) {
            for (final SPULabel spuLabel : spuLabelGroup.getLabelValues()) {
                if (spuLabel.isChosen()) {
                    // The break keeps only the first chosen label in each group.
                    this.chosenLabels.put(spuLabelGroup, spuLabel);
                    break;
                }
            }
        }
        this.items.addAll(labelGroups);
        // 转班型时的弹窗

        final boolean teacherChanged = this.chosenTeacher != null || this.defaultTeacher != null;
        this.chosenTeacher =
                spuDetail.getChosenContent() != null ? spuDetail.getChosenContent()
                        .getSelectedTeacher() : null;
        this.defaultTeacher =
                spuDetail.getChosenContent() != null ? spuDetail.getChosenContent()
                        .getDefaultTeacher() : null;
        // Identity comparison: an equal but newly built content still counts as a switch.
        final boolean switchContent = this.saleContent != saleContent || this.spuDetail != spuDetail;
        final boolean userChosenContent = spuDetail.isHasUserChosenContent();
        if (switchContent && teacherChanged && userChosenContent) {
            // 内容切换后，是否可以选择老师
            final boolean canChooseTeacher = spuDetail.getChosenContent() != null
                    && spuDetail.getChosenContent().isCanChooseTeacher();
            // 内容切换后，是否依然有老师
            final boolean hasTeacher = this.chosenTeacher != null || this.defaultTeacher != null;
            // Uses the new teacher values. The first message shows when the new class can pick a
            // teacher and still has one; otherwise the second shows.
            ToastUtils.showShort(canChooseTeacher && hasTeacher
                    ? "班型变化，已为您重新匹配小班老师"
                    : "班型变化，新班型将在下单后为您自动分配优质老师");
        }
        if (saleContent.getContentSPUDetail().getChosenContent() != null
                && saleContent.getContentSPUDetail().getChosenContent().isCanChooseTeacher()) {
            // The teacher row goes in before the extra row, so it is listed above it.
            this.items.add(4);
        }
        if (this.featureSwitch.isEnabled() && this.featureSwitch.isEnabledFor(spuDetail)) {
            final boolean userChosen = spuDetail.isHasUserChosenContent();
            // Checks the user's chosen content when there is one; otherwise it checks the detail
            // itself.
            final SaleInfo curContent = userChosen && spuDetail.getChosenContent() != null
                    ? spuDetail.getChosenContent() : spuDetail;
            if (PairUtils.evaluate(curContent).first) {
                this.items.add(3);
            }
        }

        // Stored only after the switch check, so that check compared against the previous update.
        this.saleContent = saleContent;
        this.spuDetail = saleContent.getContentSPUDetail();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        final Object item = this.items.get(position);
        if (item instanceof Integer) {
            // Marker rows carry their view type directly, either 3 or 4.
            return (int) item;
        }else if (item instanceof SaleContent) {
            return 1;
        }else if (item instanceof SPULabelGroup) {
            return 2;
        }else{
            // The base adapter returns 0 here, which onCreateViewHolder maps to a label group
            // holder.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
            final int position) {
        // ExtraViewHolder has no branch here: it receives its config from featureSwitch when it is
        // created.
        if (holder instanceof SaleContentViewHolder) {
            ((SaleContentViewHolder) holder).bind((SaleContent) this.items.get(position),
                    this.saleContent,
                    this.listener);
        }else if (holder instanceof SPULabelGroupViewHolder) {
            final SPULabelGroup item = (SPULabelGroup) this.items.get(position);
            ((SPULabelGroupViewHolder) holder).bind(item, this.chosenLabels, this.listener);
        }else if (holder instanceof TeacherViewHolder) {
            ((TeacherViewHolder) holder).bind(this.defaultTeacher, this.chosenTeacher, this.listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
            final int viewType) {
        // The default case covers type 2 as well as any other unmatched type.
        switch (viewType) {
            case 1:
                return new SaleContentViewHolder(parent);
            case 3:
                return new ExtraViewHolder(parent, this.featureSwitch.getConfig());
            case 4:
                return new TeacherViewHolder(parent);
            default:
                return new SPULabelGroupViewHolder(parent);
        }
    }
}
