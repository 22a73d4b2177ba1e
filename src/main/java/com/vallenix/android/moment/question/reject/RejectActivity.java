/*
 * Screen for rejecting the question named by the questionId path variable. It shows four fixed
 * reasons in a two-column single-choice group and keeps the current choice in selectedReason
 * through the group's callback. It also limits the comment box to maxInputLength characters. On
 * submit it sends the reason code and the comment on the io scheduler. A successful response whose
 * data is true shows a success toast, sets RESULT_OK and closes the screen; any other outcome
 * shows a failure toast and leaves the screen open for another try.
 */
package com.vallenix.android.moment.question.reject;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.selectable.SelectableGroup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionApi;
import unnamed.DimensionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MaxLengthFilter;
import unnamed.RejectRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.LayoutItemViewFactory;
import unnamed.EmptyObserver;

@Route("/moment/question/reject/{questionId}")
public class RejectActivity extends BaseActivity {
    @BindView(R.id.reject_reason_group)
    public SelectableGroup<RejectReason> rejectReasonGroup;
    @BindView(R.id.edit_text)
    public EditText editText;
    @BindView(R.id.submit)
    public TextView submitView;
    @PathVariable
    private long questionId;
    /**
     * Set before onCreate returns, so onSubmitClick reads its code without a null check.
     */
    public RejectReason selectedReason;
    public final int maxInputLength = 30;

    /**
     * Selection callback from the reason group; it stores the reason that was chosen.
     */
    private void setSelectedReason(RejectReason rejectReason, List list) {
        selectedReason = rejectReason;
    }


    @Override
    public int getLayoutId() {
        return R.layout.moment_question_reject_activity;
    }

    /**
     * Codes 1 to 4 are what onSubmitClick later passes as the reason argument of rejectQuestion.
     * The first reason is marked selected so the group opens with a choice already made.
     */
    public final List<RejectReason> createRejectReasons() {
        List<RejectReason> rejectReasons = new ArrayList<>();
        RejectReason qsmh = new RejectReason(1, "问题模糊");
        qsmh.setSelected(true);
        rejectReasons.add(qsmh);
        rejectReasons.add(new RejectReason(2, "涉及法规"));
        rejectReasons.add(new RejectReason(3, "问题不熟悉"));
        rejectReasons.add(new RejectReason(4, "其他原因"));
        return rejectReasons;
    }

    public final void submitReject(long questionId, int reason, RejectRequest info) {
        QuestionApi.getInstance().rejectQuestion(questionId, reason, info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseRsp<Boolean>>() {

                    @Override
                    public void onNext(BaseRsp<Boolean> booleanBaseRsp) {
                        super.onNext(booleanBaseRsp);
                        // The response must be successful and its data must be TRUE. A successful
                        // response that carries false or null still shows the failure toast.
                        if (booleanBaseRsp != null && booleanBaseRsp.isSuccess() &&
                                booleanBaseRsp.getData() != null && booleanBaseRsp.getData() == Boolean.TRUE) {
                            ToastUtils.showShort("提交成功");
                            // RESULT_OK tells a caller that opened this screen for a result that
                            // the rejection was accepted.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort("提交失败");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two columns, items 52.5 dp tall with 20 dp spacing. multiSelect and allowDeselect are
        // off, so the group is set for a single choice that cannot be cleared by tapping it again.
        SelectableGroup.Options options =
                new SelectableGroup.Options.Builder()
                        .spanCount(2)
                        .itemHeight(DimensionUtils.dp2px(52.5f))
                        .itemSpacing(DimensionUtils.dp2px(20.0f))
                        .multiSelect(false)
                        .allowDeselect(false)
                        .build();
        rejectReasonGroup.setup(
                new LayoutItemViewFactory(R.layout.moment_question_reject_item_view),
                this::setSelectedReason,
                options);

        List<RejectReason> reasons = createRejectReasons();
        // selectedReason starts at the first preselected reason. If none is marked, the first
        // reason is chosen and flagged in the list before that list is handed to the group.
        for (RejectReason reason : reasons) {
            if (reason.isSelected()) {
                selectedReason = reason;
                break;
            }
        }
        if (selectedReason == null) {
            selectedReason = reasons.get(0);
            selectedReason.setSelected(true);
        }

        rejectReasonGroup.setData(reasons);
        // Input is capped at 30 characters, and the filter gets a message that states that limit.
        MaxLengthFilter filter = new MaxLengthFilter(maxInputLength, String.format("最多输入%s字", maxInputLength));
        editText.setFilters(new InputFilter[]{filter});

        submitView.setOnClickListener(this::onSubmitClick);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        RejectRequest info = new RejectRequest();
        info.setComment(editText.getText().toString());
        // Sends the chosen reason code and the comment text, which may be an empty string.
        submitReject(questionId, selectedReason.getReason(), info);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
