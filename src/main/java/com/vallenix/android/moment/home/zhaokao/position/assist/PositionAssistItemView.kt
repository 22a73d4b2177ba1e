/*
 * Drives a three-step filter row (year, province, exam) for one exam query config. Each step opens
 * a selection dialog, and a later step stays locked until the shown steps before it are chosen.
 * setData must run first: it picks the config by index, stores the activity and wires each
 * container's click with refreshRunnable. A selection callback writes the shared selectedYear,
 * province and exam state, clears the steps after it, and runs the runnable, which re-renders the
 * labels. The next-step button checks that every shown step is filled, then routes to a condition
 * page with the exam id and name.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentPositionAssistItemBinding
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExam
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExamType
import unnamed.RouteRequest
import unnamed.Router

/**
 * binding is assigned in the initView override, but config and fbActivity stay unset until
 * setData, so calling updateLabels or a click handler before setData throws
 * UninitializedPropertyAccessException.
 */
class PositionAssistItemView : FbLinearLayout {

    /**
     * Each dialog is built on its first click and then reused, so it keeps the callback and
     * arguments captured at that first creation.
     */
    private var yearDialog: SelectYearDialog? = null
    private var provinceDialog: SelectProvinceDialog? = null

    /**
     * Zero means no year chosen; every gate tests selectedYear == 0 instead of using a nullable.
     */
    private var selectedYear = 0
    /**
     * Null and empty both count as unselected through TextUtils.isEmpty; choosing a new year
     * resets it to an empty string.
     */
    private var province: String? = null
    private var exam: PositionAssistExam? = null

    private lateinit var binding: MomentPositionAssistItemBinding
    private lateinit var config: PositionAssistExamType.ExamQueryConfig
    private lateinit var fbActivity: FbActivity

