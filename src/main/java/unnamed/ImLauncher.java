package unnamed;

import android.view.View;

import com.vallenix.android.business.ke.data.Lecture;

/** Opens the customer-service chat about a lecture (its course prefix and id go with it). */
public class ImLauncher {

    public static void launch(View view, String kePrefix, Lecture lecture) {
        Router.getInstance().open(view.getContext(), new RouteRequest.Builder()
                .path("/kefu/chat")
                .param("kePrefix", kePrefix)
                .param("lectureId", lecture == null ? 0 : lecture.getId())
                .build());
    }
}
