/*
 * Help screen that shows a group number passed as a request parameter and lets the user copy it to
 * the clipboard. onCreate decides whether the number section appears at all. The copy button,
 * wired only when a number exists, copies the number, shows a toast and reports the click to the
 * Sensors Data analytics helper.
 */
package com.vallenix.android.ke.my.detail.help;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ke.databinding.JoinQqGroupHelpActivityBinding;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ArrayJoiner;
import unnamed.ToastHelper;
import unnamed.StatusBarUtils;

@Route("/episode/joinGroup/help/qq")
public class JoinQQGroupHelpActivity extends BaseActivity {

    @ViewBinding
    private JoinQqGroupHelpActivityBinding binding;

    /**
     * Read in onCreate to fill the display and again on each copy, so the copied value is the one
     * shown.
     */
    @RequestParam
    private String qqGroupNumber;

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the number counts as empty, the whole container is hidden and no copy listener is
        // attached, so onCopyClick can run only when a number is displayed.
        if (ArrayJoiner.isEmpty(qqGroupNumber)) {
            binding.groupNumberContainer.setVisibility(View.GONE);
        } else {
            binding.groupNumberContainer.setVisibility(View.VISIBLE);
            binding.groupNumber.setText(qqGroupNumber);
            binding.copyButton.setOnClickListener(v -> onCopyClick(v));
        }
    }

    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        copyToClipboard(qqGroupNumber);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Puts the value on the system clipboard as plain text with an empty label, replacing the
     * current primary clip, then shows a "copied" toast.
     */
    public final void copyToClipboard(String copyedValue) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", copyedValue);
        cm.setPrimaryClip(clip);
        ToastHelper.show("已复制");
    }

}
