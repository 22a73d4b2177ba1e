package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.databinding.MomentSearchConditionItemBinding;
import com.vallenix.android.moment.home.zhaokao.data.AssistSearchCondition;
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.RequireSelectProvinceDialog;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.RequireSelectSingleLevelDialog;

/**
 * A required condition of the position assistant: its name and the value chosen so far. A tap
 * offers the exam's options for it (for the region, 2, its levels from the province down); the pick is
 * written into the shared requirements and onChanged runs.
 */
public class RequireConditionViewHolder extends ViewHolderBase<MomentSearchConditionItemBinding> {

    public RequireConditionViewHolder(ViewGroup parent) {
        super(parent, MomentSearchConditionItemBinding.class);
    }

    public void bind(BaseActivity activity, long examId, AssistSearchCondition.ConditionInfo condition,
            PositionRequireInfo requireInfo, Runnable onChanged) {
        binding.title.setText(condition.getName());
        String content = requireInfo.getContent(condition.getId());
        binding.content.setText(TextUtils.isEmpty(content) ? "请选择" : content);
        itemView.setOnClickListener(v -> {
            if (condition.getId() == 2) {
                new RequireSelectProvinceDialog(activity, examId, condition.getId(), requireInfo, onChanged).show();
            } else {
                new RequireSelectSingleLevelDialog(activity, examId, condition.getId(), requireInfo,
                        value -> onChanged.run()).show();
            }
        });
    }
}
