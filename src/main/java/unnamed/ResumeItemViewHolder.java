package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.databinding.MomentSearchConditionItemBinding;
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo;
import com.vallenix.android.moment.home.zhaokao.data.ResumeItem;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.ResumeSelectMajorDialog;

/**
 * A resume condition of the position assistant: its title and what the resume holds for it (the
 * resume is edited on its own page). The majors (9) can be chosen here: a tap offers the exam's
 * majors, the pick goes into the resume and onChanged runs.
 */
public class ResumeItemViewHolder extends ViewHolderBase<MomentSearchConditionItemBinding> {

    public ResumeItemViewHolder(ViewGroup parent) {
        super(parent, MomentSearchConditionItemBinding.class);
    }

    public void bind(BaseActivity activity, long examId, ResumeItem item, ResumeInfo resumeInfo, Runnable onChanged) {
        binding.title.setText(item.title);
        String content = resumeInfo.getContent(item.type);
        binding.content.setText(TextUtils.isEmpty(content) ? "未填写" : content);
        binding.arrow.setVisibility(item.type == 9 ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(item.type == 9 ? v -> new ResumeSelectMajorDialog(activity, examId, resumeInfo, onChanged).show() : null);
    }
}
