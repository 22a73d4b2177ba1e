/*
 * Renders the chosen lecture's HTML description in a web view that scrolls inside a
 * NestedScrollView. The fragment watches the detail LiveData of a hosting activity that implements
 * SaleDetailProvider. Each new value rebuilds and reloads the whole page through loadDescription.
 */
package com.vallenix.android.ke.sale.detail.tab.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.webview.FbWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.nio.charset.StandardCharsets;

import unnamed.SaleDetailProvider;

public class LectureDetailFragment extends FbFragment {

    public FbWebView webView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        // The outer scroll view does the scrolling, so the web view gets wrap-content height and
        // grows to the full height of its content.
        NestedScrollView nestedScrollView = new NestedScrollView(context);
        ConstraintLayout layout = new ConstraintLayout(context);
        nestedScrollView.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new FbWebView(container.getContext());
        layout.addView(webView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.constrainedWidth = true; // 使用constraint后，相当于水平方向上复写了默认的wrap content.
        // The width follows the parent but is capped at the webview_width_max dimension.
        // Constraining both the left and right edges to the parent centers the view once the cap
        // applies.
        layoutParams.matchConstraintMaxWidth = context.getResources().getDimensionPixelOffset(R.dimen.webview_width_max);
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        webView.setLayoutParams(layoutParams);
        return nestedScrollView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a SaleDetailProvider host nothing is loaded. Observing with the view lifecycle
        // owner stops the updates once the view is destroyed.
        if (getActivity() instanceof SaleDetailProvider) {
            ((SaleDetailProvider) getActivity()).get().getLiveData().observe(getViewLifecycleOwner(), this::loadDescription);
        }
    }

    public final void loadDescription(LectureSPUDetail detail) {
        // A null detail or a missing chosen lecture yields an empty body rather than an error.
        String desc = detail == null || detail.getChosenLecture() == null ? "" : detail.getChosenLecture().getDesc();
        // The style resets paragraph and body margins so the content sits flush with the view
        // edges; the description fills the single %s.
        String style = "<html>"
                + "<head>"
                + "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">"
                +"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style type=\"text/css\">"
                + "p{margin-block-start: 0px;margin-block-end: 0px;}"
                + "body{margin:0px;}"
                + "</style>"
                + "</head>"
                + "<body>%s</body>"
                + "<html>";
        // Fixed pixel widths in the description become 100% and fixed pixel heights are dropped.
        // An element with width="800px" height="600px" then shrinks to the view width instead of
        // overflowing it.
        String finalHtml = String.format(style, desc)
                .replaceAll("width=\"[0-9]+px\"", "width=\"100%\"")
                .replaceAll("height=\"[0-9]+px\"", "");
        // Loading the page as base64 keeps characters such as '#' and '%' in the HTML from being
        // misread, which plain loadData data would require escaping. The UTF-8 bytes match the
        // charset declared to the web view.
        String encodedHtml = Base64.encodeToString(finalHtml.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        webView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
        // The same data, MIME type and encoding are passed to the analytics helper after the load.
        SensorsDataAutoTrackHelper.loadData2(webView, encodedHtml, "text/html; charset=UTF-8", "base64");
    }
}
