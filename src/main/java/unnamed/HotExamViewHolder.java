package unnamed;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.vallenix.android.moment.databinding.MomentZhaokaoHotExamBannerItemBinding;
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoHotExam;

/**
 * A card of the hot exams strip: the exam's picture, which opens its page.
 */
public class HotExamViewHolder extends ViewHolderBase<MomentZhaokaoHotExamBannerItemBinding> {

    public HotExamViewHolder(ViewGroup parent) {
        super(parent, MomentZhaokaoHotExamBannerItemBinding.class);
    }

    public void bind(ZhaokaoHotExam exam) {
        Glide.with(binding.content).load(exam.picUrl).into(binding.content);
        itemView.setOnClickListener(v -> UrlJumper.open(v.getContext(), exam.jumpUrl));
    }
}
