/*
 * A removable chip for one chosen region: it shows the region's tag names joined with a dot
 * separator and, when its delete icon is clicked, hands the same tag list to a RemoveListener. The
 * activity builds one per group and routes the removal to its view model.
 */
package com.vallenix.android.moment.home.zhaokao.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayJoiner;
import unnamed.CollectionUtils;

public class RegionSelectedView extends FbLinearLayout {
    @BindView(R.id.title)
    public TextView titleView;

    @BindView(R.id.delete)
    public ImageView deleteView;

    /**
     * The group last bound; left unchanged when bind gets an empty list.
     */
    public List<ArticleTag> tags;

    public interface RemoveListener {
        public void onRemove(List<ArticleTag> tags);
    }

    public RegionSelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegionSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionSelectedView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.moment_zhaokao_region_selected_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Example: tags named P and C give 'P ∙ C'; a one-tag group shows just its name.
     */
    public final String joinNames(List<ArticleTag> tags) {
        List<String> names = new ArrayList<>();
        for (ArticleTag tag : tags) {
            names.add(tag.getName());
        }

        return ArrayJoiner.join(names, " ∙ ");
    }

    /**
     * An empty list returns early, leaving the previous title and click handler in place. The
     * click handler reports the list passed here, and a null listener makes the click do nothing.
     */
    public void bind(List<ArticleTag> tags, RemoveListener listener) {
        if(CollectionUtils.isEmpty(tags)) {
            return;
        }

        this.tags = tags;
        titleView.setText(joinNames(tags));
        deleteView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRemove(tags);
            }
        });

    }
}
