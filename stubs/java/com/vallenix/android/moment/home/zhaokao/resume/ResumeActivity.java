// Stand-in for the resume page of the larger program (not in this code) that VallenixRouter_moment
// names (/moment/zhaokao/resume, opened by the recruitment page, its resume banner and float, and
// the position assistant's conditions for a result): it loads the user's resume and shows the
// entries that the first commit's LevelChoiceDialog fills, the household and the source region
// (chosen region by region) and the major (the resume's userMajor, chosen under the resume's
// degree). A choice is saved to the server, and the page then answers RESULT_OK, so that its
// opener reads the resume again.
package com.vallenix.android.moment.home.zhaokao.resume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.databinding.MomentSearchConditionItemBinding;
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo;
import com.vallenix.android.retrofit.observer.ApiObserver;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.JsonUtils;
import unnamed.LevelChoiceDialog;

public class ResumeActivity extends BaseActivity {

    /** The entries shown: the resume's field code (ResumeInfo.getContent), its title and the dialog's level. */
    private static final int[] TYPES = {2, 17, 9};
    private static final String[] TITLES = {"户籍", "生源地", "专业"};
    private static final int[] LEVELS = {1, 1, 10};

    public ResumeInfo resumeInfo;
    public LinearLayout rows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        setContentView(rows);
        ApiRequester.fromCallable(() -> ApiRequester.requestObject(ApiPaths.build("/zhaokao/resume"), null, ResumeInfo.class))
                .subscribe(new ApiObserver<ResumeInfo>(this) {
                    @Override
                    public void onSuccess(ResumeInfo resume) {
                        resumeInfo = resume;
                        // The resume's major, as the position assistant reads it.
                        resume.majors = resume.userMajorToMajor();
                        showRows();
                    }
                });
    }

    private void showRows() {
        rows.removeAllViews();
        for (int i = 0; i < TYPES.length; i++) {
            MomentSearchConditionItemBinding row = MomentSearchConditionItemBinding.inflate(getLayoutInflater(), rows, true);
            String content = resumeInfo.getContent(TYPES[i]);
            row.title.setText(TITLES[i]);
            row.content.setText(TextUtils.isEmpty(content) ? "未填写" : content);
            row.arrow.setVisibility(View.VISIBLE);
            int type = TYPES[i];
            int level = LEVELS[i];
            row.getRoot().setOnClickListener(v -> {
                if (level == 10 && resumeInfo.degree == null) {
                    ToastUtils.showShort("请先填写学历");
                    return;
                }
                new LevelChoiceDialog(this, type, level, resumeInfo, this::save).show();
            });
        }
    }

    private void save() {
        showRows();
        ApiRequester.fromCallable(() -> ApiRequester.post(ApiPaths.build("/zhaokao/resume"),
                        JsonUtils.toJson(resumeInfo.toResumeRequest()), Boolean.class))
                .subscribe(new ApiObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean saved) {
                        setResult(RESULT_OK);
                    }
                });
    }
}
