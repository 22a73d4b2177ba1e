package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

/**
 * A recruitment (zhaokao) item of the feed. Its enrolment status codes: 1 not yet open, 2 open,
 * 3 closed; any other code has no text, colour or icon.
 */
public class ZhaokaoView extends FbLinearLayout {
    public static final int ENROLL_NOT_STARTED = 1;
    public static final int ENROLL_OPEN = 2;
    public static final int ENROLL_CLOSED = 3;

    public ZhaokaoView(Context context) {
        super(context);
    }

    public ZhaokaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The key that the tracking events give a status tag: its id. */
    public static String getTagKey(int tagId) {
        return String.valueOf(tagId);
    }

    /** The region and the course group of an announcement; both null for other articles. */
    public static Pair<String, String> getRegionAndCourse(Article article) {
        Article.AnnouncementArticleInfo info = article.getAnnouncementArticleInfoRet();
        return info == null ? new Pair<>(null, null) : new Pair<>(info.region, info.courseGroup);
    }

    public static String getEnrollStatusText(int enrollStatus) {
        switch (enrollStatus) {
            case ENROLL_NOT_STARTED:
                return "即将报名";
            case ENROLL_OPEN:
                return "报名中";
            case ENROLL_CLOSED:
                return "报名结束";
            default:
                return "";
        }
    }

    public static int getEnrollStatusTextColor(Context context, int enrollStatus) {
        switch (enrollStatus) {
            case ENROLL_NOT_STARTED:
                return context.getResources().getColor(R.color.fb_yellow);
            case ENROLL_OPEN:
                return context.getResources().getColor(R.color.fb_blue);
            case ENROLL_CLOSED:
                return 0xFF9DA4B9;
            default:
                return 0;
        }
    }

    public static int getEnrollStatusIcon(Context context, int enrollStatus) {
        switch (enrollStatus) {
            case ENROLL_NOT_STARTED:
                return R.drawable.moment_enroll_status_not_started;
            case ENROLL_OPEN:
                return R.drawable.moment_enroll_status_open;
            case ENROLL_CLOSED:
                return R.drawable.moment_enroll_status_closed;
            default:
                return 0;
        }
    }
}
