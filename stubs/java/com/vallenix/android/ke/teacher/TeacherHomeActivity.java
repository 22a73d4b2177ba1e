// Stand-in for a teacher's home page of the larger program (not in this code) that VallenixRouter_ke
// names and the sale page's teachers open: it loads the teacher and shows the first commit's
// TeacherDescFragment, TeacherEpisodeListFragment, TeacherPostListFragment and
// TeacherCommentListFragment as its tabs, under the teacher's name. A teacher that can't be loaded
// closes the page.
package com.vallenix.android.ke.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.TabFragmentAdapter;
import unnamed.TeacherApi;

public class TeacherHomeActivity extends BaseActivity {
    private static final String[] TITLES = {"介绍", "课程", "动态", "评价"};

    @PathVariable
    public long teacherId;
    @RequestParam
    public String kePrefix;

    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        TeacherApi.getInstance().getTeacher(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Teacher>(this) {
                    @Override
                    public void onSuccess(@NonNull Teacher teacher) {
                        setTitle(teacher.getName());
                        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager()) {
                            @Override
                            public int getCount() {
                                return TITLES.length;
                            }

                            @NonNull
                            @Override
                            public Fragment getItem(int position) {
                                switch (position) {
                                    case 0:
                                        return TeacherDescFragment.newInstance(teacher);
                                    case 1:
                                        return TeacherEpisodeListFragment.newInstance(teacherId, kePrefix);
                                    case 2:
                                        return TeacherPostListFragment.newInstance(teacher.getUserId());
                                    default:
                                        return TeacherCommentListFragment.newInstance(teacherId);
                                }
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return TITLES[position];
                            }
                        });
                        tabs.setupWithViewPager(pager);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        finish();
                    }
                });
    }
}
