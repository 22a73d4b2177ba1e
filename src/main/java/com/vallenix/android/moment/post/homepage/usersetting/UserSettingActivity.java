/*
 * Settings screen opened through the "/moment/user_setting" route. Its three click handlers use
 * Router to open the black list, the fund page, or a browser page with the user licence. The fund
 * and licence handlers also log a statistics event after opening.
 */
package com.vallenix.android.moment.post.homepage.usersetting;

import butterknife.OnClick;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.router.annotation.Route;

import unnamed.ApiHosts;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.StatisticsLogger;

@Route("/moment/user_setting")
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.moment_user_setting_activity;
    }

    @OnClick
    public void blackList() {
        Router.getInstance().open(getBaseActivity(), new RouteRequest.Builder()
                .uri("/moment/black_list")
                .build());
    }

    @OnClick
    public void profitManage() {
        Router.getInstance().open(getBaseActivity(), "/moment/fund");
        StatisticsLogger.logEvent(30060025L);
    }

    @OnClick
    public void userLicence() {
        // The URL is built from the configured ApiHosts.wwwHost, so it follows whichever host is
        // set at run time.
        String userLicenceUrl = ApiHosts.wwwHost + "/fpr/example-benefit/group";
        // The browser route receives both the page title and the URL as params.
        Router.getInstance().open(getBaseActivity(), new RouteRequest.Builder()
                .uri("/browser")
                .addParam("title", getString(R.string.moment_user_licence))
                .addParam("url", userLicenceUrl)
                .build());
        StatisticsLogger.logEvent(30080014L);
    }

}
