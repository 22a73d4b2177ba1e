package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.databinding.MomentSearchConditionItemBinding;
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo;
import com.vallenix.android.moment.home.zhaokao.data.ResumeItem;

/**
 * A resume condition of the position assistant: its title and what the resume holds for it (the
 * resume is edited on its own page, so the row only shows it).
 */
public class ResumeItemViewHolder extends ViewHolderBase<MomentSearchConditionItemBinding> {

    public ResumeItemViewHolder(ViewGroup parent) {
        super(parent, MomentSearchConditionItemBinding.class);
    }

    public void bind(BaseActivity activity, long examId, ResumeItem item, ResumeInfo resumeInfo, Runnable onChanged) {
        binding.title.setText(item.title);
        String content = resumeInfo.getContent(item.type);
        binding.content.setText(TextUtils.isEmpty(content) ? "未填写" : content);
        binding.arrow.setVisibility(View.GONE);
    }
}
