/*
 * Shows a dialog that explains a member-only feature and offers to open the membership pay page.
 * onCreate sets the title, image and body text from the module type, and defaults memberType to 2
 * when it is not positive. The open button routes to the pay page with memberType and a popup key,
 * logs a click event, then dismisses. The click event is logged only for mapped module types, and
 * only after the member name is fetched asynchronously. Subclasses can override the key, the
 * routing, the logging and extraText.
 */
package com.vallenix.android.business.vip

import android.os.Bundle
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.business.vip.R
import com.vallenix.android.business.vip.databinding.VipKnowMemberBinding
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.viewbinding.ViewBinding
import java.util.Locale
import unnamed.MemberRepository
import unnamed.RouteRequest
import unnamed.Router
import unnamed.StatisticsLogger

/**
 * 会员知识说明弹窗
 */
open class KnowMemberDialog(
    private val fbActivity: FbActivity, private var memberType: Int,
    // 是来自哪个模块
    private val type: Int
) :
    BaseDialog(fbActivity, fbActivity.getDialogManager(), null) {
    // 记录日志点击埋点
    private val typeToMoreAboutMemberLogId: Map<Int, Long> = object : HashMap<Int, Long>() {
        init {
            put(2, 40011509L)
            put(3, 40011512L)
            put(4, 40011515L)
            put(6, 40011518L)
            put(8, 10013305L)
        }
    }

    /**
     * Declared lateinit, so it must be assigned before onCreate reads it, or access throws.
     */
    @ViewBinding
    lateinit var binding: VipKnowMemberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This overwrites the field itself, so the pay page and popup key also use the default.
        // For example, 0 or -1 becomes 2.
        memberType = if (memberType > 0) memberType else 2
        // Tapping anywhere on the root view dismisses, not only the close button.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }
        // Every type uses this image except 3 and 1, which switch it inside the branch.
        var resid = R.drawable.vip_know_member
        // Unmapped types get an empty title, so the body text is just the default suffix.
        val name: String = when (type) {
            2 -> "每日晨读"
            10 -> "时政打卡"
            4 -> "会员课程"
            3 -> {
                resid = R.drawable.vip_know_member_weekreport
                "会员周报"
            }

            1 -> {
                resid = R.drawable.vip_know_member_ebook
                "会员电子书"
            }

            6 -> "考情分析"
            8 -> "考点演练"
            16 -> "备考电台"
            else -> ""
        }
        binding.titleView.text = name
        // Only type 16 uses the shorter default wording.
        val defaultTxt =
            if (type == 16) "为会员专享权益，成为会员享多项会员权益" else "为会员专享权益，成为会员享12余项尊贵权益"
        // A non-empty extraText replaces the whole body. Otherwise, type 2 shows "每日晨读" followed
        // by the default text.
        val content = if (extraText.isNullOrEmpty()) name + defaultTxt else extraText
        binding.contentView.text = content
        binding.imageView.setImageResource(resid)
        // The pay page opens first, then logging starts, then the dialog dismisses.
        binding.openView.setOnClickListener {
            openPayPage()
            clickKnowStatistics()
            dismiss()
        }
    }

    /**
     * 获取当前弹窗的key
     */
    open fun getPopupKey(): String? {
        // Uses the memberType as normalized in onCreate.
        return buildPopupKey(memberType, type)
    }

    /**
     * 打开会员开通页
     */
    open fun openPayPage() {
        Router.getInstance().open(
            context,
            RouteRequest.Builder()
                .url("/member/pay")
                .addParam("memberType", memberType)
                .addParam("fb_source", getPopupKey())
                .build()
        )
    }

    /**
     * 构建知识说明弹窗名
     */
    fun buildPopupKey(memberType: Int, moduleType: Int): String? {
        // Only module types 2, 3, 6 and 8 give a key, and all others return null. For example,
        // memberType 5 with module 2 gives "dailyreading_rightpop_5".
        var popupKey: String? = null
        when (moduleType) {
            2 -> popupKey = String.format(Locale.getDefault(), "dailyreading_rightpop_%d", memberType)
            3 -> popupKey = String.format(Locale.getDefault(), "memberreport_rightpop_%d", memberType)
            6 -> popupKey = String.format(Locale.getDefault(), "memberstate_rightpop_%d", memberType)
            8 -> popupKey = String.format(Locale.getDefault(), "dailyexercise_popup__%d", memberType)
        }
        return popupKey
    }

    /**
     * 记录点击开通的日志埋点
     */
    open fun clickKnowStatistics() {
        // The event id is looked up by module type. The event itself is logged later, once the
        // member name resolves.
        val logId = typeToMoreAboutMemberLogId[type]
        if (logId != null) {
            MemberRepository.getInstance()
                .getMemberNameByType(getMemberType())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(memberTypeName: String) {
                        StatisticsLogger.logEvent(logId, "memberType", memberTypeName)
                    }
                })
        }
    }

    fun getMemberType(): Int {
        return memberType
    }

    /**
     * Subclasses override this to supply custom body text. The empty default selects the generated
     * text.
     */
    open val extraText: String
        // 自定义说明文字，为空时使用默认文案
        get() = ""

    companion object
}
