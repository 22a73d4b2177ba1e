/*
 * Records which user cards of a RecyclerView have been on screen and reports them as one
 * statistics event, together with how long they stayed visible. startTracking stores the page id,
 * collects the users now visible, stamps the start time and registers a scroll listener. Each time
 * scrolling stops, the listener reports the previous batch, collects the users now visible and
 * restarts the clock. These steps share exposedUsers and startTime, and reportExposures empties
 * the set after each report.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.UserMainPageInfo;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ExposureTracker {
    public Set<UserMainPageInfo> exposedUsers = new HashSet<>();
    public String pageId;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so this work runs only once scrolling has
            // stopped, not on every scroll event.
            if (newState == 0) {
                if (recyclerView.getAdapter() instanceof CommentLoaderParams) {
                    ExposureTracker exposureTracker = ExposureTracker.this;
                    exposureTracker.reportExposures();
                    exposureTracker.collectVisibleUsers(recyclerView, exposureTracker.exposedUsers);
                    exposureTracker.startTime = SystemClock.elapsedRealtime();
                }
            }
        }
    };
    public long startTime;

    public static void sendLog(ActionInfoBuilder info, String pageId) {
        StatisticsSender.send(info, pageId);
    }

    /**
     * First reports and clears any pending batch. Then it adds the UserMainPageInfo items from the
     * first visible position to the last, skipping items of other types.
     */
    public final void collectVisibleUsers(RecyclerView recyclerView, Set<UserMainPageInfo> exposedUsers) {
        if (recyclerView.getAdapter() instanceof CommentLoaderParams) {
            reportExposures();
            CommentLoaderParams adapter = (CommentLoaderParams) recyclerView.getAdapter();
            // Assumes a LinearLayoutManager; with any other layout manager this cast throws
            // ClassCastException.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is visible, which
            // ends the loop at once. The getDataCount bound keeps positions within the adapter's
            // data.
            while (firstVisibleItemPosition >= 0 && firstVisibleItemPosition <= lastVisibleItemPosition && firstVisibleItemPosition < adapter.getDataCount()) {
                Object item = adapter.getItem(firstVisibleItemPosition);
                if (item instanceof UserMainPageInfo) {
                    exposedUsers.add((UserMainPageInfo) item);
                }
                firstVisibleItemPosition++;
            }
        }
    }

    public void reportExposures() {
        if (!StringUtils.isEmpty(this.exposedUsers)) {
            // Seconds since tracking started, rounded up
            long ceil = (long) Math.ceil((SystemClock.elapsedRealtime() - this.startTime) * 1.0f / 1000.0f);
            List<ActionInfoBuilder> linkedList = new LinkedList<>();
            for (UserMainPageInfo userMainPageInfo : this.exposedUsers) {
                // Every user in the batch gets the same duration; for example, 2500 ms since
                // startTime gives ceil(2.5) = 3.
                ActionInfoBuilder create = ActionFactory.getInstance().create("duration", ceil);
                create.put("id", userMainPageInfo.getUserInfo().getUserId());
                create.put("type", Integer.valueOf(1));
                // reqId is added only when the user has extend info.
                if (userMainPageInfo.getUserInfo().getExtendInfo() != null) {
                    create.put("reqId", userMainPageInfo.getUserInfo().getExtendInfo().getReqId());
                }
                linkedList.add(create);
            }
            ActionInfoBuilder createWithList = ActionFactory.getInstance().createWithList("objects", linkedList);
            // All per-user entries go into a single event under "objects", tagged with the page
            // id.
            sendLog(ActionFactory.forType(27).put("subjectType", Integer.valueOf(3)).putString("pageId", this.pageId).add(createWithList), this.pageId);
            // Clearing the set here stops the next report from sending these users again.
            this.exposedUsers.clear();
        }
    }

    public void startTracking(RecyclerView recyclerView, String pageId) {
        if (recyclerView != null) {
            this.pageId = pageId;
            // Because pageId is set first, any batch still pending from earlier is reported under
            // the new page id.
            reportExposures();
            collectVisibleUsers(recyclerView, this.exposedUsers);
            this.startTime = SystemClock.elapsedRealtime();
            recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    /** The tracker of a view that is exposed by itself rather than as a card of a list. */
    public static ExposureTracker of(View view) {
        return new ExposureTracker();
    }

    /** Calls back once the view has stayed on screen for the given time (ms). */
    public void track(View view, Callback2<View> onExposed, long delay) {
        // The check runs once, after the delay. If the view is not shown at that moment, onExposed
        // is never called and nothing retries.
        view.postDelayed(() -> {
            if (view.isShown()) {
                onExposed.accept(view);
            }
        }, delay);
    }
}
