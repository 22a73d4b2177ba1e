/*
 * Builds the feedback screen's FeedbackApi from the shared RetrofitClient, against the configured
 * root URL.
 */
package unnamed;

import com.vallenix.android.setting.feedback.FeedbackActivity;

public final class FeedbackApiFactory {

    public static FeedbackActivity.FeedbackApi getApi() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), FeedbackActivity.FeedbackApi.class);
    }
}
