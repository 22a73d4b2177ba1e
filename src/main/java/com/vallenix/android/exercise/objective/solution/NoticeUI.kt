/*
 * Shows a per-question notice panel over the activity's decor view, driven by a button on an
 * exercise bar. bindExerciseBar stores the bar only for one app name and then replays the stored
 * id. refreshNotice records that id, shows or hides the bar item, rebinds its click handler and
 * shows a one-time guide overlay. attachToPager calls refreshNotice again on every page change. A
 * click fetches content through NoticeApi on an io thread and handles it on the main thread, where
 * fillNotice merges questions and options into one RecyclerView list. The panel binding is
 * inflated once and reused for later loads.
 */
package com.vallenix.android.exercise.objective.solution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.common.data.BaseData
import com.vallenix.android.gwy.question.R
import com.vallenix.android.gwy.question.databinding.QuestionBarGuideBinding
import com.vallenix.android.gwy.question.databinding.QuestionItemNoticeBinding
import com.vallenix.android.gwy.question.databinding.QuestionNoticeBinding
import com.vallenix.android.question.common.view.ExerciseBar
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseObserver
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.CollectionUtils
import unnamed.DimenUtils
import unnamed.NoticeApi
import unnamed.PageChangeObserver
import unnamed.PrefStore
import unnamed.StatusBarUtils
import unnamed.Tracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NoticeUI(val tiCourse: String, private val baseActivity: BaseActivity) {
    /**
     * Holds the last id passed to refreshNotice. It is kept even when no bar is bound, so
     * bindExerciseBar can apply it later. It stays 0 until the first refresh.
     */
    private var positionId: Long = 0L
    /**
     * Created on the first loadNotice and never cleared. Closing the panel only detaches its root,
     * and fillNotice attaches it again.
     */
    private var binding: QuestionNoticeBinding? = null
    private var exerciseBar: ExerciseBar? = null
    /**
     * Kept only so showGuide can tell whether a guide overlay is still attached.
     */
    private var guideView: View? = null

    fun bindExerciseBar(bar: ExerciseBar) {
        // For any other app name the bar is never stored, so refreshNotice returns before touching
        // the notice item.
        if (FbAppConfig.getInstance().getAppName() != "zj") {
            return
        }
        this.exerciseBar = bar
        // An id recorded before the bar existed takes effect here.
        this.refreshNotice(this.positionId)
    }

    fun attachToPager(
        bar: ExerciseBar,
        pager: ViewPager,
        positionIdMapper: (Int) -> Long,
    ) {
        this.bindExerciseBar(bar)
        // Each page index is mapped to an id. A mapper result of 0 or below hides the notice item
        // for that page.
        PageChangeObserver { position: Int, _: Int ->
            this.refreshNotice(positionIdMapper(position))
        }.attachViewPager(pager)
    }

    fun refreshNotice(positionId: Long) {
        this.positionId = positionId
        // Without a bar only the id is stored.
        val bar = this.exerciseBar ?: return
        // Only positive ids show the item: 0 hides it, 42 shows it.
        val show = positionId > 0L
        bar.setItemVisible(R.id.question_bar_notice, show)
        // The listener is replaced on every refresh, so a click uses this call's id. While the
        // item is hidden, a click only tracks the event.
        bar.setItemClickListener(R.id.question_bar_notice) {
            if (show) {
                this.loadNotice(positionId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (show) {
            this.showGuide(bar.findViewById(R.id.question_bar_notice))
        }
    }

    fun showGuide(targetView: View?) {
        if (targetView == null) {
            return
        }
        // The flag is written only when the guide is tapped, so the guide comes back on every
        // visible refresh until the user dismisses it.
        val shown = PrefStore.get("com.vallenix.android.gwy.question.pref", "exerciseBar.notice", false) as Boolean
        if (shown) {
            return
        }
        // Stops a second overlay being added while the first is still attached.
        if (this.guideView?.parent != null) {
            return
        }
        val decorView = this.baseActivity.window.decorView
        if (decorView is ViewGroup) {
            // The view is inflated without attaching and added explicitly on the next line.
            val binding = QuestionBarGuideBinding.inflate(this.baseActivity.layoutInflater, decorView, false)
            this.guideView = binding.root
            decorView.addView(binding.root)
            binding.root.setOnClickListener {
                PrefStore.put("com.vallenix.android.gwy.question.pref", "exerciseBar.notice", true)
                decorView.removeView(binding.root)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Posting waits for layout, so both widths and the target's screen position are
            // measured. The guide is centred over the target: a target at x=300, 100 wide, with a
            // guide 60 wide gives leftMargin 300 + (100 - 60) / 2 = 320. It is lifted 15dp above
            // the target's top.
            binding.root.post {
                val location = IntArray(2)
                targetView.getLocationOnScreen(location)
                val layoutParams = binding.guide.layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin = location[0] + (targetView.width - binding.guide.width) / 2
                layoutParams.topMargin = location[1] - DimenUtils.dp2px(15)
                binding.guide.layoutParams = layoutParams
            }
        }
    }

    fun loadNotice(noticeId: Long) {
        val decorView = this.baseActivity.window.decorView
        if (decorView is ViewGroup) {
            // 加载内容，显示内容框
            if (this.binding == null) {
                val binding = QuestionNoticeBinding.inflate(LayoutInflater.from(this.baseActivity), decorView, false)
                this.binding = binding
                // Close removes only the root view and keeps the binding, so a reopen does not
                // inflate again.
                binding.close.setOnClickListener {
                    decorView.removeView(binding.root)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(decorView.context)

                // 状态栏高度为0时保留1像素
                StatusBarUtils.observeStatusBarHeight(this.baseActivity.window) {
                    if (it == 0) {
                        binding.statusBarSpace.layoutParams.height = 1
                    } else {
                        binding.statusBarSpace.layoutParams.height = it
                    }
                }
            }
            // The binding is set by the branch above, so this block runs on every call that has a
            // ViewGroup decor view.
            this.binding?.let { binding ->
                Tracker.create().track("tc_practice_light")
                // The progress dialog is dismissed in both onFailed and onSuccess, so it closes on
                // either outcome.
                this.baseActivity.getDialogManager().showProgress(this.baseActivity, "")
                NoticeApi.getInstance().getNotice(this.tiCourse, noticeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BaseRsp<NoticeContent>>() {
                        override fun onFailed(errorCode: Int, throwable: Throwable?) {
                            super.onFailed(errorCode, throwable)
                            this@NoticeUI.baseActivity.getDialogManager().dismissProgress()
                        }

                        override fun onSuccess(rsp: BaseRsp<NoticeContent>) {
                            this@NoticeUI.baseActivity.getDialogManager().dismissProgress()
                            this@NoticeUI.fillNotice(binding, rsp, decorView)
                        }
                    })
            }
        }
    }

    fun fillNotice(binding: QuestionNoticeBinding, rsp: BaseRsp<NoticeContent>, decorView: ViewGroup) {
        val data = mutableListOf<NoticeBean>()
        // Questions are listed before options, and a null list is skipped.
        rsp.data.questions?.let {
            data.addAll(it)
        }
        rsp.data.options?.let {
            data.addAll(it)
        }
        // When both lists are null or empty, only a toast appears and no panel is added.
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.showShort("本题目没有相关疑难点哦～")
            return
        }
        // The parent check stops the root from being added twice on repeated loads. The click
        // listener makes the root clickable, so taps on the panel do not reach the views beneath
        // it.
        if (binding.root.parent == null) {
            decorView.addView(binding.root)
            binding.root.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
        // A fresh adapter is set on every load and replaces the previous list.
        binding.recyclerView.adapter = NoticeAdapter(data)
    }

    class NoticeAdapter(var noticeBeans: List<NoticeBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = this.noticeBeans.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is NoticeViewHolder) {
                holder.bindItem(position, this.noticeBeans[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            NoticeViewHolder(parent)
    }

    class NoticeViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.question_item_notice, parent, false)
        ) {

        private val binding = QuestionItemNoticeBinding.bind(itemView)
        fun bindItem(position: Int, noticeBean: NoticeBean) {
            // Numbering is one-based: position 0 shows "1.".
            this.binding.index.text = "${position + 1}."
            this.binding.key.text = noticeBean.key
            this.binding.content.text = noticeBean.content
        }
    }

    /**
     * Holds the response payload. Either list may be null, and fillNotice treats null as empty.
     */
    class NoticeContent : BaseData() {
        var questions: List<NoticeBean>? = null
        var options: List<NoticeBean>? = null
    }

    class NoticeBean : BaseData() {
        var key: String = ""
        var content: String = ""
    }

}
