/*
 * Shows the available video qualities as a tappable list over a mask and reports a choice to a
 * QualitySelectListener. bindQualities rebuilds one row per MediaMeta and highlights the selected
 * format. Tapping the mask hides the view, tapping another quality notifies the listener, and each
 * click is passed to the analytics tracker.
 */
package com.vallenix.android.module.video.play.mp4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.Mp4QualitySwitchViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.DimenUtils;
import unnamed.ScreenUtils;

/**
 * <pre>
 *     功能:
 *          支持的格式。
 * </pre>
 */
public class Mp4QualitySwitchView extends FbLinearLayout {

    public Mp4QualitySwitchViewBinding binding;

    public QualitySelectListener listener;

    public Mp4QualitySwitchView(Context context) {
        super(context);
    }

    public Mp4QualitySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mp4QualitySwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {

        super.initView(context, inflater, attrs);

        // Inflated with attachToParent true, so the binding's root becomes a child of this layout.
        binding = Mp4QualitySwitchViewBinding.inflate(inflater, this, true);
        binding.maskView.setOnClickListener(v -> hideSelf(v));
        // Giving the list its own click handler makes it clickable, so taps on its background are
        // consumed and only recorded instead of reaching views beneath.
        binding.qualityList.setOnClickListener(v -> onBackgroundClick(v));
    }

    public void bindQualities(List<MediaMeta> metaList, int selectedQuality) {

        // Old rows are removed first so rebinding does not duplicate entries.
        binding.qualityList.removeAllViews();
        for (MediaMeta meta : metaList) {

            int quality = meta.getFormat();

            TextView textView =
                    (TextView) ScreenUtils.inflate(binding.qualityList, R.layout.mp4_quality_item_view, false);
            ScreenUtils.addView(binding.qualityList, textView, ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.dp2px(55));
            // The label comes from MEDIA_QUALITY_DESC; a format missing from that map gives a null
            // label.
            textView.setText(MediaMeta.MEDIA_QUALITY_DESC.get(quality));
            // Opaque ARGB colours: blue for the selected format, white for the rest.
            textView.setTextColor(quality == selectedQuality ? 0xFF3C7CFC : 0xFFFFFFFF);
            // selectedQuality is captured at bind time, so the highlight and the same-quality
            // check stay as bound until bindQualities runs again; the view does not hide itself
            // after a choice.
            textView.setOnClickListener(v -> onMetaClicked(quality, selectedQuality, meta, v));
        }
    }

    @SensorsDataInstrumented
    private void hideSelf(View v) {
        setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMetaClicked(int quality, int selectedQuality, MediaMeta meta, View v) {
        // Tapping the current quality only records the click.
        if (quality != selectedQuality) {

            if (listener != null) {

                listener.onQualitySelected(meta);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(QualitySelectListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    public static void onBackgroundClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface QualitySelectListener {

        void onQualitySelected(MediaMeta newMeta);
    }
}
