/*
 * A consent dialog that cannot be cancelled. Its description turns three bracketed titles into
 * bold, colored links without underline that open the user agreement, the privacy policy and the
 * short privacy terms. Agreeing records consent with PrivacyManager and then passes true to the
 * result callback; disagreeing passes false without recording anything, and both then dismiss.
 * Every click handler reports its view to Sensors after acting.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.account.R;
import com.vallenix.android.module.account.databinding.AccountLoginUserPrivacyDialogBinding;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrivacyAgreementDialog extends BaseDialog {
    /**
     * Gets true when the user agrees and false when the user disagrees.
     */
    public final ValueCallback2<Boolean> resultCallback;
    public AccountLoginUserPrivacyDialogBinding binding;


    public PrivacyAgreementDialog(
            @NonNull Context context,
            DialogManager dialogManager,
            ValueCallback2<Boolean> resultCallback
    ) {
        super(context, dialogManager, null);
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountLoginUserPrivacyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run after the binding is inflated, since it writes into binding.description.
        initDescription();

        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        setCancelable(false);
        binding.agree.setOnClickListener(this::onAgreeClicked);
        binding.disagree.setOnClickListener(this::onDisagreeClicked);
    }

    public void agree() {
        // Consent is stored before the callback runs, so the callback already sees the agreed
        // state.
        PrivacyManager.markAgreed();
        resultCallback.accept(true);
        dismiss();
    }

    public void disagree() {
        resultCallback.accept(false);
        dismiss();
    }

    public int getLinkColor() {
        return getContext().getResources().getColor(R.color.account_span_blue);
    }

    public final void initDescription() {
        String description = getContext().getResources().getString(R.string.account_login_privacy_dialog_desc);
        SpannableString spannableString = new SpannableString(description);

        setLinkSpan(spannableString, description, "《用户协议》", this::onUserAgreementClicked);
        setLinkSpan(spannableString, description, "《隐私政策》", this::onPrivacyPolicyClicked);
        setLinkSpan(spannableString, description, "《隐私条款简版》", this::onPrivacySummaryClicked);

        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        binding.description.setMovementMethod(LinkMovementMethod.getInstance());
        binding.description.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public final void setLinkSpan(SpannableString ss, String text, String id, View.OnClickListener listener) {
        // Only the first occurrence is linked. The description resource must contain each title,
        // because indexOf otherwise gives -1 and setSpan rejects a negative start.
        int startIndex = text.indexOf(id);
        ss.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View view) {
                listener.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calls super first so the base link styling applies before the color, underline
                // and bold settings override it.
                super.updateDrawState(ds);
                ds.setColor(getLinkColor());
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, startIndex, startIndex + id.length(), 0);
    }

    //region 神策埋点
    @SensorsDataInstrumented
    private void onPrivacySummaryClicked(View view) {
        PrivacyWebPages.openPrivacySummary(getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrivacyPolicyClicked(View view) {
        PrivacyWebPages.openPrivacyPolicy(getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUserAgreementClicked(View view) {
        PrivacyWebPages.openUserAgreement(getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAgreeClicked(View view) {
        agree();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDisagreeClicked(View view) {
        disagree();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    //endregion
}
