/*
 * Lets the user pick a province, then a city, then a district from three wheel views, each filled
 * with child tags fetched through TagApi.getChildTags. Choosing a province loads its cities, and
 * choosing a city loads its districts. Each city or district load refills or hides the wheels
 * below it, so the three wheels cascade. City and district lists can start with a synthetic
 * exclusive "全部" item, which means no narrowing at that level. On confirm, the visible,
 * non-exclusive selections are collected in province-city-district order and passed to the
 * callback given to the constructor.
 */
package com.vallenix.android.moment.home.zhaokao.position.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.moment.databinding.MomentCityPickerDialogBinding;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerItem;
import unnamed.StringUtils;
import unnamed.TagApi;
import unnamed.ValueCallback2;

public class CityPickerDialog extends BaseDialog {
    @ViewBinding
    public MomentCityPickerDialogBinding binding;
    /**
     * May be null; in that case onConfirmClick just dismisses without building a selection.
     */
    public final ValueCallback2<List<ArticleTag>> tagsCallback;

    public CityPickerDialog(@NonNull Context context, DialogManager dialogManager, ValueCallback2<List<ArticleTag>> tagsCallback) {
        super(context, dialogManager, null);
        this.tagsCallback = tagsCallback;
    }

    /**
     * Only CityItem lists are ever passed to setWheelData, so the wheel's selected item can be
     * cast to CityItem.
     */
    private void onProvinceSelected(WheelView wheelView, Object item, int position) {
        loadCities((CityItem) item);
    }

