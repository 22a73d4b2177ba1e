/*
 * Builds a vertical card listing an announcement's position details: an optional bold location
 * title, then, when entries exist, a divider followed by one inflated key/value row per entry.
 * setPositionInfo rebuilds all children on each call, so it can be called again with new data.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DimenUtils;

public class GongGaoPositionInfoView extends FbLinearLayout {
    public GongGaoPositionInfoView(Context context) {
        super(context);
    }

    public GongGaoPositionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GongGaoPositionInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the orientation, background and padding (14, 16, 14, 20 dp) once at creation; the
     * content is added later by setPositionInfo.
     */
    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setBackgroundResource(R.drawable.moment_zhaokao_position_info_bg);
        setPadding(
                DimenUtils.dp2px(14),
                DimenUtils.dp2px(16),
                DimenUtils.dp2px(14),
                DimenUtils.dp2px(20)
        );
    }

    public void setPositionInfo(String location, List<Article.KvInfo> infos) {
        // Clears earlier rows so that repeated calls do not stack content.
        removeAllViews();

        if (!TextUtils.isEmpty(location)) addView(createTitleView(location));

        // The divider is added only when entries exist, so a location with no entries shows just
        // the title.
        if (!CollectionUtils.isEmpty(infos)) {
            addView(createDividerView());
            for (Article.KvInfo info : infos) {
                View view = inflate(getContext(), R.layout.moment_position_info_item, null);
                // True for every entry after the first, which gets 16dp of top padding to separate
                // rows; indexOf finds the first equal element, so an entry equal to an earlier one
                // gets the earlier index.
                boolean first = infos.indexOf(info) > 0;
                ((TextView)view.findViewById(R.id.title)).setText(info.key);
                ((TextView)view.findViewById(R.id.value)).setText(info.value);
                if (first) {
                    view.setPadding(0, DimenUtils.dp2px(16), 0, 0);
                }
                addView(view);
            }
        }
    }

    @NonNull
    public final TextView createTitleView(String location) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.fb_dark));
        // The size is in scaled pixels, the default unit of this setter.
        textView.setTextSize(17);
        textView.setText(location);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    @NonNull
    public final View createDividerView() {
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.fb_athens_gray);
        // A 0.5dp line across the full width, 16dp below the title and 12dp above the first row.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dp2pxFloat(0.5f));
        lp.topMargin = DimenUtils.dp2px(16);
        lp.bottomMargin = DimenUtils.dp2px(12);
        divider.setLayoutParams(lp);
        return divider;
    }
}
