/*
 * Maps each list item to a row kind by its class and binds it. A banner item gets a pager of
 * banner images plus two entry clicks. A Goods item gets its lecture summary and a click that
 * opens it. Integer marker rows carry their own view type and get no binding. Items come from
 * ListDiffAdapter's getItem.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.snke.databinding.SnHomeGoodsBannerBinding;
import com.vallenix.android.snke.databinding.SnHomeGoodsFreeItemBinding;
import com.vallenix.android.snke.databinding.SnHomeGoodsFreeTitleBinding;
import com.vallenix.android.snke.goods.Goods;

import java.util.Collections;
import java.util.List;

/**
 * The home goods list: the banner (type 0), the marker rows 1 and 3 before the first- and
 * second-type goods, first-type goods (type 2) and second-type goods (type 4). A goods row and its
 * button open the goods' sale page, a banner image its jump path, and the banner's two entries the
 * batch number query and the item management.
 */
public class HomeGoodsAdapter extends ListDiffAdapter<Object, RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof BannerData) {
            return 0;
        }
        // Marker rows are stored in the list as the Integer of their own view type, so the item
        // value is returned as is.
        if (item instanceof Integer) {
            return (Integer) item;
        }
        // A Goods whose isPublicClass() is true is type 2; every other item, Goods or not, falls
        // to type 4.
        return item instanceof Goods && ((Goods) item).isPublicClass() ? 2 : 4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewHolderBase<>(parent, SnHomeGoodsBannerBinding.class);
        }
        // Both marker rows share the title layout, and onBindViewHolder never fills it, so the
        // layout's own content is what shows.
        if (viewType == 1 || viewType == 3) {
            return new ViewHolderBase<>(parent, SnHomeGoodsFreeTitleBinding.class);
        }
        // Types 2 and 4 inflate the same item layout and are bound the same way below.
        return new ViewHolderBase<>(parent, SnHomeGoodsFreeItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        Object binding = ((ViewHolderBase<?>) holder).binding;
        if (item instanceof BannerData) {
            List<Banner> banners = ((BannerData) item).getBanners();
            SnHomeGoodsBannerBinding bannerBinding = (SnHomeGoodsBannerBinding) binding;
            // A new pager adapter is set on every bind. A null banner list becomes an empty one,
            // so BannerAdapter never holds null.
            bannerBinding.bannerList.setAdapter(new BannerAdapter(banners == null ? Collections.emptyList() : banners));
            bannerBinding.queryEntry.setOnClickListener(v -> ItemRouter.Companion.openBatchNumberQuery(v.getContext()));
            bannerBinding.managerEntry.setOnClickListener(v -> ItemRouter.Companion.openUserItemList(v.getContext()));
        } else if (item instanceof Goods) {
            SnHomeGoodsFreeItemBinding itemBinding = (SnHomeGoodsFreeItemBinding) binding;
            Lecture lecture = ((Goods) item).getLectureSummary();
            // The row and its button share one listener, which opens the goods' sale page with
            // these fixed arguments.
            View.OnClickListener openGoods = v -> ShoppingCartHelper.openGoods(v.getContext(), (Goods) item, "shjn", "home", 0);
            itemBinding.getRoot().setOnClickListener(openGoods);
            itemBinding.action.setOnClickListener(openGoods);
            // A recycled row may still hold an earlier goods' text and teachers. So a goods
            // without a lecture summary clears both texts and hides the teacher views before
            // returning.
            if (lecture == null) {
                itemBinding.title.setText(null);
                itemBinding.hint.setText(null);
                itemBinding.teacherAvatar.setVisibility(View.GONE);
                itemBinding.teacherName.setVisibility(View.GONE);
                return;
            }
            itemBinding.title.setText(lecture.getTitle());
            // The class-hour count is joined to a fixed suffix by string concatenation, so 24
            // hours gives "24" followed by that suffix.
            itemBinding.hint.setText(lecture.getClassHours() + "课时");
            // Made visible again because a recycled holder may have hidden these views in the
            // branch above.
            itemBinding.teacherAvatar.setVisibility(View.VISIBLE);
            itemBinding.teacherName.setVisibility(View.VISIBLE);
            LectureViewUtils.showTeachers(lecture.getTeachers(), itemBinding.teacherAvatar, itemBinding.teacherName);
        }
    }

    /** One page per banner, showing its image. */
    private static class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Never null here, because the outer adapter substitutes an empty list for a null one.
         */
        private final List<Banner> banners;

        BannerAdapter(List<Banner> banners) {
            this.banners = banners;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A plain placeholder shows the banner's place until its image has loaded.
            image.setBackgroundColor(0xFFDCE6F2);
            // An anonymous holder whose whole row is the ImageView.
            return new RecyclerView.ViewHolder(image) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Banner banner = banners.get(position);
            // Glide ties the load to the item view. Calling into() on a recycled view replaces the
            // request it made for the earlier banner.
            Glide.with(holder.itemView).load(banner.getBannerImage()).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                // A banner with an empty jump path still takes the tap but opens nothing.
                if (!TextUtils.isEmpty(banner.getJumpPath())) {
                    Router.getInstance().open(v.getContext(), banner.getJumpPath());
                }
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}
