package com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition;

import android.os.Bundle;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.databinding.MomentAssistResumeSelectMajorDialogBinding;
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.List;

import unnamed.ValueCallback2;

/**
 * The majors of the resume, chosen for an exam's position search from the category down, or found
 * by name, among the majors of the resume's degree: the chosen path becomes the resume's majors,
 * then onSelected runs.
 */
public class ResumeSelectMajorDialog extends BaseDialog {
    @ViewBinding
    private MomentAssistResumeSelectMajorDialogBinding binding;

    private final FbActivity fbActivity;
    private final long examId;
    private final ResumeInfo resumeInfo;
    private final Runnable onSelected;

    public ResumeSelectMajorDialog(FbActivity fbActivity, long examId, ResumeInfo resumeInfo, Runnable onSelected) {
        super(fbActivity, fbActivity.getDialogManager(), null);
        this.fbActivity = fbActivity;
        this.examId = examId;
        this.resumeInfo = resumeInfo;
        this.onSelected = onSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.majorView.setSelectionCallback((ValueCallback2<List<ArticleTag>>) path -> {
            dismiss();
            resumeInfo.majors = path;
            onSelected.run();
        });
        binding.majorView.setupWithParams(fbActivity, examId,
                resumeInfo.degree != null && resumeInfo.degree.getCode() != null ? resumeInfo.degree.getCode() : "", "");
    }
}
