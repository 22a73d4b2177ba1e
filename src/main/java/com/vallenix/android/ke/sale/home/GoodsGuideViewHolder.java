/*
 * Row view holder that shows a goods item's guide list as an auto-playing ViewPager2 with an
 * indicator, a title and a subtitle. bind fills the title and installs a fresh adapter. It then
 * takes the guide list from a cache shared with the caller, or fetches and caches it, and
 * bindGuides hands the list to the adapter and registers one page callback. Each page selection
 * resizes the pager to the selected page's measured height after a short delay and reports an
 * exposure event for that guide. The request subscription and the page callback are kept in fields
 * so that a rebind can drop the previous ones.
 */
package com.vallenix.android.ke.sale.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.salecenter.data.GuideCenter.SaleGuide;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.databinding.KeGoodsGuideItemBinding;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AutoPlayHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ExposureTracker;
import unnamed.GoodsGuideInfo;
import unnamed.GoodsTrackUtils;
import unnamed.GuideInfoUtils;
import unnamed.SaleGuideAdapter;
import unnamed.SaleGuideApi;
import unnamed.StringUtils;

public class GoodsGuideViewHolder extends RecyclerView.ViewHolder {

    public final String prefix;
    public final Context context;
    public final KeGoodsGuideItemBinding binding;
    public final AutoPlayHelper scrollHelper = new AutoPlayHelper();
    /**
     * Keyed by the guide target id of a goods item and shared across holders by whoever passes it
     * in. It may be null, in which case every bind sends a new request.
     */
    public final Map<Integer, List<SaleGuide>> guideCache;
    /**
     * Subscription of the latest guide request; it is set in onSubscribe and disposed at the next
     * bind.
     */
    public Disposable disposable;
    /**
     * Kept so the previous callback can be unregistered before a new one is added; without that,
     * rebinding would stack callbacks on the same pager.
     */
    public ViewPager2.OnPageChangeCallback pageCallback;

    public SaleGuideAdapter adapter;

    public GoodsGuideViewHolder(ViewGroup parent, String prefix, Map<Integer, List<SaleGuide>> guideCache) {
        // The second binding wraps the same itemView as the inflated one, so its fields point at
        // the views actually shown.
        super(KeGoodsGuideItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        context = parent.getContext();
        binding = KeGoodsGuideItemBinding.bind(itemView);
        this.prefix = prefix;
        this.guideCache = guideCache;
    }

    /**
     * Each bind creates a fresh adapter and restarts auto-play. Any request still pending on this
     * holder is disposed first, so a reply for an earlier goods cannot land in a recycled row. A
     * cached guide list is then bound at once; otherwise it is requested.
     */
    public void bind(Goods goods) {
        bindTitle(buildGuideInfo(goods));
        adapter = new SaleGuideAdapter();
        binding.viewPager.setAdapter(adapter);
        binding.indicator.setStyle(Color.parseColor("#7FFF6D25"), Color.parseColor("#FF6D25"));
        binding.indicator.attach(binding.viewPager);
        scrollHelper.start(binding.viewPager);
        // Requires the goods item to carry a guide content summary; its target id is both the
        // cache key and the request id.
        int cacheKey = goods.getGuideContentSummary().getTargetId();
        List<SaleGuide> guideList = null;
        if (guideCache != null) {
            guideList = guideCache.get(cacheKey);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (guideList != null) {
            bindGuides(prefix, goods, guideList);
        } else {
            SaleGuideApi.get()
                    .listGuides(cacheKey, 100, 0)
                    .subscribe(new BaseObserver<BaseRsp<List<SaleGuide>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(@NonNull BaseRsp<List<SaleGuide>> rsp) {
                            // A reply with null data is stored as null, which get cannot tell
                            // apart from a miss, so the next bind for that id requests again.
                            if (guideCache != null) {
                                guideCache.put(cacheKey, rsp.getData());
                            }
                            // The adapter filled here is the one this bind created, since a later
                            // bind disposes this request before it installs its own adapter.
                            bindGuides(prefix, goods, rsp.getData());
                        }
                    });
        }
    }


    public GoodsGuideInfo buildGuideInfo(Goods goods) {
        return GuideInfoUtils.create(context, goods);
    }

    public final void measurePageHeight(int position) {
        // Child 0 of a ViewPager2 is its internal RecyclerView. If it or its layout manager is not
        // there yet, or the page is not laid out, nothing changes.
        RecyclerView recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View page = recyclerView.getLayoutManager().findViewByPosition(position);
        if (page == null) {
            return;
        }
        // Measures at the page's current width exactly and with unlimited height, which gives the
        // height its content wants.
        page.measure(
                View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Layout params are set only when the height differs, which avoids a layout pass when the
        // page size is unchanged.
        if (binding.viewPager.getLayoutParams().height != page.getMeasuredHeight()) {
            ViewGroup.LayoutParams layoutParams = binding.viewPager.getLayoutParams();
            layoutParams.height = page.getMeasuredHeight();
            binding.viewPager.setLayoutParams(layoutParams);
        }
    }

    public final void bindGuides(String prefix, Goods goods, List<SaleGuide> guides) {
        adapter.setData(prefix, goods, guides);
        if (pageCallback != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position < 0) {
                    return;
                }
                // Resizing waits 100 ms so the selected page can be laid out before it is
                // measured.
                binding.viewPager.postDelayed(() -> {
                    adjustHeight(position);
                }, 100);

                Map<String, String> extra = new HashMap<>();
                extra.put("guide_type", "guidecenter");
                // Uses the guides list captured by this bind; the position is the pager position,
                // so the id is that of the selected guide.
                extra.put("slide_product_id", String.valueOf(guides.get(position).getId()));
                ExposureTracker.of(itemView)
                        .track(itemView, view -> {
                            trackExposure(prefix, goods, extra, view);
                        }, 300);
            }

            private void adjustHeight(int position) {
                // Activity 正在结束时不再调整高度
                if (!(itemView.getContext() instanceof FbActivity)
                        || !((FbActivity) itemView.getContext()).isFinishing()) {
                    measurePageHeight(position);
                }
            }

            private void trackExposure(String prefix, Goods goods, Map<String, String> extra, View view) {
                // 打曝光点
                GoodsTrackUtils.trackGoodsEvent(itemView.getContext(), prefix, goods, "fb_courselist_exposure", extra);
            }
        };
        binding.viewPager.registerOnPageChangeCallback(pageCallback);
    }

    public final void bindTitle(GoodsGuideInfo guideInfo) {
        if (guideInfo == null) {
            return;
        }
        binding.title.setText(guideInfo.getTitle());
        binding.subTitle.setText(guideInfo.getSubTitle());
        // An empty subtitle is hidden rather than left as blank space.
        binding.subTitle.setVisibility(StringUtils.isEmpty(guideInfo.getSubTitle()) ? View.GONE : View.VISIBLE);
    }
}
