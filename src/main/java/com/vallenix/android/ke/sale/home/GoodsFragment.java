/*
 * Shows one paged list of goods for a lecture course inside a view pager, reading the course and a
 * source tag from its arguments. onCreateView reads the course and takes an activity-scoped view
 * model keyed by prefix. It builds an adapter whose two click paths go through openGoodsDetail or
 * navigateToGoods, then hands the adapter and view model to a paging helper with pull-down
 * refresh. Course navigation from the view model feeds the adapter's banner and, while this page
 * is visible, the parent fragment through NavCallback. The province is held both here and in the
 * view model, and updateProvince reloads only when the argument's province differs from the held
 * one.
 */
package com.vallenix.android.ke.sale.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.business.ke.utils.UiUtil;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.databinding.KeGoodsFragmentBinding;
import com.vallenix.android.paging2.PagingFooterAdapter;

import unnamed.GoodsAdapter;
import unnamed.GoodsTrackUtils;
import unnamed.PagingRecyclerHelper;
import unnamed.PullDownRefreshBinder;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ShoppingCartHelper;

/**
 * 类描述：课程列表
 */
public class GoodsFragment extends FbFragment {
    /**
     * Course id from the arguments; it is used in the banner fallback route and is passed to
     * NavCallback with each navigation.
     */
    public int lectureId;
    public String prefix;
    public GoodsViewModel viewModel;
    public KeGoodsFragmentBinding binding;
    public PagingRecyclerHelper<Goods, Integer, RecyclerView.ViewHolder> pagingHelper;
    public GoodsAdapter adapter;
    /**
     * Province last pushed to the view model. Its id, or 0 when it is null, goes to every goods
     * navigation, and updateProvince compares against it.
     */
    public Location province;

    /**
     * Implemented by a parent fragment that wants the course navigation of the page being shown;
     * callers find it with an instanceof check on getParentFragment.
     */
    public interface NavCallback {
        void onCourseNavSelected(CourseNav courseNav, int lectureId);
    }

