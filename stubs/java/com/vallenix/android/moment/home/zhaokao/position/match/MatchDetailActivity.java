// Stand-in for a position's match detail page of the larger program (not in this code) that
// VallenixRouter_moment names (/moment/position/match/detail/{id}, opened from the match degree in a
// position's detail header): it loads the position and shows, under its name, the first commit's
// header (MatchItemTopHeaderView) with the position's match degree; below 100% its tip links to the
// resume. A position that can't be loaded closes the page.
package com.vallenix.android.moment.home.zhaokao.position.match;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.home.zhaokao.data.PositionDetail;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;

import unnamed.TagApi;

public class MatchDetailActivity extends BaseActivity {

    @PathVariable
    public long id;

    public TitleBar titleBar;

    public MatchItemTopHeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        headerView = new MatchItemTopHeaderView(this);
        page.addView(titleBar);
        page.addView(headerView);
        setContentView(page);
        TagApi.getInstance().getPositionDetail(id)
                .subscribe(new BaseRspObserver<PositionDetail>(this) {
                    @Override
                    public void onSuccess(@NonNull PositionDetail detail) {
                        titleBar.setTitle(detail.positionBasicInfo.positionName);
                        headerView.setProgress(detail.positionBasicInfo.matchDegree);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        finish();
                    }
                });
    }
}
