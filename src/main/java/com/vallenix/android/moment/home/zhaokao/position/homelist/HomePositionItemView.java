/*
 * Renders one position as a card, showing each field only when it has a value. bindWithListener
 * fills the views from a PositionInfo, stores the activity, and wires two actions. Tapping the
 * card routes to the position detail page and then calls an optional extra listener. Tapping the
 * feedback button shows a popup and dims the activity window until the popup closes. Confirming in
 * the popup marks the position uninterested through TagApi and, on success, reports it to the
 * caller's callback.
 */
package com.vallenix.android.moment.home.zhaokao.position.homelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentHomePositionItemViewBinding;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoView;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.TimeFormatUtils;
import unnamed.TagApi;
import unnamed.ValueCallback2;
import unnamed.Router;

public class HomePositionItemView extends FbLinearLayout {
    public FbActivity activity;
    public MomentHomePositionItemViewBinding binding;

    public HomePositionItemView(Context context) {
        super(context);
    }

    public HomePositionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePositionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = MomentHomePositionItemViewBinding.inflate(inflater, this, true);
    }

    public void bind(FbActivity activity, PositionInfo positionInfo, ValueCallback2<PositionInfo> noRecommendCallback) {
        bindWithListener(activity, positionInfo, noRecommendCallback, null);
    }

    public void bindWithListener(FbActivity activity, PositionInfo positionInfo,
                                 ValueCallback2<PositionInfo> noRecommendCallback, OnClickListener itemClickListener
    ) {
        // A null position returns before anything is set, leaving the previous content, listeners
        // and activity in place.
        if (positionInfo == null) {
            return;
        }
        // Stored for setBackgroundAlpha, which dims this activity's window while the popup is
        // open.
        this.activity = activity;
        binding.positionName.setText(positionInfo.positionName);
        bindBasicInfo(positionInfo);
        // Each labeled line is hidden entirely when its value is empty.
        bindLabeledText("工作单位", positionInfo.unit, binding.positionCompany);
        bindLabeledText("公告来源", positionInfo.articleName, binding.positionSource);
        bindLocationAndDate(positionInfo);
        binding.feedback.setOnClickListener(v -> onFeedbackClick(positionInfo, noRecommendCallback, v));
        // The whole card is the click target; navigation happens first, then the optional listener
        // runs.
        setOnClickListener(v -> onItemClick(positionInfo, itemClickListener, v));
    }

    public final void bindBasicInfo(PositionInfo positionInfo) {
        if (!StringUtils.isEmpty(positionInfo.examType)) {
            binding.course.setText(positionInfo.examType);
            binding.course.setVisibility(View.VISIBLE);
        } else {
            binding.course.setVisibility(View.GONE);
        }
        // For example, recruitNum 3 renders as "招3人" with only the 3 colored, because SpanUtils
        // applies setForegroundColor to the segment appended just before it. Zero or negative
        // hides the view.
        if (positionInfo.recruitNum > 0) {
            SpanUtils spanUtils = new SpanUtils()
                    .append("招")
                    .append(positionInfo.recruitNum + "")
                    .setForegroundColor(getResources().getColor(R.color.fb_yellow))
                    .append("人");
            binding.recruitNum.setText(spanUtils.create());
            binding.recruitNum.setVisibility(View.VISIBLE);
        } else {
            binding.recruitNum.setVisibility(View.GONE);
        }
        // Always shown, even for 0, as the number plus a percent sign; for example, 85 becomes
        // "85%".
        binding.matchContainer.matchDegree.setText(positionInfo.matchDegree + "%");
    }

    public final void bindEnrollStatus(int enrollStatus) {
        int enrollStatusColor = ZhaokaoView.getEnrollStatusTextColor(getContext(), enrollStatus);
        // A text color of 0 from ZhaokaoView is treated as no status to show.
        if (enrollStatusColor == 0) {
            binding.enrollStatus.setVisibility(View.GONE);
        } else {
            int iconId = ZhaokaoView.getEnrollStatusIcon(getContext(), enrollStatus);
            binding.enrollStatus.setIcon(iconId);
            binding.enrollStatus.setTextColor(enrollStatusColor);
            binding.enrollStatus.setText(ZhaokaoView.getEnrollStatusText(enrollStatus));
            binding.enrollStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the label and value with an 8 dp gap, the label in a fixed color and the value in
     * fb_black. An empty or null value hides the whole line, label included.
     */
    public final void bindLabeledText(String label, String value, TextView textView) {
        if (!TextUtils.isEmpty(value)) {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(label)
                    .setForegroundColor(0xFF9DA4B9)
                    .appendSpace(DensityUtils.dp2px(8.0F))
                    .append(value)
                    .setForegroundColor(getResources().getColor(R.color.fb_black));
            textView.setText(spanUtils.create());
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public final void bindLocationAndDate(PositionInfo positionInfo) {
        if (!StringUtils.isEmpty(positionInfo.province)) {
            binding.region.setText(positionInfo.province);
            binding.region.setVisibility(View.VISIBLE);
            // The spacer is toggled together with the region, so no stray gap remains when there
            // is no province.
            binding.regionSpace.setVisibility(View.VISIBLE);
        } else {
            binding.region.setVisibility(View.GONE);
            binding.regionSpace.setVisibility(View.GONE);
        }
        long now = positionInfo.date;
        // Only a positive date is formatted; 0 or less hides the date view.
        if (now > 0) {
            String dateString = TimeFormatUtils.formatDate(now);
            binding.date.setText(dateString);
            binding.date.setVisibility(View.VISIBLE);
        } else {
            binding.date.setVisibility(View.GONE);
        }
        bindEnrollStatus(positionInfo.enrollStatus);  // Enrolling status
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(PositionInfo positionInfo, ValueCallback2<PositionInfo> noRecommendCallback, View v) {
        showNoRecommendPopup(positionInfo, noRecommendCallback);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onItemClick(PositionInfo positionInfo, OnClickListener itemClickListener, View v) {
        Router.getInstance().open(getContext(), String.format("/moment/position/detail/%d", positionInfo.positionId));
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows a dropdown under the feedback button and dims the activity window to half opacity. The
     * dismiss listener restores full opacity, so any way the popup closes undoes the dimming.
     */
    public final void showNoRecommendPopup(PositionInfo positionInfo, ValueCallback2<PositionInfo> noRecommendCallback) {
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(getContext(), R.layout.moment_position_no_recommend_pop, null);
        // Tapping anywhere in the popup content confirms.
        contentView.setOnClickListener(v -> {
            onNoRecommendConfirm(positionInfo, noRecommendCallback, popupWindow, v);
        });
        // Focusable, so the popup takes input while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(this::resetBackgroundAlpha);
        popupWindow.showAsDropDown(binding.feedback);
        setBackgroundAlpha(0.5f);
    }

    @SensorsDataInstrumented
    private void onNoRecommendConfirm(PositionInfo positionInfo,
                                      ValueCallback2<PositionInfo> noRecommendCallback,
                                      PopupWindow popupWindow, View v
    ) {
        // The request is sent and the popup closed at once, without waiting. The callback and
        // toast run only on a successful response, and the returned Boolean is not inspected.
        TagApi.getInstance()
                .markUninterested(positionInfo.positionId)
                .subscribe(new BaseRspObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean success) {
                        if (noRecommendCallback != null) {
                            noRecommendCallback.accept(positionInfo);
                        }
                        ToastUtils.showShort(R.string.moment_uninterest_tip);
                    }
                });
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void resetBackgroundAlpha() {
        setBackgroundAlpha(1.0f);
    }

    /**
     * Changes the alpha of the whole activity window, not just this view. bind must have stored
     * activity first, because activity is null before that.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Hiding the feedback button also removes the only way this view opens the popup.
     */
    public void setFeedbackVisible(boolean visible) {
        binding.feedback.setVisibility(visible ? VISIBLE : GONE);
    }
}