    /**
     * One runnable is shared by all three selectors, so any selection change ends in the same
     * label refresh.
     */
    private val refreshRunnable = Runnable { refresh() }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(
        context,
        attrs,
        style
    )

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = MomentPositionAssistItemBinding.inflate(inflater, this, true)
    }

    fun setData(fbActivity: FbActivity, data: PositionAssistExamType, index: Int) {
        // index must lie within examQueryConfigs or this throws, and config must be set before
        // updateLabels reads it.
        config = data.examQueryConfigs[index]
        this.fbActivity = fbActivity
        updateLabels()
        bindYearSelector(refreshRunnable)
        bindProvinceSelector(refreshRunnable)
        bindExamSelector(refreshRunnable)

        binding.nextStep.setOnClickListener { onConditionClick(it) }
    }

    fun bindYearSelector(refreshRunnable: Runnable?) {
        // A hidden selector also gets no listener, and the gates in the click handlers treat
        // hidden steps as satisfied.
        if (config.showYear) {
            binding.yearContainer.visibility = View.VISIBLE
            binding.yearContainer.setOnClickListener { onYearClick(refreshRunnable) }
        } else {
            binding.yearContainer.visibility = View.GONE
        }
    }

    fun bindProvinceSelector(refreshRunnable: Runnable?) {
        if (config.showProvince) {
            binding.provinceContainer.visibility = View.VISIBLE
            binding.provinceContainer.setOnClickListener { onProvinceClick(refreshRunnable) }
        } else {
            binding.provinceContainer.visibility = View.GONE
        }
    }

    fun bindExamSelector(refreshRunnable: Runnable?) {
        // The exam step has no visibility flag and is shown for every config.
        binding.examContainer.visibility = View.VISIBLE
        binding.examContainer.setOnClickListener { onExamClick(refreshRunnable) }
    }

    private fun onYearClick(refreshRunnable: Runnable?) {
        if (yearDialog == null) {
            yearDialog = SelectYearDialog(fbActivity, config.examType) { onYearSelected(refreshRunnable, it) }
        }
        yearDialog!!.show()
    }

    private fun onYearSelected(refreshRunnable: Runnable?, year: Int) {
        // Reselecting the same year does nothing; a different year makes the later choices
        // invalid, so province and exam are cleared before the refresh. For example, switching
        // from one year to another turns the province label back into the blue prompt.
        if (year != selectedYear) {
            selectedYear = year
            province = ""
            exam = null
            refreshRunnable?.run()
        }
    }

    private fun onProvinceClick(refreshRunnable: Runnable?) {
        // Province depends on year only when the year step is shown; with showYear false,
        // selectedYear stays 0 and this check passes.
        if (config.showYear && selectedYear == 0) {
            ToastUtils.showShort("请按顺序筛选")
            return
        }
        if (provinceDialog == null) {
            provinceDialog = SelectProvinceDialog(fbActivity) { onProvinceSelected(refreshRunnable, it) }
        }
        provinceDialog!!.show()
    }

    private fun onProvinceSelected(refreshRunnable: Runnable?, province: String) {
        // TextUtils.equals treats two nulls as equal; a changed province clears only the exam and
        // keeps the year.
        if (!TextUtils.equals(province, this.province)) {
            this.province = province
            this.exam = null
            refreshRunnable?.run()
        }
    }

    private fun onExamClick(refreshRunnable: Runnable?) {
        // Every visible earlier step must be filled before the exam dialog opens.
        if ((config.showYear && selectedYear == 0) || (config.showProvince && TextUtils.isEmpty(
                province
            ))
        ) {
            ToastUtils.showShort("请按顺序筛选")
            return
        }
        // A new dialog is built on each click because its choices depend on the current year and
        // province.
        SelectExamDialog(fbActivity, config.examType, selectedYear, province) {
            onExamSelected(
                refreshRunnable,
                it
            )
        }.show()
    }

    private fun onExamSelected(refreshRunnable: Runnable?, it: PositionAssistExam) {
        // Compares with equals on PositionAssistExam, so picking an equal exam skips the refresh.
        if (it != exam) {
            exam = it
            refreshRunnable?.run()
        }
    }

    private fun refresh() {
        updateLabels()
    }

    /**
     * Each step has three looks: gray normal text when locked behind an earlier step, a bold blue
     * prompt with blue arrow and border when open but empty, and the bold dark value with a gray
     * arrow and border when filled. Sections for hidden steps are skipped.
     */
    fun updateLabels() {
        val colorGray1 = Color.parseColor("#BDC2D2")
        val colorGray2 = Color.parseColor("#DEE2EA")
        val colorBlue = resources.getColor(R.color.fb_blue)
        val colorDark = resources.getColor(R.color.fb_dark)

        val isYearSelected = selectedYear != 0
        val isProvinceEmpty = TextUtils.isEmpty(province)
        val isExamSelected = exam != null

        // 年份
        if (config.showYear) {
            if (isYearSelected) {
                binding.year.setTextColor(colorDark)
                binding.year.text = selectedYear.toString()
                binding.year.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.yearArrow.setImageResource(R.drawable.moment_assist_arrow_gray)
                binding.yearContainer.setBorderColor(colorGray2)
            } else {
                binding.year.setTextColor(colorBlue)
                binding.year.text = "选择年份"
                binding.year.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.yearArrow.setImageResource(R.drawable.moment_assist_arrow_blue)
                binding.yearContainer.setBorderColor(colorBlue)
            }
        }
        // 省份
        if (config.showProvince) {
            // The locked look applies only when the year step exists; with showYear false and an
            // empty province, this goes straight to the blue prompt.
            if (config.showYear && !isYearSelected) {
                binding.province.setTextColor(colorGray1)
                binding.province.text = "选择省份"
                binding.province.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.provinceArrow.setImageResource(R.drawable.moment_assist_arrow_gray)
                binding.provinceContainer.setBorderColor(colorGray2)
            } else if (isProvinceEmpty) {
                binding.province.setTextColor(colorBlue)
                binding.province.text = "选择省份"
                binding.province.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.provinceArrow.setImageResource(R.drawable.moment_assist_arrow_blue)
                binding.provinceContainer.setBorderColor(colorBlue)
            } else {
                binding.province.setTextColor(colorDark)
                binding.province.text = province.toString()
                binding.province.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.provinceArrow.setImageResource(R.drawable.moment_assist_arrow_gray)
                binding.provinceContainer.setBorderColor(colorGray2)
            }
        }
        // 考试
        if ((config.showYear && !isYearSelected) || (config.showProvince && isProvinceEmpty)) {
            binding.exam.setTextColor(colorGray1)
            binding.exam.text = "选择考试"
            binding.exam.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.examArrow.setImageResource(R.drawable.moment_assist_arrow_gray)
            binding.examContainer.setBorderColor(colorGray2)
        } else if (isExamSelected.not()) {
            binding.exam.setTextColor(colorBlue)
            binding.exam.text = "选择考试"
            binding.exam.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.examArrow.setImageResource(R.drawable.moment_assist_arrow_blue)
            binding.examContainer.setBorderColor(colorBlue)
        } else {
            binding.exam.setTextColor(colorDark)
            // exam is non-null here because the previous branch caught isExamSelected being false.
            binding.exam.text = exam!!.name
            binding.exam.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.examArrow.setImageResource(R.drawable.moment_assist_arrow_gray)
            binding.examContainer.setBorderColor(colorGray2)
        }
    }

    private fun onConditionClick(v: View) {
        // Same gates as onExamClick plus a required exam; steps hidden by the config are not
        // checked.
        if ((config.showYear && selectedYear == 0) || (config.showProvince && TextUtils.isEmpty(
                province
            )) || exam == null
        ) {
            ToastUtils.showShort("请填写完成筛选信息")
            return
        }
        // The exam id is put into the path with %d and the name travels as a separate param; for
        // example, id 42 gives /moment/position/assist/condition/42.
        Router.getInstance().open(
            context, RouteRequest.Builder().path(
                String.format("/moment/position/assist/condition/%d", exam!!.examId)
            ).addParam("examName", exam!!.name).build()
        )
    }
}
