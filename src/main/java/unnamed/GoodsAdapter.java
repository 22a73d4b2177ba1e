/*
 * Keeps the goods in an AsyncListDiffer. Position 0 holds one banner row, which exists only while
 * the nav has a non-empty banner list, and every adapter position is shifted by headerCount. Goods
 * rows are vertical LinearLayouts rebuilt on each bind. Guide rows use GoodsGuideViewHolder, and
 * every guide holder shares the adapter's guideCache.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.ke.sale.home.GoodsGuideViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A list of goods to buy (lectures, lecture sets, SPUs...), with the course's banners above it
 * once a nav is set. A tap on a row opens the goods by its kind; its "详情" opens its detail. A
 * goods with guide content shows its sale guides in a pager instead.
 */
public class GoodsAdapter extends ListDiffAdapter<Goods, RecyclerView.ViewHolder> {
    /**
     * View types: the banner row, a plain goods row, and a goods that has guide content.
     */
    private static final int TYPE_NAV = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_GUIDE = 2;

    /**
     * Used only by being handed to each guide holder.
     */
    private final String prefix;
    /**
     * Bound to each goods row's "详情" text; its Boolean result is ignored.
     */
    private final Function<Goods, Boolean> onGoodsClick;
    /**
     * Bound to the whole goods row; its Boolean result is ignored.
     */
    private final Function<Goods, Boolean> onGoodsEntryClick;
    /**
     * Null until setCourseNav; its banners decide whether the header row exists.
     */
    private CourseNav courseNav;
    private Function<Banner, Boolean> onBannerClick;
    /** The sale guides fetched for each guide target, shared by the guide rows. */
    private final Map<Integer, List<GuideCenter.SaleGuide>> guideCache = new HashMap<>();

    public GoodsAdapter(String prefix, Function<Goods, Boolean> onGoodsClick, Function<Goods, Boolean> onGoodsEntryClick) {
        this.prefix = prefix;
        this.onGoodsClick = onGoodsClick;
        this.onGoodsEntryClick = onGoodsEntryClick;
        // The goods rows sit below the banner row, so list updates are moved down by it.
        differ = new AsyncListDiffer<>(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                // Shifts diff positions past the header: with a banner row, goods inserted at list
                // index 0 are announced at adapter position 1.
                notifyItemRangeInserted(position + headerCount(), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + headerCount(), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + headerCount(), count, payload);
            }
        }, new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<Goods>() {
            @Override
            public boolean areItemsTheSame(@NonNull Goods oldItem, @NonNull Goods newItem) {
                // Same item only when both content type and id match; the same id under another
                // content type counts as a different item.
                return oldItem.getContentType() == newItem.getContentType() && oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull Goods oldItem, @NonNull Goods newItem) {
                // Contents count as equal only for the very same object, so a new Goods instance
                // with equal fields is still rebound.
                return oldItem == newItem;
            }
        }).build());
    }

    /** Shows the nav's banners above the goods; a banner tap goes to the callback. */
    public void setCourseNav(CourseNav courseNav, Function<Banner, Boolean> onBannerClick) {
        this.courseNav = courseNav;
        this.onBannerClick = onBannerClick;
        // A full refresh is needed because headerCount can switch between 0 and 1, which moves
        // every row.
        notifyDataSetChanged();
    }

    private int headerCount() {
        // 1 only for a nav whose banner list is non-null and non-empty; 0 in every other case.
        return courseNav != null && courseNav.getBanners() != null && !courseNav.getBanners().isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_NAV;
        }
        // For example, with a banner row, position 3 reads goods 2; a non-null guide summary picks
        // the guide type.
        return differ.getCurrentList().get(position - headerCount()).getGuideContentSummary() != null ? TYPE_GUIDE : TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GUIDE) {
            // Every guide holder receives the same guideCache map.
            return new GoodsGuideViewHolder(parent, prefix, guideCache);
        }
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(15);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Nav rows and plain goods rows share this bare holder; onBindViewHolder fills it
        // according to the view type.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checked first because guide holders bind themselves and have no LinearLayout to clear.
        if (holder instanceof GoodsGuideViewHolder) {
            ((GoodsGuideViewHolder) holder).bind(differ.getCurrentList().get(position - headerCount()));
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still has its old children, so they are removed before the views are
        // built again.
        row.removeAllViews();
        if (getItemViewType(position) == TYPE_NAV) {
            // Adds one full-width, 100 dp, centre-cropped image per banner, stacked vertically;
            // the banner title becomes the image's content description.
            for (Banner banner : courseNav.getBanners()) {
                ImageView image = new ImageView(row.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setContentDescription(banner.getTitle());
                Glide.with(image).load(banner.getBannerImage()).into(image);
                // onBannerClick is set together with courseNav in setCourseNav.
                image.setOnClickListener(v -> onBannerClick.apply(banner));
                row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100)));
            }
            return;
        }
        Goods goods = differ.getCurrentList().get(position - headerCount());
        TextView title = new TextView(row.getContext());
        title.setText(titleOf(goods));
        title.setTextSize(16);
        row.addView(title);
        // The slogan line is added only when the goods has a non-empty slogan.
        if (!StringUtils.isEmpty(goods.getPromotionSlogan())) {
            TextView slogan = new TextView(row.getContext());
            slogan.setText(goods.getPromotionSlogan());
            row.addView(slogan);
        }
        TextView detail = new TextView(row.getContext());
        detail.setText("详情");
        detail.setOnClickListener(v -> onGoodsClick.apply(goods));
        row.addView(detail);
        // Taps on the row outside the detail text go to onGoodsEntryClick, because the detail text
        // has its own click listener.
        row.setOnClickListener(v -> onGoodsEntryClick.apply(goods));
    }

    /** The title of whichever kind of goods this is. */
    private static String titleOf(Goods goods) {
        // Checks the lecture, then the SPU, then the lecture set; the first non-null summary wins,
        // and if all are null the title is empty.
        if (goods.getLectureSummary() != null) {
            return goods.getLectureSummary().getTitle();
        }
        if (goods.getLectureSPUSummary() != null) {
            return goods.getLectureSPUSummary().getTitle();
        }
        if (goods.getLectureSetSummary() != null) {
            return goods.getLectureSetSummary().getTitle();
        }
        return "";
    }
}
