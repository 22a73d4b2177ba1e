/*
 * Shows a region view set up for one exam and requirement. When that view reports a selection
 * path, the dialog closes, the path's first three levels are written into the caller's
 * PositionRequireInfo, and onSelected runs. The close button only dismisses and leaves the
 * requirements untouched.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition;

import android.os.Bundle;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.databinding.MomentAssistRequireSelectProvinceDialogBinding;
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.List;

import unnamed.ValueCallback2;

/**
 * The region of a requirement, chosen from the province down as deep as the exam's regions go: the
 * chosen province, city and county are written into the requirements, then onSelected runs.
 */
public class RequireSelectProvinceDialog extends BaseDialog {
    @ViewBinding
    private MomentAssistRequireSelectProvinceDialogBinding binding;

    private final FbActivity fbActivity;
    private final long examId;
    private final int requirementId;
    /**
     * Belongs to the caller and is changed in place, so the caller sees the new region through
     * this same object.
     */
    private final PositionRequireInfo requireInfo;
    private final Runnable onSelected;

    public RequireSelectProvinceDialog(FbActivity fbActivity, long examId, int requirementId,
            PositionRequireInfo requireInfo, Runnable onSelected) {
        super(fbActivity, fbActivity.getDialogManager(), null);
        this.fbActivity = fbActivity;
        this.examId = examId;
        this.requirementId = requirementId;
        this.requireInfo = requireInfo;
        this.onSelected = onSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.regionView.setSelectionCallback((ValueCallback2<List<ArticleTag>>) path -> {
            // onSelected runs only after all three fields have been written, so it reads the new
            // values.
            dismiss();
            // Any level missing from the path is set to null, which clears a deeper value left
            // from before. For example, a path of province and city gives county null.
            requireInfo.setProvince(path.size() > 0 ? path.get(0).getName() : null);
            requireInfo.setCity(path.size() > 1 ? path.get(1).getName() : null);
            requireInfo.setCounty(path.size() > 2 ? path.get(2).getName() : null);
            onSelected.run();
        });
        binding.regionView.setupRegionParams(fbActivity, examId, requirementId, "");
    }
}
