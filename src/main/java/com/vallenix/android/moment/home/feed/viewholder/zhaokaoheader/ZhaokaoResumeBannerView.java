/*
 * Shows a paged strip of feature tabs. loadBannerTabs fetches tabs from TagApi, drops any whose id
 * is not in ZhaokaoBannerTab.ALL_ID, cuts the rest into pages of four and hands them to
 * PageAdapter, which feeds the ViewPager2. Each page binds a four-column grid of TabViewHolder
 * items, and a tap routes by tab id. The static resumeFloatClosed flag is shared by every instance
 * and hides the label on the tab with id 1 once that tab has been opened. The arrows are visible
 * only when there is more than one page.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.vallenix.android.moment.databinding.MomentZhaokaoResumeBannerItemBinding;
import com.vallenix.android.moment.databinding.MomentZhaokaoResumeBannerPageBinding;
import com.vallenix.android.moment.databinding.MomentZhaokaoResumeBannerViewBinding;
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoBannerTab;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.TagApi;
import unnamed.ViewHolderBase;

/**
 * 简历和5大tab
 */
public class ZhaokaoResumeBannerView extends ZhaokaoHeaderItemScrollLinearLayout {
    public MomentZhaokaoResumeBannerViewBinding binding;
    public PageAdapter adapter;
    /**
     * Static, so one value is kept for the whole process and read by every banner instance; it is
     * set true by a click on tab 1 or through setResumeFloatClosed.
     */
    public static boolean resumeFloatClosed = false;


    public ZhaokaoResumeBannerView(Context context) {
        super(context);
    }

