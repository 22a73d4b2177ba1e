// Stand-in for a user's home page of the larger program (not in this code) that VallenixRouter_moment
// names (/moment/home/{userId}): it shows the first commit's tabs of that page for the user asked
// for, under a tab bar: the user's questions (UserQuestionsFragment; the answered ones first for a
// replier, a user whom the server offers paid questions to) and, on the user's own page, the
// favourites (UserFavoritesFragment). The favourites tab tells it of a cancelled collection, which
// it hands back as its result.
package com.vallenix.android.moment.post.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.post.data.CancelCollectionBean;
import com.vallenix.android.moment.post.homepage.favorite.UserFavoritesFragment;
import com.vallenix.android.moment.post.homepage.question.UserQuestionsFragment;
import com.vallenix.android.moment.question.pay.MomentProductInfo;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.AccountManager;
import unnamed.AppServices;
import unnamed.TabFragmentAdapter;

public class UserHomeActivity extends BaseActivity {

    @PathVariable
    public long userId;

    public final List<Fragment> pages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        page.addView(tabs);
        page.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        AppServices.getPayApi().getQuestionProducts(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<MomentProductInfo>>(this) {
                    @Override
                    public void onSuccess(@NonNull List<MomentProductInfo> products) {
                        showPages(tabs, pager, !products.isEmpty());
                    }
                });
    }

    private void showPages(TabLayout tabs, ViewPager pager, boolean replier) {
        Bundle args = new Bundle();
        args.putLong("user.id", userId);
        args.putBoolean("is.replier", replier);
        Fragment questions = new UserQuestionsFragment();
        questions.setArguments(args);
        pages.add(questions);
        if (userId == AccountManager.getInstance().getUserId()) {
            pages.add(new UserFavoritesFragment());
        }
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "问答" : "收藏";
            }
        });
        tabs.setupWithViewPager(pager);
    }

    public void onCollectionCanceled(CancelCollectionBean cancelCollectionBean) {
        setResult(RESULT_OK, new Intent().putExtra(CancelCollectionBean.class.getName(), cancelCollectionBean));
    }
}
