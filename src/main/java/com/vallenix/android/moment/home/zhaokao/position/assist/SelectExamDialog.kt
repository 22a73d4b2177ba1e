/*
 * Loads the exams for the given exam type, year and province from TagApi, lists them by name, and
 * narrows the list as the user types in the search box. onCreate wires everything: the adapter
 * starts empty, and the request's success handler stores the full result in exams, pushes it to
 * the adapter and sets the empty view. The text watcher filters that stored list, so typing only
 * has an effect after the data has arrived. A tapped row passes its exam from ExamViewHolder
 * through ExamAdapter's listener to the dialog, which dismisses itself and hands the exam to
 * examClickListener.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentResumeDialogItemBinding
import com.vallenix.android.moment.databinding.MomentResumeSearchSchoolDialogBinding
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExam
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CollectionUtils
import unnamed.TagApi
import unnamed.ValueCallback2
import unnamed.ViewHolderBase

/**
 * examType, year and province are passed unchanged to listExams; the dialog does not change them
 * itself.
 */
class SelectExamDialog(
    fbActivity: FbActivity,
    private val examType: Int,
    private val year: Int,
    private var province: String?,
    private val examClickListener: ValueCallback2<PositionAssistExam>
) : BaseDialog(fbActivity, fbActivity.getDialogManager(), null) {
    /**
     * lateinit, so any read before it has been assigned throws
     * UninitializedPropertyAccessException; it is first read in onCreate after super.onCreate.
     */
    @ViewBinding
    private lateinit var binding: MomentResumeSearchSchoolDialogBinding

    private val activity: FbActivity = fbActivity
    /**
     * The full, unfiltered server result; it stays null until the request succeeds, and every
     * filter runs against it, never against the list currently shown.
     */
    private var exams: List<PositionAssistExam>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        // A tap on the root view that no child handles also closes the dialog.
        binding.root.setOnClickListener { dismiss() }
        // Starts with an empty list so the RecyclerView has an adapter and shows no rows until the
        // request returns.
        val adapter = ExamAdapter(ArrayList())
        // The dialog is dismissed before the caller is told, so the callback runs while the dialog
        // is already closing.
        adapter.setOnItemClickListener {
            dismiss()
            examClickListener.accept(it)
        }
        binding.recyclerView.adapter = adapter
        binding.searchInput.hint = "搜索考试名词"

        // Filters the loaded exams by the typed text; an empty query shows all of them
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // While nothing is loaded, or the result was empty, typing is ignored; when data
                // arrives later, onSuccess shows the full list even if text was already typed.
                if (CollectionUtils.isEmpty(exams)) {
                    return
                }
                val filterContent = binding.searchInput.text.toString()
                if (!TextUtils.isEmpty(filterContent)) {
                    adapter.setExams(filterExams(exams!!, filterContent))
                } else {
                    adapter.setExams(exams!!)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Only this success path calls updateEmptyState, so the empty view reflects the unfiltered
        // result, not a filter that matches nothing.
        TagApi.getInstance().listExams(examType, year, province).subscribe(object : BaseRspObserver<List<PositionAssistExam>>(activity) {
            override fun onSuccess(data: List<PositionAssistExam>) {
                exams = data
                adapter.setExams(data)
                updateEmptyState(exams)
            }
        })
    }

    /**
     * A null or empty list shows emptyView and hides the RecyclerView; any other list does the
     * reverse.
     */
    private fun updateEmptyState(t: List<PositionAssistExam>?) {
        val isEmpty = t == null || t.isEmpty()
        if (isEmpty) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the original order and matches case-sensitively: for names "Exam A" and "Exam B",
     * filter "A" keeps only "Exam A", while filter "a" keeps neither.
     */
    private fun filterExams(exams: List<PositionAssistExam>, filterContent: String): List<PositionAssistExam> {
        val r = ArrayList<PositionAssistExam>()
        for (exam in exams) {
            if (exam.name.contains(filterContent)) {
                r.add(exam)
            }
        }
        return r
    }

    /**
     * Holds the list currently on screen, either the full list or a filtered copy; its exams
     * property shadows the dialog's field of the same name.
     */
    inner class ExamAdapter(private var exams: List<PositionAssistExam>) : RecyclerView.Adapter<ExamViewHolder>() {
        private var onItemClickListener: ValueCallback2<PositionAssistExam>? = null

        override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
            holder.bind(exams[position], onItemClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
            return ExamViewHolder(parent)
        }

        /**
         * Swaps in the new list and redraws every row, without computing a diff.
         */
        fun setExams(exams: List<PositionAssistExam>) {
            this.exams = exams
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(onItemClickListener: ValueCallback2<PositionAssistExam>?) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getItemCount(): Int {
            return exams.size
        }
    }

    inner class ExamViewHolder(parent: ViewGroup) : ViewHolderBase<MomentResumeDialogItemBinding>(
        parent,
        MomentResumeDialogItemBinding::class.java
    ) {
        fun bind(exam: PositionAssistExam, itemClickListener: ValueCallback2<PositionAssistExam>?) {
            binding.textView.text = exam.name
            // The listener is captured when the row is bound, so a listener set on the adapter
            // later only reaches rows bound after that.
            binding.root.setOnClickListener {
                itemClickListener!!.accept(exam)
            }
        }
    }
}
