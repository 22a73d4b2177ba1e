/*
 * Supplies a SmartRefreshLayout header that shows a spinning progress image while a refresh runs.
 * Only onStateChanged does work. ReleaseToRefresh shows the image, Refreshing starts the rotation,
 * and RefreshFinish or None stops it and hides the image again. The other header callbacks are
 * left empty. Every constructor ends in initView, so the image exists before any state change
 * arrives.
 */
package com.vallenix.android.home.moment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.moment.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import unnamed.ToastHelper;

public class HomePullRefreshHeader extends RelativeLayout implements RefreshHeader {

    public ImageView progressView;
    /**
     * Built on the first Refreshing state and reused for every later refresh; null until then,
     * which stopAnimation checks.
     */
    public ObjectAnimator animator;

    public HomePullRefreshHeader(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so initView
        // runs exactly once per instance.
        this(context, null);
    }

    public HomePullRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePullRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return null;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed, such as pulling down, leave the image as it is.
        switch (newState) {
            case ReleaseToRefresh:
                progressView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
                startAnimation();
                break;
            case RefreshFinish:
            case None:
                // end() jumps the rotation to 360 degrees, which looks the same as 0, so the image
                // is upright when hidden.
                stopAnimation();
                progressView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    public final void stopAnimation() {
        if (animator == null) {
            return;
        }
        animator.end();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's layout params from XML are not applied; its
        // size comes from addView below.
        View root = inflater.inflate(R.layout.home_pull_refresh_header, null);
        progressView = root.findViewById(R.id.home_pull_refresh_progress);
        progressView.setVisibility(View.GONE);
        // -1 is MATCH_PARENT for the width; the height is 45 passed through ToastHelper.dpToPx.
        addView(root, -1, ToastHelper.dpToPx(45));
    }

    public final void startAnimation() {
        if (animator == null) {
            // 0 to 360 degrees in 500 ms, linear and repeating without end, gives two full turns
            // per second at constant speed.
            animator = ObjectAnimator.ofFloat(progressView, "rotation", 0f, 360f);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // On each later refresh, start() runs the same animator again from 0 degrees.
        animator.start();
    }

}