    public ZhaokaoResumeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoResumeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        binding = MomentZhaokaoResumeBannerViewBinding.inflate(inflater, this, true);
        // Starts with an empty page list, so the pager shows nothing until loadBannerTabs
        // succeeds.
        adapter = new PageAdapter(new ArrayList<>());
        binding.pager.setAdapter(adapter);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Shifts the left arrow right by its own width on any page other than the first
                // and puts it back at 0 on page 0; getWidth is 0 before the arrow has been laid
                // out.
                binding.leftArrow.setTranslationX(position == 0 ?
                        0 : binding.leftArrow.getWidth());
            }
        });
    }

    public void loadBannerTabs(View outerView) {
        setPtrFrameLayout(outerView);
        TagApi.getInstance().getBannerTabs().subscribe(new BaseRspObserver<List<ZhaokaoBannerTab>>() {
            @Override
            public void onSuccess(@NonNull List<ZhaokaoBannerTab> list) {
                // 过滤不识别的tab
                for (Iterator<ZhaokaoBannerTab> iterator = list.iterator(); iterator.hasNext(); ) {
                    ZhaokaoBannerTab next = iterator.next();
                    if (!ZhaokaoBannerTab.ALL_ID.contains(next.id)) {
                        // The response list is changed in place through the iterator, which avoids
                        // the ConcurrentModificationException that list.remove inside this loop
                        // would throw.
                        iterator.remove();
                    }
                }

                List<List<ZhaokaoBannerTab>> pages = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Only every fourth index starts a page: for 10 tabs, i = 0, 4 and 8 give
                    // subLists [0,4), [4,8) and [8,10), so three pages, the last holding two tabs.
                    // The pages are views of the filtered list, not copies.
                    if (i % 4 == 0) {
                        pages.add(list.subList(i, Math.min(i + 4, list.size())));
                    }
                }
                adapter.setPages(pages);

                // Called after setPages so it sees the new count; an empty result gives 0 pages
                // and hides both arrows.
                updatePageArrows(adapter.getItemCount());
            }
        });
    }

    public final void updatePageArrows(int pageCount) {
        if (pageCount > 1) {
            binding.leftArrow.setVisibility(VISIBLE);
            binding.rightArrow.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrows' space in the layout.
            binding.leftArrow.setVisibility(INVISIBLE);
            binding.rightArrow.setVisibility(INVISIBLE);
        }
    }

    public class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {
        public List<List<ZhaokaoBannerTab>> pages;

        public PageAdapter(List<List<ZhaokaoBannerTab>> pages) {
            this.pages = pages;
        }

        @Override
        public int getItemCount() {
            return StringUtils.isEmpty(pages) ? 0 : pages.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            holder.bindPage(pages.get(position));
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageViewHolder(parent);
        }

        public void setPages(List<List<ZhaokaoBannerTab>> pages) {
            this.pages = pages;
            notifyDataSetChanged();
        }
    }

    public class PageViewHolder extends ViewHolderBase<MomentZhaokaoResumeBannerPageBinding> {
        public PageViewHolder(@NonNull ViewGroup parent) {
            super(parent, MomentZhaokaoResumeBannerPageBinding.class);
        }

        public void bindPage(List<ZhaokaoBannerTab> tabs) {
            // A fresh GridLayoutManager and adapter are set on each bind, so a recycled page
            // holder never keeps the tabs of the page it showed before; with four columns and at
            // most four tabs per page, each page is a single row.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.recyclerView.setAdapter(new RecyclerView.Adapter<TabViewHolder>() {
                @Override
                public int getItemCount() {
                    return tabs.size();
                }

                @Override
                public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
                    holder.bindTab(tabs.get(position));
                }

                @NonNull
                @Override
                public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new TabViewHolder(parent);
                }
            });
        }
    }

    public class TabViewHolder extends ViewHolderBase<MomentZhaokaoResumeBannerItemBinding> {

        public TabViewHolder(@NonNull ViewGroup parent) {
            super(parent, MomentZhaokaoResumeBannerItemBinding.class);
        }

        public void bindTab(ZhaokaoBannerTab tab) {
            binding.title.setText(tab.tabName);
            Glide.with(binding.icon)
                    .load(tab.iconImg)
                    .into(binding.icon);
            // The resume tab's label is hidden whenever resumeFloatClosed is set, even if
            // labelContent is present; every other case shows the label only when labelContent is
            // non-empty.
            if (tab.id == 1 && isResumeFloatClosed()) {
                binding.label.setVisibility(INVISIBLE);
            } else if (!TextUtils.isEmpty(tab.labelContent)) {
                binding.label.setText(tab.labelContent);
                binding.label.setVisibility(VISIBLE);
            } else {
                binding.label.setVisibility(INVISIBLE);
            }
            // The listener is replaced on every bind so a recycled holder acts on the tab it
            // currently shows.
            binding.getRoot().setOnClickListener(v -> onTabClick(tab, v));
        }

        @SensorsDataInstrumented
        private void onTabClick(ZhaokaoBannerTab tab, View view) {
            switch (tab.id) {
                // 简历
                case 1:
                    Router.getInstance().route(getContext(), new RouteRequest.Builder()
                            .path("/moment/zhaokao/resume")
                            .extra("source", "招考功能栏")
                            .build());

                    // Sets the shared flag so later binds of the resume tab hide its label, and
                    // hides the label here directly because the click does not rebind this holder.
                    setResumeFloatClosed(true);
                    binding.label.setVisibility(INVISIBLE);
                    break;

                // 职位列表
                case 2:
                    // Tabs 2 and 3 hide their label on click without storing anything, so a later
                    // bind shows it again if labelContent is still set.
                    binding.label.setVisibility(INVISIBLE);
                    Router.getInstance().routeByPath(itemView.getContext(), "/moment/position/list");
                    break;

                //查看通知
                case 3:
                    binding.label.setVisibility(INVISIBLE);
                    Router.getInstance().routeByPath(itemView.getContext(), "/moment/zhaokao/notify");
                    break;

                // 考试日历
                case 4:
                    Router.getInstance().routeByPath(itemView.getContext(), "/moment/zhaokao/calendar");
                    break;

                //测职位
                case 5:
                    Router.getInstance().routeByPath(itemView.getContext(), "/moment/position/assist/home");
                    break;

                //报名列表
                case 6:
                    Router.getInstance().routeByPath(itemView.getContext(), "/moment/gonggao/enroll/list");
                    break;

                // Unknown ids route nowhere but still reach the click tracking below.
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }


    public static boolean isResumeFloatClosed() {
        return resumeFloatClosed;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setResumeFloatClosed(boolean resumeFloatClosed) {
        ZhaokaoResumeBannerView.resumeFloatClosed = resumeFloatClosed;
        return resumeFloatClosed;
    }
}
