package unnamed;

import android.app.Activity;

/** Opens the page that explains how points are earned and spent. */
public class PointsQaHelper {
    public static void open(Activity activity) {
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .path("/browser")
                .param("title", "积分说明")
                .param("url", "http://docs.example/points/qa.html")
                .build());
    }
}
