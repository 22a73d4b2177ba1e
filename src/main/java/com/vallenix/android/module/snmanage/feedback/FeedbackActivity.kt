/*
 * Runs a feedback form where the user picks a problem type from a server-loaded grid, edits the
 * brand and batch code (prefilled from route parameters), writes a comment and attaches images.
 * Submitting first validates the input. With images attached, it requests one upload slot per
 * image, uploads each path to its slot URL on the IO scheduler, then submits the feedback carrying
 * the slots' resource ids; without images, it submits directly. A successful submit swaps the form
 * for a success view and sets submitted, which the back handler reads to skip the
 * discard-confirmation dialog.
 */
package com.vallenix.android.module.snmanage.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.commom.ResourceCleaner
import com.vallenix.android.module.snmanage.databinding.SnManageFeedbackActivityBinding
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import java.io.IOException
import java.util.LinkedList
import unnamed.ArrayJoiner
import unnamed.BoldTextWatcher
import unnamed.DimenUtils
import unnamed.FeedbackTypeAdapter
import unnamed.FileUploader
import unnamed.GridSpacingItemDecoration
import unnamed.ImageAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import unnamed.SnManageApi
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.UploadUrlMap
import io.reactivex.schedulers.Schedulers

@Route("/batch_number/feedback")
class FeedbackActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: SnManageFeedbackActivityBinding

    /**
     * Prefills the brand input, and is the baseline hasUnsavedChanges compares the edited brand
     * against.
     */
    @RequestParam
    var brandName: String = ""

    /**
     * Prefills the batch number input, and is the baseline for detecting an edited batch code.
     */
    @RequestParam
    var batchCode: String = ""

    /**
     * Stays null until a type is tapped; validateInput blocks submission while it is null, so
     * buildSubmit can assert it.
     */
    private var selectedType: FeedbackType? = null
    private lateinit var imageAdapter: ImageAdapter

    private val typeAdapter = FeedbackTypeAdapter()

    /**
     * Set only by a successful submit; afterwards back leaves without asking.
     */
    private var submitted = false

    fun onSubmitClick(view: View?) {
        submit()
    }

    @Throws(IOException::class)
    private fun uploadImagesAndSubmit(uploadUlr: BaseRsp<List<OssUploader>>): Observable<BaseRsp<Int>> {
        val list: MutableList<String> = LinkedList<String>()

        val od = UploadUrlMap()
        for (i in uploadUlr.data.indices) {
            val s = imageAdapter.paths[i]
            val uploader = uploadUlr.data[i]
            od[s] = uploader.resourceUploadUrl
            list.add(uploader.resourceId)
        }
        // Each image goes to its slot's URL before the feedback names its resource id.
        od.forEach { (path, url) -> FileUploader().upload(path, url) }

        // Runs after the uploads loop, sending the ids gathered in slot order.
        return SnManageApi.Companion.getInstance().submitFeedback(buildSubmit(list))
    }


    private fun buildSubmit(imageIdList: List<String>?): FeedbackSubmit {
        // Safe to assert only because submit calls validateInput first.
        val type = selectedType!!.id

        val batchNumber = binding.batchNumber.text.toString()
        val brand = binding.brand.text.toString()
        val comment = binding.explain.text.toString()
        return FeedbackSubmit(type, batchNumber, brand, comment, imageIdList)
    }

    private fun loadFeedbackTypes() {
        val api = SnManageApi.Companion.getInstance()

        api.getFeedbackTypes().subscribe(object : BaseRspObserver<List<FeedbackType>>() {
            override fun onSuccess(data: List<FeedbackType>) {
                renderUI(data)
            }
        })
    }

    /**
     * Counts a chosen type, a non-empty comment, or a brand or batch that is non-empty and differs
     * from its prefill; e.g. an unchanged prefilled brand or a cleared one does not count.
     */
    private fun hasUnsavedChanges(): Boolean {
        val brand = binding.brand.text.toString()
        val batchNumber = binding.batchNumber.text.toString()

        return selectedType != null ||
                ArrayJoiner.isNotEmpty(brand) && brand != brandName ||
                ArrayJoiner.isNotEmpty(batchNumber) && batchNumber != batchCode ||
                ArrayJoiner.isNotEmpty(binding.explain.text.toString())
    }

    /**
     * Builds one toast naming every missing item: a missing type alone, missing query content
     * alone, or both, with a connector before the second label.
     */
    private fun validateInput(): Boolean {
        var prompt = ""
        var valid = true
        if (selectedType == null) {
            prompt += "问题类型"
            valid = false
        }

        // An empty brand or an empty batch number counts as one missing query-content item.
        if (ArrayJoiner.isEmpty(binding.brand.text.toString()) ||
            ArrayJoiner.isEmpty(
                binding.batchNumber.text.toString()
            )
        ) {
            if (valid) {
                prompt += "查询内容"
                valid = false
            } else {
                prompt += "和查询内容"
            }
        }

        if (!valid) {
            ToastUtils.showShort("${prompt}项为必填项")
        }
        return valid
    }


    /**
     * Runs only after the types load, so the grid, text watchers and back handling are installed
     * at that point; until then back behaves by default.
     */
    private fun renderUI(feedbackTypes: List<FeedbackType>?) {
        binding.apply {
            problemList.layoutManager = GridLayoutManager(this@FeedbackActivity, 2, RecyclerView.VERTICAL, false)
            problemList.adapter = typeAdapter
            val spanSpacing = DimenUtils.dpToPx(15)
            problemList.addItemDecoration(GridSpacingItemDecoration(2, spanSpacing, spanSpacing))
            // Rebinds the whole list so the previously selected cell loses its highlight.
            typeAdapter.setOnItemSelectedListener { position, type ->
                selectedType = type
                typeAdapter.setSelectedIndex(position)
                typeAdapter.notifyDataSetChanged()
            }

            typeAdapter.setFeedbackTypes(feedbackTypes)

            brand.addTextChangedListener(BoldTextWatcher(brand))
            batchNumber.addTextChangedListener(BoldTextWatcher(batchNumber))

            explain.addTextChangedListener(LengthCounterWatcher(binding))

            onBackPressedDispatcher.addCallback(
                object :
                    OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Leaves at once after a submit or when nothing was edited; otherwise only
                        // confirming the dialog finishes the page, and cancelling keeps the edits.
                        if (submitted || !hasUnsavedChanges()) {
                            finish()
                        } else {
                            ConfirmDialog.Builder(this@FeedbackActivity)
                                .setDialogManager(dialogManager)
                                .setMessage("你的反馈还未提交，退出后已编辑内容将会丢失")
                                .setPositiveButton("确定")
                                .setNegativeButton("取消")
                                .setListener(object : ConfirmDialog.DialogListener{
                                    override fun onConfirm() {
                                        finish()
                                    }

                                })
                                .build()
                                .show()
                        }
                    }
                })
        }
    }

    private fun submit() {
        if (!validateInput()) {
            return
        }
        val api = SnManageApi.Companion.getInstance()
        var hq: Observable<BaseRsp<Int>>
        // The slot count equals the number of selected images; uploads and the follow-up submit
        // run off the main thread, and the result returns to the main thread for the observer.
        if (imageAdapter.paths.size > 0) {
            hq = api.getUploadUrls(imageAdapter.paths.size)
                .observeOn(Schedulers.io())
                .flatMap { uploadUlr -> uploadImagesAndSubmit(uploadUlr) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // With no images, the feedback carries a null id list.
            hq = api.submitFeedback(buildSubmit(null))
        }
        hq.subscribe(object : BaseRspObserver<Int>() {
            override fun onSuccess(data: Int) {
                binding.apply {
                    feedbackGroup.visibility = View.GONE
                    success.visibility = View.VISIBLE
                    root.setBackgroundResource(R.drawable.sn_manage_feedback_success_page_bg)

                    // Lets the back handler finish without the unsaved-changes dialog.
                    submitted = true
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)

        // Must exist before submit, which reads its paths; changes are reported to
        // onImagesChanged.
        imageAdapter = ImageAdapter(
            activityLauncher,
            ResourceCleaner(this),
            true
        ) { paths-> onImagesChanged(paths) }

        binding.apply {
            brand.setText(this@FeedbackActivity.brandName)
            batchNumber.setText(batchCode)


            imageList.layoutManager = LinearLayoutManager(this@FeedbackActivity, RecyclerView.HORIZONTAL, false)
            // 10dp converted to pixels for the horizontal image strip's spacing.
            val spacing = DimenUtils.dpToPx(10)
            imageList.addItemDecoration(SpacingItemDecoration(0, spacing, 0, 0, 0, 0))
            imageAdapter.attachTo(imageList)

            submit.setOnClickListener { onSubmitClick(it) }
        }


        // On success, this leads to renderUI.
        loadFeedbackTypes()
    }

    private fun onImagesChanged(list: List<String?>?) {
        // Image selection changes need no handling on this page.
    }

    override fun getPageId(): String {
        return "shouna.feedback.questions"
    }

    /**
     * After each edit, shows the comment's current character count in inputHint; a null editable
     * leaves the hint unchanged.
     */
    class LengthCounterWatcher(private val binding: SnManageFeedbackActivityBinding) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            editable ?: return
            binding.inputHint.text = editable.length.toString()
        }

    }
}
