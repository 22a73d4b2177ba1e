/*
 * Shows a region filter button and a search bar for a position list. Tapping the region opens a
 * CityPickerDialog that is built on first use and kept in cityPicker. The picker's confirmed tags
 * are turned into names, shown on the button and forwarded to the callback passed to bindFilter.
 * Tapping the search bar routes to the position search page for the given exam id. bindFilter
 * attaches listeners to views from the binding created in initView, so it must run after initView.
 */
package com.vallenix.android.moment.home.zhaokao.position.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.databinding.MomentZhaokaoPositionFilterViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayJoiner;
import unnamed.Router;
import unnamed.ValueCallback2;

public class PositionFilterView extends FbLinearLayout {
    public MomentZhaokaoPositionFilterViewBinding binding;
    public CityPickerDialog cityPicker;

    public PositionFilterView(Context context) {
        super(context);
    }

    public PositionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Inflates with attachToParent true, so the layout's views are added under this view.
        binding = MomentZhaokaoPositionFilterViewBinding.inflate(inflater, this, true);
    }

    /**
     * Only wires the two click targets; nothing is loaded until the region is tapped.
     */
    public void bindFilter(FbActivity activity, long examId,
                ValueCallback2<List<String>> cityTagsCallback
    ) {

        binding.regionView.setOnClickListener(v -> onCityFilterClick(activity, cityTagsCallback, v));
        binding.searchBarBg.setOnClickListener(v -> onSearchClick(examId, v));
    }

    @SensorsDataInstrumented
    private void onCityFilterClick(FbActivity activity, ValueCallback2<List<String>> cityTagsCallback, View v) {
        // The dialog is created once and reused, so it keeps its wheel state between openings. Its
        // callback is the one captured on first creation, even if bindFilter later passes another
        // one.
        if (cityPicker == null) {
            cityPicker = new CityPickerDialog(activity, activity.getDialogManager(), selectedTags -> {
                applyCitySelection(cityTagsCallback, selectedTags);
            });
        }
        cityPicker.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void applyCitySelection(ValueCallback2<List<String>> cityTagsCallback, List<ArticleTag> selectedCityTags) {
        // Keeps the province-city-district order from the picker and passes on only the names.
        List<String> tagNames = new ArrayList<>();
        for (ArticleTag cityTag : selectedCityTags) {
            tagNames.add(cityTag.getName());
        }
        String cityText = ArrayJoiner.join(tagNames, " ");
        // When the joined text is empty, the all-regions label is shown instead; the callback
        // still receives the possibly empty name list.
        binding.regionView.setText(TextUtils.isEmpty(cityText) ? "全部地区" : cityText);
        cityTagsCallback.accept(tagNames);
    }

    @SensorsDataInstrumented
    private void onSearchClick(long examId, View v) {
        // The exam id becomes the last segment of the search route path.
        Router.getInstance().open(getContext(), String.format("/moment/position/search/%d", examId));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
