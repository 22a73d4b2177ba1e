/*
 * Shows the paged goods of one lecture set, reading prefix, set id, source and province id from
 * its arguments. onCreateView builds its own GoodsSetViewModel and an adapter whose two click
 * paths go to openGoodsDetail or navigateToGoods, with the province id captured from the
 * arguments. It also builds a paging helper with pull-down refresh. The set's banner arrives
 * through the view model's navigation value. Its title goes to the host activity when that is a
 * LectureSetListActivity, and the banner is shown in the list only when every banner has an image.
 */
package com.vallenix.android.ke.sale.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.utils.UiUtil;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.databinding.KeGoodsSetFragmentBinding;
import com.vallenix.android.paging2.PagingFooterAdapter;

import unnamed.GoodsAdapter;
import unnamed.GoodsTrackUtils;
import unnamed.PagingRecyclerHelper;
import unnamed.PullDownRefreshBinder;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ShoppingCartHelper;
import unnamed.StringUtils;

/**
 * 类描述：课程列表
 */
public class GoodsSetFragment extends FbFragment {
    public GoodsSetViewModel viewModel;
    public KeGoodsSetFragmentBinding binding;
    public PagingRecyclerHelper<Goods, Integer, RecyclerView.ViewHolder> pagingHelper;

    public GoodsAdapter adapter;

    @NonNull
    private Boolean onGoodsClick(String prefix, String from, int provinceId, Goods goods) {
        return openGoodsDetail(prefix, goods, from, provinceId);
    }

    @NonNull
    private Boolean onGoodsEntryClick(String prefix, String from, int provinceId, Goods goods) {
        return navigateToGoods(prefix, goods, from, provinceId);
    }


    /**
     * The keys written here are the ones onCreateView reads; a missing set id or province id reads
     * back as 0.
     */
    public static Bundle createArguments(String prefix, long lectureSetId, String from, int provinceId) {
        Bundle arguments = new Bundle();
        arguments.putString("keCourseSetPrefix", prefix);
        arguments.putLong("lectureSet.id", lectureSetId);
        arguments.putString("from", from);
        arguments.putInt("course.province.id", provinceId);
        return arguments;
    }

    @NonNull
    public final Boolean onBannerClick(Banner banner) {
        // Unlike the course list, there is no fallback route; an unroutable path just returns
        // false.
        if (banner == null || TextUtils.isEmpty(banner.getJumpPath())) {
            return false;
        }
        return Router.getInstance().route(this, new RouteRequest.Builder()
                .path(banner.getJumpPath())
                .build());
    }

    @NonNull
    public final Boolean navigateToGoods(String prefix, Goods goods, String from, int provinceId) {
        // Content type 0 opens the lecture and 14 opens the lecture SPU, only when their summaries
        // exist, and otherwise the method returns false. Any other type opens the goods detail.
        if (goods.getContentType() == 0) {
            Lecture lecture = goods.getLectureSummary();
            if (lecture != null) {
                return ShoppingCartHelper.openLecture(getActivity(), prefix, lecture.getId(), from, provinceId, 1, false);
            }
        } else if (goods.getContentType() == 14) {
            Goods.LectureSPUSummary lectureSPU = goods.getLectureSPUSummary();
            if (lectureSPU != null) {
                return ShoppingCartHelper.openLectureSpu(getActivity(), prefix, lectureSPU.getId(), from, provinceId, 1);
            }
        } else {
            return openGoodsDetail(prefix, goods, from, provinceId);
        }
        return false;
    }

    @NonNull
    public final Boolean openGoodsDetail(String prefix, Goods goods, String from, int provinceId) {
        // The click is tracked before opening, so it is logged whether or not the detail opens.
        GoodsTrackUtils.trackGoodsEvent(requireActivity(), prefix, goods, "fb_courselist_click", null);

        return ShoppingCartHelper.openGoods(getContext(), goods, prefix, from, provinceId);
    }

    public final void onCourseNavChanged(CourseNav courseNav) {
        // A null navigation, or one without banners, leaves both the title and the list untouched.
        if (courseNav == null || StringUtils.isEmpty(courseNav.getBanners())) {
            return;
        }
        boolean hasNoneImageBanner = false;
        // Every banner's title is sent, so with several banners the last title stays.
        // GoodsSetViewModel posts a single banner, so one title is set in practice.
        for (Banner banner : courseNav.getBanners()) {
            if (TextUtils.isEmpty(banner.getBannerImage())) {
                hasNoneImageBanner = true;
            }
            if (getActivity() instanceof LectureSetListActivity) {
                ((LectureSetListActivity) getActivity()).setBannerTitle(banner.getTitle());
            }
        }
        // If any banner lacks an image, only the title is shown and the list gets no banner.
        if (hasNoneImageBanner) {
            return;
        }
        adapter.setCourseNav(courseNav, this::onBannerClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = KeGoodsSetFragmentBinding.inflate(inflater, container, false);

        long lectureSetId = getArguments().getLong("lectureSet.id");
        String prefix = getArguments().getString("keCourseSetPrefix");
        String from = getArguments().getString("from");
        int provinceId = getArguments().getInt("course.province.id");

        // Created directly rather than through a ViewModelProvider, so each new view gets a fresh
        // data source that starts from the first page.
        viewModel = new GoodsSetViewModel(prefix, lectureSetId);
        // @formatter:off
        adapter = new GoodsAdapter(prefix, goods -> onGoodsClick(prefix, from, provinceId, goods), goods -> onGoodsEntryClick(prefix, from, provinceId, goods));
        // @formatter:on
        pagingHelper = new PagingRecyclerHelper.Builder<Goods, Integer, RecyclerView.ViewHolder>()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(viewModel)
                .setPagingAdapter(adapter)
                .setPageSize(10)
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterConfig() {
                    @Override
                    public String getEmptyHint() {
                        return "没有课程";
                    }

                    @Override
                    public String footerText() {
                        return "没有更多课程了";
                    }
                })
                .build();
        new PullDownRefreshBinder(binding.pullRefreshContainer, pagingHelper).bindListeners();
        // Observed with the view's lifecycle, so banner updates stop when the view goes.
        viewModel.getNavLiveData().observe(getViewLifecycleOwner(), this::onCourseNavChanged);
        UiUtil.addBottomSpacing(binding.recyclerView);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        binding.recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
