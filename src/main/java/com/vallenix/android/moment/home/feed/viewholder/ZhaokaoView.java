package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Column;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import unnamed.ActionSheetBuilder;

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

    /** Whether the source's follow button shows even when the source is followed already. */
    private boolean forceRenderFollow;
    /** Whether the region and course line (the notice's enrolment line) is left out. */
    private boolean forbiddenRenderEnrollStatus;

    /** Back to the plain card: both render flags off, the rows dropped until the next bind. */
    public void reset() {
        forceRenderFollow = false;
        forbiddenRenderEnrollStatus = false;
        removeAllViews();
    }

    public void setForceRenderFollow(boolean forceRenderFollow) {
        this.forceRenderFollow = forceRenderFollow;
    }

    public void setForbiddenRenderEnrollStatus(boolean forbiddenRenderEnrollStatus) {
        this.forbiddenRenderEnrollStatus = forbiddenRenderEnrollStatus;
    }

    /** Shows the notice as a card: title, source with its follow button, region and course; taps go to the actions. */
    public void bind(Article article, ActionSheetBuilder actions) {
        if (getChildCount() == 0) {
            setOrientation(VERTICAL);
            inflate(getContext(), R.layout.moment_zhaokao_card_view, this);
        }
        ((TextView) findViewById(R.id.title)).setText(article.getTitle());
        Column source = article.getSourceInfo();
        ((TextView) findViewById(R.id.source)).setText(source != null ? source.getName() : "");
        TextView follow = findViewById(R.id.follow);
        boolean followed = source != null && source.isInterest();
        follow.setVisibility(source != null && (forceRenderFollow || !followed) ? VISIBLE : GONE);
        follow.setText(followed ? R.string.moment_zhaokao_card_followed : R.string.moment_zhaokao_card_follow);
        follow.setOnClickListener(v -> {
            if (actions.followAction != null) {
                actions.followAction.apply(article);
            }
        });
        Pair<String, String> regionAndCourse = getRegionAndCourse(article);
        TextView region = findViewById(R.id.region);
        region.setVisibility(forbiddenRenderEnrollStatus || regionAndCourse.first == null ? GONE : VISIBLE);
        region.setText(regionAndCourse.second == null ? regionAndCourse.first : regionAndCourse.first + " · " + regionAndCourse.second);
        setOnClickListener(v -> {
            if (actions.articleClickAction != null) {
                actions.articleClickAction.apply(article);
            }
        });
    }

    /** Binds the article again with the render flags as they are. */
    public void refresh(Article article, ActionSheetBuilder actions) {
        bind(article, actions);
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
