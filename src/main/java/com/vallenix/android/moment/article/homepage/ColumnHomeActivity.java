/*
 * Column home screen reached by two route patterns, with sourceId injected as a request parameter.
 * onCreate fetches the column on an IO thread. On the main thread the result is rendered into the
 * header and the tabbed ViewPager is set up; a failure shows a toast and closes the screen. The
 * follow button toggles interest through a fresh ColumnInterestViewModel, whose result re-renders
 * the header with the new state and count. An AppBarLayout offset listener fades the title bar and
 * sticky header as the header collapses.
 */
package com.vallenix.android.moment.article.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Column;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.ui.FollowButton;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.EmptyObserver;
import unnamed.ApiPaths;
import unnamed.ApiRequester;
import io.reactivex.schedulers.Schedulers;
import unnamed.ColumnInterestViewModel;
import unnamed.ColumnPagerAdapter;
import unnamed.DensityUtils;
import unnamed.LoginHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CallbackResult;
import unnamed.StatisticsLogger;
import unnamed.StatusBarUtils;

@Route({"/{device}/column/article_list/page", "/moment/column/articleList"})
public class ColumnHomeActivity extends BaseActivity {

    @BindView(R.id.audio_container)
    public RelativeLayout audioContainer;
    @BindView(R.id.home_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.home_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.sticky_header)
    public View homeHeader;

    // Filled by the router from the request before onCreate passes it to loadColumn, and reused
    // when the pager adapter is built.
    @RequestParam
    public int sourceId;


    public ColumnPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.moment_column_home_activity;
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadColumn(sourceId);
        StatisticsLogger.logEvent(30020011L);
        StatisticsLogger.logEvent(30040520L);
    }


    // fetchColumn blocks, so it runs on Schedulers.io(). Results are delivered on the main thread
    // because they update views and the pager.
    public final void loadColumn(int columnId) {
        ApiRequester.create(() -> fetchColumn(columnId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Column>() {
                    @Override
                    public void onNext(Column column) {
                        super.onNext(column);
                        setColumn(ColumnHomeActivity.this, column);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort("加载失败");
                        finish();
                    }
                });
    }

    public ColumnPagerAdapter createPagerAdapter(FragmentManager fm,
            int sourceId) {
        return new ColumnPagerAdapter(fm, sourceId);
    }

    public static void setColumn(ColumnHomeActivity activity, Column column) {
        activity.bindColumn(column);
    }

    // A null column is ignored, which leaves the header unrendered and the pager without an
    // adapter.
    public final void bindColumn(Column data) {
        if (data == null) {
            return;
        }
        renderColumn(data);
        setupViewPager();
    }

    // Called again after each successful follow toggle. It rewrites the texts, reloads the avatar
    // and resets the button state and click listener from the column object.
    public final void renderColumn(Column column) {
        ((TextView) findViewById(R.id.name)).setText(column.getName());

        Glide.with(getHostActivity())
                .load(column.getIcon())
                .apply(new RequestOptions().circleCrop())
                .into((ImageView) findViewById(R.id.avatar));

        ((TextView) findViewById(R.id.fan_count)).setText(String.valueOf(column.getInterestNum()));
        ((TextView) findViewById(R.id.article_count)).setText(String.valueOf(column.getArticleNum()));

        FollowButton followButton = findViewById(R.id.follow_button);
        if (column.isInterest()) {
            followButton.showFollowed();
        } else {
            followButton.showUnfollowed();
        }
        followButton.setOnClickListener(v -> {
            onFollowClick(column, v);
        });
    }

    // Guests are sent to login without toggling, and the click is tracked on both paths. The
    // logged event is chosen from the interest state before the toggle.
    @SensorsDataInstrumented
    private void onFollowClick(Column column, View v) {
        if (LoginHelper.getInstance().isGuest()) {
            LoginHelper.toLogin(getHostActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        StatisticsLogger.logEvent(column.isInterest() ? 30020013L : 30020012L);
        toggleInterest(column);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // The pager adapter is created here, after the column loads, and the offset listener that uses
    // it is attached in this same method. Tabs come from the adapter through setupWithViewPager.
    public final void setupViewPager() {
        pagerAdapter = createPagerAdapter(getSupportFragmentManager(), sourceId);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        AppBarLayout headLayout = findViewById(R.id.appbar_layout);
        headLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            onOffsetChanged(headLayout, appBarLayout, verticalOffset);
        });

    }

    // AppBarLayout reports an offset of 0 when expanded and negative values as the header
    // collapses. Horizontal paging is enabled only at 0 or above.
    private void onOffsetChanged(AppBarLayout headLayout, AppBarLayout appBarLayout,
            int verticalOffset) {
        pagerAdapter.setPagingEnabled(verticalOffset >= 0);

        // scrollRange is the header height minus the tab height minus 24dp. Title alpha is 1 +
        // offset/scrollRange, so with scrollRange 600 px it is 1 at offset 0, 0.5 at -300 and 0 at
        // -600.
        int scrollRange = headLayout.getHeight() - tabLayout.getHeight() - DensityUtils.dpToPx(24.0F);

        // tabLayout 距顶后开始改变标题栏
        titleBar.setAlpha(1 + 1.0f * verticalOffset / scrollRange);

        // tabLayout 未距顶时开始改变吸顶
        int tabHeight = DensityUtils.dpToPx(48.0F);
        // With scrollRange 600 and a 144 px tab height, the header stays opaque above offset -456.
        // It then fades over the last 144 px, e.g. offset -528 gives (−528+600)/144 = 0.5.
        if (verticalOffset > -(scrollRange - tabHeight)) {
            homeHeader.setAlpha(1.0f);
        } else {
            homeHeader.setAlpha(1.0f * (verticalOffset + scrollRange) / tabHeight);
        }
    }


    // Each toggle creates its own ColumnInterestViewModel and observes it against this column. It
    // then sends the request with the column's current interest state.
    public final void toggleInterest(final Column column) {
        ColumnInterestViewModel interestPresenter = new ColumnInterestViewModel();
        interestPresenter.getInterestLiveData(false).removeObservers(this);
        interestPresenter.getInterestLiveData(true).observe(this, r -> onFollowResult(column, interestPresenter, r));
        interestPresenter.toggleInterest(column.getId(), column.isInterest());
    }

    // Status 1 flips interest and adjusts the fan count, e.g. not following with 10 fans becomes
    // following with 11, then re-renders. On status 2 the message follows the unchanged state, so
    // a followed column reports a failed unfollow.
    private void onFollowResult(Column column, ColumnInterestViewModel interestPresenter,
            CallbackResult resource) {
        switch (resource.getStatus()) {
            case 1:
                column.setInterest(!column.isInterest());
                column.setInterestNum(column.getInterestNum() + (column.isInterest() ? 1 : -1));
                renderColumn(column);
                break;
            case 2:
                String msg = column.isInterest() ? "取消关注失败" : "关注失败";
                ToastUtils.showShort(msg);
                interestPresenter.getInterestLiveData(false).removeObservers(this);
                break;
            default:
                break;
        }
    }

    // Sends a synchronous request for the column with this id. Exceptions reach the subscriber's
    // onError.
    public static Column fetchColumn(int columnId) throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("id", columnId);
        return ApiRequester.requestObject(ApiPaths.build("/column/info"), form, Column.class);
    }
}