    private void onCitySelected(WheelView wheelView, Object item, int position) {
        loadDistricts((CityItem) item);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Set Selected tag
        if (tagsCallback != null) {
            // Each wheel is read only while visible, because setWheelData hides a wheel without
            // clearing it; a hidden wheel would otherwise return a stale choice.
            List<ArticleTag> selectedTags = new ArrayList<>();

            // Add a province tag.
            if (binding.provinceView.getVisibility() == View.VISIBLE) {
                // Provinces never get an exclusive item, so the province selection is added
                // without the isExclusiveItem check.
                CityItem provinceItem = (CityItem) binding.provinceView.getSelectedItemData();
                if (provinceItem != null) {
                    selectedTags.add(provinceItem.tag);
                }
            }

            // Add a city tag.
            if (binding.cityView.getVisibility() == View.VISIBLE) {
                CityItem cityItem = (CityItem) binding.cityView.getSelectedItemData();
                // A selected "全部" item has no real tag, so it is skipped. For example, province A
                // with city "全部" yields [A], and province A, city B, district "全部" yields [A, B].
                if (cityItem != null && !isExclusiveItem(cityItem)) {
                    selectedTags.add(cityItem.tag);
                }
            }

            // Add a district tag.
            if (binding.districtView.getVisibility() == View.VISIBLE) {
                CityItem districtItem = (CityItem) binding.districtView.getSelectedItemData();
                if (districtItem != null && !isExclusiveItem(districtItem)) {
                    selectedTags.add(districtItem.tag);
                }
            }

            // Exceptions from the callback are caught and printed, so the dialog still dismisses
            // below.
            try {
                tagsCallback.accept(selectedTags);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fetches the province's child tags and fills the city wheel, then selects position 0 and
     * loads its districts. With 5 cities, item 0 is the inserted "全部", so the district wheel is
     * hidden; with 1 city, that city is item 0 and its districts are requested. With no cities,
     * both the city and district wheels are hidden.
     */
    public final void loadCities(@NonNull CityItem provinceItem) {
        TagApi.getInstance()
                .getChildTags(provinceItem.tag.getId(), 1)
                .subscribe(new BaseRspObserver<List<ArticleTag>>() {
                    @Override
                    public void onSuccess(@NonNull List<ArticleTag> cities) {
                        List<CityItem> cityItems = toPickerItems(cities);
                        // Counted before "全部" is inserted, so the checks below see the real number
                        // of cities; a single city gets no "全部" item.
                        int citiesCount = cityItems.size();
                        if (citiesCount > 1) {
                            cityItems.add(0, createAllItem());
                        }
                        setWheelData(binding.cityView, cityItems);
                        if (citiesCount > 0) {
                            binding.cityView.setSelectedItemPosition(0);
                            loadDistricts(cityItems.get(0));
                        } else {
                            setWheelData(binding.districtView, null);
                        }
                    }
                });
    }

    /**
     * An exclusive city clears the district wheel without a request, since the synthetic item's
     * tag has no id set; any other city has its child tags fetched.
     */
    public final void loadDistricts(@NonNull CityItem cityItem) {
        if (isExclusiveItem(cityItem)) {
            setWheelData(binding.districtView, null);
        } else {
            TagApi.getInstance().getChildTags(cityItem.tag.getId(), 1).subscribe(new BaseRspObserver<List<ArticleTag>>() {
                @Override
                public void onSuccess(@NonNull List<ArticleTag> districts) {
                    // Drops the response if the city wheel moved while the request was in flight.
                    // The comparison is by reference against the item that started the request, so
                    // a slower, older response cannot overwrite the districts of a newer
                    // selection.
                    if (binding.cityView.getSelectedItemData() != cityItem) {
                        return;
                    }
                    List<CityItem> districtItems = toPickerItems(districts);
                    int districtsCount = districtItems.size();
                    // Unlike cities, even a single district gets a leading "全部" item, so the
                    // default selection at position 0 never narrows to a district by itself.
                    if (districtsCount > 0) {
                        districtItems.add(0, createAllItem());
                    }
                    if (districtsCount > 0) {
                        setWheelData(binding.districtView, districtItems);
                        binding.districtView.setSelectedItemPosition(0);
                    } else {
                        setWheelData(binding.districtView, null);
                    }
                }
            });
        }
    }

    /**
     * Requests the top level with parent id 0, then registers the province and city listeners that
     * drive the cascade.
     */
    public final void loadProvinces() {
        TagApi.getInstance()
                .getChildTags(0, 1)
                .subscribe(new BaseRspObserver<List<ArticleTag>>() {
                    @Override
                    public void onSuccess(@NonNull List<ArticleTag> provinces) {
                        // The preselect index is applied after setData, so it refers to the newly
                        // loaded list.
                        setWheelData(binding.provinceView, toPickerItems(provinces));
                        // Preselect the third province.
                        binding.provinceView.setSelectedItemPosition(2);
                    }
                });
        binding.provinceView.setOnItemSelectedListener((wheelView, item, position) -> {
            onProvinceSelected(wheelView, item, position);
        });
        binding.cityView.setOnItemSelectedListener((wheelView, item, position) -> {
            onCitySelected(wheelView, item, position);
        });
    }

    /**
     * Empty input hides the wheel with INVISIBLE, which keeps its layout space and leaves its
     * previous data in place; onConfirmClick relies on visibility for that reason.
     */
    public final void setWheelData(WheelView wheelView, List<CityItem> cityItems) {
        if (StringUtils.isEmpty(cityItems)) {
            wheelView.setVisibility(View.INVISIBLE);
        } else {
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setData(cityItems);
        }
    }

    /**
     * Wraps each tag in a CityItem in the same order; an empty input gives an empty list.
     */
    public final List<CityItem> toPickerItems(@NonNull List<ArticleTag> tags) {
        List<CityItem> cityItems = new ArrayList<>();
        for (ArticleTag tag : tags) {
            cityItems.add(new CityItem(tag));
        }
        return cityItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Click listeners are attached before the first load, and provinces are requested each
        // time onCreate runs.
        binding.cancelBtn.setOnClickListener(this::onCancelClick);
        binding.backBtn.setOnClickListener(this::onBackClick);
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
        loadProvinces();
    }

    /**
     * Builds the synthetic "全部" entry: a new tag with only a name and the exclusive flag.
     * isExclusiveItem recognizes it, so it is never returned as a selection or used as a parent
     * id.
     */
    public final CityItem createAllItem() {
        ArticleTag allTag = new ArticleTag();
        allTag.setName("全部");
        allTag.setExclusive(true);  // Marks a tag as exclusive.
        return new CityItem(allTag);
    }

    /**
     * A null tag counts as not exclusive.
     */
    public final boolean isExclusiveItem(@NonNull CityItem cityItem) {
        return cityItem.tag != null && cityItem.tag.isExclusive();
    }

    /**
     * Adapts an ArticleTag to PickerItem, using the tag name as the wheel label.
     */
    public class CityItem implements PickerItem {
        public ArticleTag tag;

        public CityItem(ArticleTag tag) {
            this.tag = tag;
        }

        @Override
        public String getLabel() {
            return tag.getName();
        }
    }

}
