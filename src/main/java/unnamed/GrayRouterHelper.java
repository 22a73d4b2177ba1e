/*
 * Routes a request either to a new implementation under gray control or to the legacy one, and
 * records which branch ran. route takes the gray branch when the extras force it or GrayConfig
 * enables the tag. Otherwise routeLegacy rewrites the URL path under /legacy and sends a copied
 * request through Router. Both branches log the URL with the branch name and tag.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.log.logback.ExternalMarker;

import dagger.Lazy;

/**
 * 灰度路由的辅助类。
 */
public class GrayRouterHelper {

    public static void logRoute(RouteRequest request, String method, String tag) {
        LogHolder.logger.debug(ExternalMarker.create("gray_router", "method", method, "name", tag), request.getUrl());
        // Besides the structured logger entry, debug builds also write the URI, branch and tag to
        // the Android log.
        if (FbAppConfig.getInstance().isDebug()) {
            Log.e("GrayRouter", String.format("uri=%s,method=%s,name=%s",
                    request.getUrl(), method, tag));
        }
    }

    public static boolean isNotLegacy(Bundle extras) {
        // Only a string extra equal to true, ignoring case, counts; null extras, a missing key or
        // any other text gives false.
        return extras != null && Boolean.parseBoolean(extras.getString("notLegacy"));
    }

    public static boolean bypassGray(String tag, Bundle extras) {
        return isNotLegacy(extras) || isGrayEnabled(tag);
    }

    public static boolean isGrayEnabled(String tag) {
        return GrayConfig.getInstance().isEnabled(tag);
    }

    /**
     * 路由路径，实现入口灰度控制。
     * @param context       上下文对象。
     * @param extras        路由参数。这里从该参数中获取强制使用灰度的标识。
     * @param tag           路由标识。用于决策是否路由到旧的实现。
     * @param handler       路由拦截处理器。
     * @param request       路由请求。
     * @param grayTask      灰度路由。即路由到新的实现。
     * @return              路由结果。
     */
    public static boolean route(@NonNull Context context, @Nullable Bundle extras, @NonNull String tag,
                                @Nullable RouteHandler handler, @NonNull RouteRequest request, Lazy<Boolean> grayTask) {
        boolean result;
        if (bypassGray(tag, extras)) {
            // grayTask is a dagger Lazy, so the gray route is computed only on this branch, and
            // its boolean becomes the result.
            result = grayTask.get();
            logRoute(request, "gray", tag);
        } else {
            result = routeLegacy(context, handler, request);
            logRoute(request, "legacy", tag);
        }
        return result;
    }

    public static boolean routeLegacy(Context context, RouteHandler handler, RouteRequest request) {
        Uri uri = Uri.parse(request.getUrl());
        final Uri legacyUri = uri.buildUpon()
                .path("/legacy" + uri.getPath())
                .build();
        return Router.getInstance().route(context, handler,
                new RouteRequest.Builder().uri(legacyUri.toString()).requestCode(request.getRequestCode())
                        .bundle(request.getBundle()).transition(request.getEnterAnim(), request.getExitAnim())
                        .flags(request.getFlags()).build(), null);
    }
}
