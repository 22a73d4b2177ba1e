/*
 * Builds a horizontal row with a toggleable checkbox image and a styled sentence whose two linked
 * phrases open the user agreement and the privacy policy. Styled attributes supply the colors,
 * text size, checkbox size and drawable, and each falls back to a resource or fixed default. The
 * agreed state exists only as the checkbox's selected flag. The click callbacks are read into the
 * text spans once, during init, so assigning them after construction does not change the links
 * already built.
 */
package com.vallenix.android.module.account.login

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.module.account.R
import kotlin.math.max
import unnamed.DimenUtils
import unnamed.PrivacyWebPages

class PrivacyAgreementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val checkBox: ImageView
    private val agreementText: TextView

    var privacyClickCallback: OnClickListener? = OnClickListener {
        PrivacyWebPages.openPrivacyPolicy(it.context)
    }

    var agreementClickCallback: OnClickListener? = OnClickListener {
        PrivacyWebPages.openUserAgreement(it.context)
    }

    /**
     * Mirrors the checkbox's selected flag directly and keeps no separate field.
     */
    var isPrivacyAgreed: Boolean
        get() = checkBox.isSelected
        set(value) {
            checkBox.isSelected = value
        }

    init {
        orientation = HORIZONTAL
        // The checkbox's negative margins place it partly outside this layout, and turning off
        // clipping keeps that part drawn.
        clipChildren = false
        clipToPadding = false

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PrivacyAgreementView)
        val normalTextColor = ta.getColor(
            R.styleable.PrivacyAgreementView_normalTextColor,
            ResourcesCompat.getColor(context.resources, R.color.fb_gray, null)
        )
        val privacyTextColor = ta.getColor(
            R.styleable.PrivacyAgreementView_privacyTextColor,
            ResourcesCompat.getColor(context.resources, R.color.fb_blue, null)
        )
        val privacyTextSize = ta.getDimensionPixelSize(
            R.styleable.PrivacyAgreementView_privacyTextSize,
            DimenUtils.sp2px(12f)
        )
        val checkboxSize = ta.getDimensionPixelSize(
            R.styleable.PrivacyAgreementView_checkboxSize,
            DimenUtils.dp2px(20f)
        )
        val checkboxDrawable = ta.getDrawable(R.styleable.PrivacyAgreementView_checkboxDrawable)
            ?: ResourcesCompat.getDrawable(context.resources, R.drawable.account_privacy_checkbox, null)
        // The TypedArray is recycled only after every attribute above has been read.
        ta.recycle()

        // The touch target is at least 50dp. For a 20dp checkbox, clickSize is 50dp and dp is
        // 15dp, so 15dp of padding on each side keeps the 20dp image, and the −15dp margins shrink
        // the laid-out footprint back to 20dp.
        val clickSize = max(DimenUtils.dp2px(50f), checkboxSize)
        val dp = (clickSize - checkboxSize) / 2

        checkBox = ImageView(context)
        checkBox.setImageDrawable(checkboxDrawable)
        checkBox.isSelected = false
        // 点击范围至少 50dp，负边距抵消多出的 padding
        checkBox.setPadding(dp, dp, dp, dp)
        // Tapping flips the selected flag, which is the value isPrivacyAgreed reports.
        checkBox.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        val checkBoxLp = LayoutParams(clickSize, clickSize).apply {
            leftMargin = -dp
            topMargin = -dp
            rightMargin = -dp
            bottomMargin = -dp
        }
        addView(checkBox, checkBoxLp)

        agreementText = TextView(context).apply {
            // A transparent highlight hides the selection tint that otherwise flashes when a link
            // span is tapped.
            highlightColor = context.resources.getColor(android.R.color.transparent)
            textSize = privacyTextSize.toFloat()
            gravity = Gravity.CENTER
            includeFontPadding = false
            // The segments are the prefix, the user agreement link, a separator, the privacy link
            // and the suffix. Plain segments use normalTextColor, and the two links get colored
            // click spans bound to the current callbacks.
            text = SpanUtils.with(this)
                .append(context.getString(R.string.account_login_privacy_link_prefix))
                .setFontSize(privacyTextSize).setForegroundColor(normalTextColor)
                .append(context.getString(R.string.account_login_privacy_link_user_agreement))
                .setFontSize(privacyTextSize)
                .setClickSpan(privacyTextColor, false, agreementClickCallback)
                .append("、")
                .setFontSize(privacyTextSize).setForegroundColor(normalTextColor)
                .append(context.getString(R.string.account_login_privacy_link_user_privacy))
                .setFontSize(privacyTextSize).setForegroundColor(privacyTextColor)
                .setClickSpan(privacyTextColor, false, privacyClickCallback)
                .append(context.getString(R.string.account_login_privacy_link_suffix))
                .setFontSize(privacyTextSize).setForegroundColor(normalTextColor)
                .create()
        }

        // The text is centered against the checkbox, starting 3dp after the checkbox's visible
        // edge because that edge already carries a negative margin.
        val textViewLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = DimenUtils.dp2px(3f)
        }
        addView(agreementText, textViewLp)
    }

}
