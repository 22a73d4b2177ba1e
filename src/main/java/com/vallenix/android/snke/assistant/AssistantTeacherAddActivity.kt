/*
 * Shows an assistant teacher's QR code, button text and tip for one course item. When the screen
 * is created, the three route parameters are sent to AssistantTeacherService. The reply is stored
 * in teacher and bound into the views. The action button, a tap on the QR code and a long press on
 * it all open the teacher's link through the router.
 */
package com.vallenix.android.snke.assistant

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.advert.assistant.AssistantTeacher
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.snke.databinding.SnAssistantTeacherAddActivityBinding
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.AssistantTeacherService
import kotlin.jvm.JvmStatic
import unnamed.Router
import unnamed.StatusBarUtils

@Route("/assistant_teacher/add")
class AssistantTeacherAddActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: SnAssistantTeacherAddActivityBinding

    @RequestParam
    private var courseId: Long = 0

    @RequestParam
    private var contentType: Int = 0

    @RequestParam
    private var contentId: Long = 0

    var teacher: AssistantTeacher? = null

    private fun loadTeacher() {
        AssistantTeacherService.getInstance().getAssistantTeacher(courseId, contentType, contentId)
            .subscribe(object : BaseRspObserver<AssistantTeacher>() {
                override fun onSuccess(data: AssistantTeacher) {
                    bindTeacher(data)
                }
            })
    }

    /**
     * A null link makes the click do nothing, so the listeners can be attached even when the
     * teacher has no link.
     */
    private fun openLink(link: String?) {
        link?.let {
            openUrl(this, it)
        }
    }

    private fun bindTeacher(teacher: AssistantTeacher) {
        this.teacher = teacher
        // With no qrcode the image view keeps its layout content, but the click and long-press
        // handlers below are still attached to it.
        teacher.qrcode?.let {
            Glide.with(this)
                .load(it.url)
                .into(binding.qrCode)
        }
        binding.action.text = teacher.buttonText
        binding.action.setOnClickListener {
            openLink(teacher.link)
        }
        // Returning true consumes the long press, so Android does not also fire the click listener
        // and the link opens once rather than twice.
        binding.qrCode.setOnLongClickListener {
            openLink(teacher.link)
            true
        }
        binding.qrCode.setOnClickListener {
            openLink(teacher.link)
        }
        binding.hint.text = teacher.addTip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)
        loadTeacher()
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach openUrl as a static method on the activity class.
         */
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            Router.getInstance()
                .open(context, url)
        }
    }
}
