/*
 * getCount uses the chosen lecture's hasComments flag to decide whether the comment tab exists.
 * getItem builds a fresh fragment for a position, with the arguments KE_PREFIX and lecture_id, and
 * titles come from a fixed array by position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible tab is resumed.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.ke.sale.detail.tab.comment.LectureCommentListFragment;
import com.vallenix.android.ke.sale.detail.tab.detail.LectureDetailFragment;
import com.vallenix.android.ke.sale.detail.tab.episode.LectureEpisodeListFragment;
import com.vallenix.android.ke.sale.detail.tab.teacher.LectureTeacherListFragment;

/**
 * The tabs of a lecture's sale page: its detail, its episodes, its teachers and, when the lecture
 * has any, its comments. Each tab takes the course prefix and the lecture's id.
 */
public class LectureDetailPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"详情", "课程表", "老师", "评价"};

    private final LectureSPUDetail detail;
    private final String kePrefix;

    public LectureDetailPagerAdapter(FragmentManager fragmentManager, LectureSPUDetail detail, String kePrefix) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.detail = detail;
        this.kePrefix = kePrefix;
    }

    @Override
    public int getCount() {
        // No chosen lecture counts as no comments, which gives three tabs.
        boolean hasComments = detail.getChosenLecture() != null && detail.getChosenLecture().isHasComments();
        return hasComments ? 4 : 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new LectureDetailFragment();
                break;
            case 1:
                fragment = new LectureEpisodeListFragment();
                break;
            case 2:
                fragment = new LectureTeacherListFragment();
                break;
            // Position 3 and above land here, and this case is reached only when getCount returns
            // 4.
            default:
                fragment = new LectureCommentListFragment();
                break;
        }
        Bundle arguments = new Bundle();
        arguments.putString("KE_PREFIX", kePrefix);
        // With no chosen lecture, the tab receives id 0.
        arguments.putLong("lecture_id", detail.getChosenLecture() == null ? 0 : detail.getChosenLecture().getId());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the four titles by position; with three tabs, the last title is never asked for.
        return TITLES[position];
    }
}