    /**
     * Packs the course under its class name and the source under "from". onCreateView reads both
     * back with the same keys and expects the course to be present.
     */
    public static Bundle createArguments(LectureCourse courseSpec, String from) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(LectureCourse.class.getName(), courseSpec);
        arguments.putString("from", from);
        return arguments;
    }

    @Override
    public boolean isInViewPager() {
        return true;
    }

    /**
     * Does nothing before onCreateView has set binding; after that it enables or disables
     * pull-down refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (binding != null) {
            binding.pullRefreshContainer.setEnabled(enabled);
        }
    }

    @NonNull
    private Boolean onBannerClick(Banner banner) {
        return jumpToBanner(prefix, banner);
    }

    @NonNull
    private Boolean onGoodsClick(String prefix, String from, Goods goods) {
        return openGoodsDetail(prefix, goods, from);
    }

    @NonNull
    private Boolean onGoodsEntryClick(String prefix, String from, Goods goods) {
        return navigateToGoods(prefix, goods, from);
    }

    @NonNull
    public GoodsAdapter createAdapter(String prefix, String from) {
        return new GoodsAdapter(prefix,
                goods -> onGoodsClick(prefix, from, goods),
                goods -> onGoodsEntryClick(prefix, from, goods));
    }

    @NonNull
    public GoodsViewModel createViewModel(String prefix) {
        // The provider is scoped to the activity and the instance is keyed by prefix. Fragments in
        // the same activity with the same prefix therefore share one view model, and the factory
        // runs only when that key has no instance yet.
        GoodsViewModel viewModel =
                new ViewModelProvider(getActivity(), new GoodsViewModel.Factory(prefix)).get(prefix, GoodsViewModel.class);

        return viewModel;
    }

    @NonNull
    public final Boolean jumpToBanner(String prefix, Banner banner) {
        // A missing banner or an empty jump path returns false without routing.
        if (banner == null || TextUtils.isEmpty(banner.getJumpPath())) {
            return false;
        }
        boolean success = Router.getInstance().route(this, new RouteRequest.Builder()
                .path(banner.getJumpPath())
                .build());
        // When the banner path cannot be routed, the course page built from prefix and lectureId
        // opens instead; for example, prefix "abc" and id 7 give "/abc/member/lecture/7". The
        // returned value is still that of the first route, so it is false here even when the
        // fallback opens.
        if (!success) {
            Router.getInstance().route(this,
                    new RouteRequest.Builder()
                            .path(String.format("/%s/member/lecture/%s", prefix, lectureId))
                            .build());
        }
        return success;
    }

    @NonNull
    public Boolean navigateToGoods(String prefix, Goods goods, String from) {
        // With no province, the id passed on is 0.
        int provinceId = province != null ? province.getId() : 0;
        // Content type 0 opens the lecture and 14 opens the lecture SPU, each only when its
        // summary is present. A missing summary ends in false, and any other type goes to the
        // goods detail.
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
            return openGoodsDetail(prefix, goods, from);
        }
        return false;
    }

    @NonNull
    public Boolean openGoodsDetail(String prefix, Goods goods, String from) {
        // The click event is recorded before navigating, so it is logged even when opening fails.
        GoodsTrackUtils.trackGoodsEvent(requireContext(), prefix, goods, "fb_courselist_click", null);

        int provinceId = province != null ? province.getId() : 0;
        return ShoppingCartHelper.openGoods(getContext(), goods, prefix, from, provinceId);
    }

    private void onCourseNavChanged(CourseNav courseNav) {
        // The adapter's banner is updated on every change, visible or not. The parent is told only
        // while this page is visible; setUserVisibleHint covers pages that become visible later.
        adapter.setCourseNav(courseNav, this::onBannerClick);
        if (isVisible() && getParentFragment() instanceof NavCallback) {
            ((NavCallback) getParentFragment()).onCourseNavSelected(courseNav, lectureId);
        }
    }

    public void refreshData() {
        // Does nothing until onCreateView has created the view model.
        if (viewModel == null) {
            return;
        }
        viewModel.reloadData();
    }

    public void updateProvince() {
        if (viewModel == null) {
            return;
        }

        LectureCourse courseSpec = getArguments().getParcelable(LectureCourse.class.getName());
        if (courseSpec == null) {
            return;
        }
        // The same reference, including both being null, means no change.
        if (courseSpec.getSelectProvince() == province) {
            return;
        }
        // Different objects with the same id also count as unchanged; for example, a held province
        // with id 3 and an argument province with id 3 skip the reload.
        if (courseSpec.getSelectProvince() != null && province != null
                && courseSpec.getSelectProvince().getId() == province.getId()) {
            return;
        }

        // The view model gets the new province before refresh so the reload uses it. The field is
        // then updated to match, so the next call compares against it.
        viewModel.setProvince(courseSpec.getSelectProvince());
        province = courseSpec.getSelectProvince();

        viewModel.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = KeGoodsFragmentBinding.inflate(inflater, container, false);

        // Course id and prefix must be read first, because the view model, the adapter and the
        // banner fallback all depend on them.
        LectureCourse courseSpec = getArguments().getParcelable(LectureCourse.class.getName());
        lectureId = courseSpec.getId();
        prefix = courseSpec.getPrefix();
        GoodsTrackUtils.trackPageEnter(getActivity(), prefix, "课程列表页", courseSpec);
        String from = getArguments().getString("from");

        viewModel = createViewModel(prefix);
        // The province is set on the view model before the paging helper is built and bound to it,
        // and the field mirrors it for updateProvince.
        viewModel.setProvince(courseSpec.getSelectProvince());
        province = courseSpec.getSelectProvince();
        adapter = createAdapter(prefix, from);
        // Pages hold 10 items; the footer texts are the empty-list hint and the end-of-list note.
        pagingHelper = new PagingRecyclerHelper.Builder<Goods, Integer, RecyclerView.ViewHolder>()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView)
                .setPagingAdapter(adapter)
                .setPagingViewModel(viewModel)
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
        // Observed with the view's lifecycle, so the observer ends with the view rather than with
        // the fragment.
        viewModel.getNavLiveData().observe(getViewLifecycleOwner(), this::onCourseNavChanged);
        UiUtil.addBottomSpacing(binding.recyclerView);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (binding.recyclerView != null) {
            binding.recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView; until the view model exists, nothing is
        // sent.
        if (viewModel == null) {
            return;
        }
        if (isVisibleToUser && getParentFragment() instanceof NavCallback) {
            // Sends the last navigation value held, which may be null if none has arrived yet, so
            // the parent sees this page's navigation once it becomes visible.
            CourseNav courseNav = viewModel.getNavLiveData().getValue();
            ((NavCallback) getParentFragment()).onCourseNavSelected(courseNav, lectureId);
        }
    }


}
