/*
 * Gives the camera test fragment typed access to its layout: inflate builds
 * device_test_camera_fragment, casts the root to LinearLayout and hands it to the private
 * constructor, which looks up each child view once by ID. The fields cover the YUV video preview,
 * a switch with its title and tip, the two step indicators with their labels and a check mark, a
 * divider, and the fail and OK buttons.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.Switch;
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** Binding for device_test_camera_fragment.xml: the views that its screen looks up. */
public final class DeviceTestCameraFragmentBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final YUVVideoView videoView;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView selfieSegTitle;
    @NonNull
    public final TextView selfieSegTip;
    @NonNull
    public final Switch selfieSegSwitch;
    @NonNull
    public final TextView stepOneIndex;
    @NonNull
    public final TextView stepTwoIndex;
    @NonNull
    public final TextView stepOneLabel;
    @NonNull
    public final TextView stepTwoLabel;
    @NonNull
    public final ImageView stepOneCheck;
    @NonNull
    public final View stepDivider;
    @NonNull
    public final TextView cameraFailButton;
    @NonNull
    public final TextView cameraOkButton;

    /**
     * The lookups are plain findViewById calls with no check, so each ID must exist in the layout
     * with the declared type. A missing ID leaves its field null, and a view of another type makes
     * the assignment throw ClassCastException.
     */
    private DeviceTestCameraFragmentBinding(@NonNull LinearLayout root) {
        this.root = root;
        videoView = root.findViewById(R.id.videoView);
        contentContainer = root.findViewById(R.id.contentContainer);
        selfieSegTitle = root.findViewById(R.id.selfieSegTitle);
        selfieSegTip = root.findViewById(R.id.selfieSegTip);
        selfieSegSwitch = root.findViewById(R.id.selfieSegSwitch);
        stepOneIndex = root.findViewById(R.id.stepOneIndex);
        stepTwoIndex = root.findViewById(R.id.stepTwoIndex);
        stepOneLabel = root.findViewById(R.id.stepOneLabel);
        stepTwoLabel = root.findViewById(R.id.stepTwoLabel);
        stepOneCheck = root.findViewById(R.id.stepOneCheck);
        stepDivider = root.findViewById(R.id.stepDivider);
        cameraFailButton = root.findViewById(R.id.cameraFailButton);
        cameraOkButton = root.findViewById(R.id.cameraOkButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeviceTestCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so inflation creates no layout params from the
        // root's XML attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceTestCameraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a non-null parent supply layout params; the view
        // is added below only when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.device_test_camera_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeviceTestCameraFragmentBinding((LinearLayout) root);
    }
}
