/*
 * Static helpers for a user's auth badges: checking a UserInfo for an auth type equal to 6,
 * filling a horizontal RecyclerView with the member info and auth types, and opening the auth web
 * page through the router.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.AuthType;
import com.vallenix.android.business.moment.bean.UserInfo;

public class AuthUtils {
    public static boolean hasVipAuthType(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        // A null array and null entries are skipped, so such input gives false instead of an
        // exception.
        AuthType[] authTypes = userInfo.getAuthTypes();
        int i = 0;
        while (authTypes != null && i < authTypes.length) {
            if (authTypes[i] != null && authTypes[i].getAuthType() == 6) {
                return true;
            }
            i++;
        }
        return false;
    }

    public static void bindAuthList(UserInfo userInfo, RecyclerView recyclerView) {
        // The list is hidden when there is no user, or when the user neither shows VIP nor has any
        // auth types. A user with showVip true and no auth types still gets a visible list.
        if (userInfo == null || (!userInfo.isShowVip() && CollectionUtils.isEmpty(userInfo.getAuthTypes()))) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new MemberAdapter(userInfo.getMemberInfo(), userInfo.getAuthTypes());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public static void openAuthPage(Context context) {
        StatisticsLogger.logEvent(30040516L);
        String url = ApiHosts.depotHost + "/examplecorp-auth/index.html";
        Router router = Router.getInstance();
        // The page opens on the browser route with no title bar, a floating bar and light mode.
        RouteRequest.Builder uRLBuilder = new RouteRequest.Builder()
                .path("/browser")
                .extra("hasTitleBar", Boolean.FALSE);
        router.open(context, uRLBuilder
                .extra("isFloatBar", Boolean.TRUE)
                .extra("isLightMode", Boolean.TRUE)
                .extra("url", url)
                .build());

    }
}
