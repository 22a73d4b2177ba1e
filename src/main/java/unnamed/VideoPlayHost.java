package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.question.common.render.MemberVideoRender;

import java.util.List;

/** A screen that plays a solution's member video itself: it binds the render's play button. */
public interface VideoPlayHost {

    void bindMemberVideo(MemberVideoRender render, ViewGroup videoWrapper, FrameLayout tipContainer, View playView,
            View vipFlag, Episode episode, List<Integer> preferredMediaTypes, long paperId);
}
