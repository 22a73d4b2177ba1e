/*
 * Shows a form for adding or editing an address: name, phone, street, three linked place spinners
 * (province, city, county) and a default switch. It saves the form through the address API and
 * returns the result to the caller. onCreate makes sure the place list is cached, loading it
 * behind a progress dialog if needed. initListeners then builds the spinner adapters, and only
 * after that does initAddressForm fill them from the address. The three place levels pass their
 * choices through the shared address object: each refresh reads its parent's name from it and
 * writes its own choice back. The initializing flag makes the spinners ignore selections until the
 * county spinner reports for the first time.
 */
package com.vallenix.android.module.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.address.R;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.db.Place;
import com.vallenix.android.module.address.logic.CityListParser;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressApiHolder;
import unnamed.ArrayJoiner;
import unnamed.AccountManager;
import unnamed.PlaceCache;
import unnamed.StatisticsLogger;
import unnamed.TextFieldValidator;
import unnamed.ToastHelper;

/**
 * Mode and address are marked as request parameters. The screen ends with RESULT_OK and the saved
 * address under the "address" extra, or with result code 1000 after a delete.
 */
@Route("/user/address/edit")
public class AddressEditActivity extends BaseActivity {
    public @BindView(R.id.title_bar) TitleBar titleBar;
    public @BindView(R.id.address_item_name)
    EditText nameView;
    public @BindView(R.id.address_item_phone)
    EditText phoneView;
    public @BindView(R.id.address_item_street)
    EditText streetView;

    public @BindView(R.id.address_submit)
    View saveBtn;

    public @BindView(R.id.addressCity)
    Spinner citySelectView;
    public @BindView(R.id.addressProvince)
    Spinner provinceSelectView;
    public @BindView(R.id.addressCountry)
    Spinner countrySelectView;

    public @BindView(R.id.as_default_address)
    Switch asDefaultAddress;

    @RequestParam
    // 1: 新增地址  2: 编辑地址
    private int mode = 1;
    /**
     * Address being edited. onCreate replaces it with an empty one when it is absent, and a
     * successful add replaces it with the server's copy, so that copy is what gets returned.
     */
    @RequestParam
    private com.vallenix.android.module.address.data.Address address;


    // form data
    public Place selectedProvince;
    public Place selectedCity;
    public Place selectedCounty;

    /**
     * Adapter positions match list indices because toNameList keeps the list order, so each
     * listener maps a position straight to a Place.
     */
    public ArrayAdapter<String> provinceAdapter;
    public ArrayAdapter<String> cityAdapter;
    public ArrayAdapter<String> countryAdapter;
    public List<Place> provinceList = new ArrayList<>();
    /**
     * The refresh methods replace these lists whole, and a list is never empty after a refresh
     * because the parent place is added when no children are found.
     */
    public List<Place> cityList = new ArrayList<>();
    public List<Place> countyList = new ArrayList<>();

    // spinner selections are ignored until the county spinner has reported its first selection
    public boolean initializing = true;

    @Override
    public int getLayoutId() {
        return R.layout.address_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing address means the form starts blank, and fillAddressForm then falls back to
        // the first entry at each level.
        if (address == null) {
            address = new com.vallenix.android.module.address.data.Address();
        }

        // Listeners must be set up before the form is filled, because initListeners creates the
        // adapters that the refresh methods clear and fill.
        if (hasCachedCityList()) {
            initListeners();
            initAddressForm();
            return;
        }

        getDialogManager().showProgress(getHostActivity(), null);
        // The callback reports whether the list loaded. On failure the screen closes, since the
        // spinners would have nothing to show.
        new CityListParser(this).load(
                isLoaded -> {
                    getDialogManager().dismiss();
                    if (isLoaded) {
                        initListeners();
                        initAddressForm();
                    } else {
                        ToastHelper.show(getHostActivity(), "获取地区列表失败");
                        finish();
                    }
                }
        );
    }

    public final boolean hasCachedCityList() {
        // True when CityListParser already holds a non-empty list, which lets onCreate skip the
        // load.
        return !ArrayJoiner.isEmpty(CityListParser.getCachedList());
    }

    public final void initAddressForm() {
        updateTitleBar();
        fillAddressForm();
    }

    public final void updateTitleBar() {
        // The right-hand action is hidden in add mode (1) and shown in edit mode.
        titleBar.setRightVisible(1 != mode);
    }

    public final void fillAddressForm() {
        if (address == null) {
            return;
        }

        // In edit mode the right action is labelled delete and given a listener that calls
        // requestDeleteAddress directly.
        if (2 == mode) {
            titleBar.setRightText(getString(R.string.delete));
            titleBar.setListener(new TitleBar.Listener() {
                @Override
                public void onRightClick() {
                    requestDeleteAddress();
                }
            });
        }

        nameView.setText(address.getName());
        phoneView.setText(address.getPhone());
        streetView.setText(address.getAddress());
        // Order matters here. Each step writes its choice into address, and the next step looks up
        // its parent by that name, so province must come before city and city before county.
        selectProvince();

        refreshCityListView();
        refreshCountyListView();

        asDefaultAddress.setChecked(address.isDefaultAddress());
    }

    public final void selectProvince() {
        // An empty or unknown province name resolves to index 0, so the first province is chosen
        // and its name is written back into address.
        int defaultProvinceIdx = indexOfPlace(provinceList, address.getProvince());
        provinceSelectView.setSelection(defaultProvinceIdx);
        selectedProvince = provinceList.get(defaultProvinceIdx);
        address.setProvince(selectedProvince.getName());
    }

    public final void refreshCityListView() {
        // Looks up the province by the name stored in address; this local shadows the
        // selectedProvince field, which it does not change.
        Place selectedProvince = PlaceCache.getInstance().findProvince(address.getProvince());
        if (selectedProvince == null) {
            selectedProvince = provinceList.get(0);
        }
        cityList = PlaceCache.getInstance().getCitiesOf(selectedProvince.getId());
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        // If a province has no cities, the list becomes a single entry holding the province
        // itself. The city spinner then shows the province's name, and selectedCity becomes that
        // province.
        if (cityList.size() == 0) {
            cityList.add(selectedProvince);
        }
        cityAdapter.clear();
        cityAdapter.addAll(toNameList(cityList));
        cityAdapter.notifyDataSetChanged();
        // A city name missing from the new list, as after a province change, falls back to index
        // 0, and that city's name replaces the old one in address.
        int defaultCityIdx = indexOfPlace(cityList, address.getCity());
        citySelectView.setSelection(defaultCityIdx);
        selectedCity = cityList.get(defaultCityIdx);
        address.setCity(selectedCity.getName());
    }

    public final void refreshCountyListView() {
        // Works like refreshCityListView one level down. It falls back to cityList.get(0), which
        // the city refresh has already made non-empty.
        Place selectedCity = PlaceCache.getInstance().findCity(address.getCity());
        if (selectedCity == null) {
            selectedCity = cityList.get(0);
        }
        countyList = PlaceCache.getInstance().getCountiesOf(selectedCity.getId());
        if (countyList == null) {
            countyList = new ArrayList<>();
        }
        if (countyList.size() == 0) {
            countyList.add(selectedCity);
        }
        countryAdapter.clear();
        countryAdapter.addAll(toNameList(countyList));
        countryAdapter.notifyDataSetChanged();
        int defaultCountyIdx = indexOfPlace(countyList, address.getCounty());
        countrySelectView.setSelection(defaultCountyIdx);
        selectedCounty = countyList.get(defaultCountyIdx);
        address.setCounty(selectedCounty.getName());
    }

    public final void initListeners() {
        // Creates all three adapters, so it must run before any refresh method.
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                if (2 == mode) {
                    requestDeleteAddress();
                    StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_address_edit_delete");
                }
            }
        });
        asDefaultAddress.setOnCheckedChangeListener(
                (button, checked) -> onAsDefaultCheckedChanged(button, checked)
        );

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                saveAddress();
                StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_address_edit_save");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only the province adapter is filled here; the city and county adapters start empty until
        // fillAddressForm refreshes them.
        initProvinceSpinner();
        initCitySpinner();
        initCountrySpinner();
    }

    public final boolean validateForm() {
        // Stops at the first invalid field, focuses it and returns false before anything is
        // written to address. Only when all three text checks pass is the form copied into
        // address.
        if (!TextFieldValidator.isNotEmpty(nameView)) {
            nameView.requestFocus();

            return false;
        }

        if (!TextFieldValidator.isValidPhone(phoneView)) {
            phoneView.requestFocus();

            return false;
        }

        if (!TextFieldValidator.isNotEmpty(streetView)) {
            streetView.requestFocus();

            return false;
        }

        if (address == null) {
            address = new com.vallenix.android.module.address.data.Address();
        }

        // Each level is stored only when the selected place carries that level's type code (1, 2
        // or 3); otherwise the field is set to null. This drops a fallback entry copied from a
        // parent level if its code differs.
        if (selectedProvince == null
                || selectedProvince.getType() != 1) {
            address.setProvince(null);
        } else {
            address.setProvince(selectedProvince.getName());
        }

        if (selectedCity == null
                || selectedCity.getType() != 2) {
            address.setCity(null);
        } else {
            address.setCity(selectedCity.getName());
        }

        if (selectedCounty == null
                || selectedCounty.getType() != 3) {
            address.setCounty(null);
        } else {
            address.setCounty(selectedCounty.getName());
        }

        address.setUserId(AccountManager.getInstance().getUserId());
        address.setName(TextFieldValidator.getText(nameView));
        address.setPhone(TextFieldValidator.getText(phoneView));
        address.setAddress(TextFieldValidator.getText(streetView));
        // The switch state is carried in the saved fields in both modes.
        address.setDefaultAddress(asDefaultAddress.isChecked());

        return true;
    }

    public final void saveAddress() {
        // Nothing is sent when validation fails.
        if (!validateForm()) {
            Toast.makeText(getHostActivity(), R.string.address_edit_illegal, Toast.LENGTH_SHORT).show();
            return;
        }

        getDialogManager().showProgress(getHostActivity(), getString(R.string.saving));

        // Add mode posts a new address and keeps the server's returned copy when the response has
        // data. Without data it shows the response message, or the generic failure text if that
        // message is empty.
        if (1 == mode) {
            AddressApiHolder.getApi().addAddress(
                    AddressApiHolder.toParams(address))
                    .subscribe(new ApiObserverNew<BaseRsp<com.vallenix.android.module.address.data.Address>>() {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish dismisses the saving dialog, so the individual callbacks do
                            // not have to.
                            dismissSaveLoading();
                        }

                        @Override
                        public void onSuccess(BaseRsp<com.vallenix.android.module.address.data.Address> rsp) {
                            if (rsp.getData() != null) {
                                setEditedAddress(rsp.getData());
                                finishAfterSave();
                            } else {
                                showSaveMessage(rsp.getMsg());
                            }
                        }
            });
        } else {
            // In edit mode the default flag goes out as its own request before the update, and its
            // response is not checked. Only the update's outcome decides whether the screen
            // finishes.
            setAsDefault(address.getId());
            AddressApiHolder.getApi().updateAddress(
                    address.getId(), AddressApiHolder.toParams(address))
                .subscribe(new ApiObserverNew<BaseRsp<Boolean>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        showDefaultSaveFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissSaveLoading();
                    }

                    @Override
                    public void onSuccess(BaseRsp<Boolean> rsp) {
                        // Success finishes without looking at the Boolean in the response.
                        finishAfterSave();
                    }
            });
        }
    }

    public final void setEditedAddress(com.vallenix.android.module.address.data.Address address) {
        this.address = address;
    }

    public final void setAsDefault(long addressId) {
        // Sends nothing when the switch is off.
        if (asDefaultAddress.isChecked()) {
            AddressApiHolder.getApi().setDefaultAddress(addressId).subscribe(new ApiObserverNew<BaseRsp<String>>() {
                @Override
                public void onSuccess(BaseRsp<String> rsp) {
                }
            });
        }
    }

    public final void finishAfterSave() {
        // After an add, address already holds the server's copy, so that copy is what the caller
        // receives.
        Toast.makeText(getHostActivity(), R.string.save_succ, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void dismissSaveLoading() {
        getDialogManager().dismiss();
    }

    public final void showDefaultSaveFail() {
        showSaveMessage(getString(R.string.save_fail));
    }

    public final void showSaveMessage(String message) {
        // An empty server message is replaced by the generic save-failure text.
        if (ArrayJoiner.isEmpty(message)) {
            message = getString(R.string.save_fail);
        }
        Toast.makeText(getHostActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public final void requestDeleteAddress() {
        // Deletes by address.getId(). Both title-bar listeners call this only when mode is 2.
        getDialogManager().showProgress(getHostActivity(), getString(R.string.deleting));
        AddressApiHolder.getApi().deleteAddress(address.getId()).subscribe(new ApiObserverNew<BaseRsp<Boolean>>() {
            @Override
            public void onSuccess(BaseRsp<Boolean> baseRsp) {
                getDialogManager().dismiss();
                setResult(1000);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                getDialogManager().dismiss();
                Toast.makeText(getHostActivity(), R.string.delete_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Case-insensitive search for the first place with the given name; it returns 0 when the name
     * is empty or not found. Example: names [Beijing, Shanghai] with "shanghai" give 1, and with
     * "Tianjin" give 0.
     */
    public final int indexOfPlace(List<Place> places, String address) {
        int defaultAddressIdx = 0;
        if (!ArrayJoiner.isEmpty(address)) {
            for (int i = 0; i < places.size(); i++) {
                if (places.get(i).getName().equalsIgnoreCase(address)) {
                    defaultAddressIdx = i;
                    break;
                }
            }
        }
        return defaultAddressIdx;
    }

    @SensorsDataInstrumented
    private void onAsDefaultCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the switch on: turning it off shows a prompt and checks it again. That triggers
        // this listener once more with true, which only records the click.
        if (!isChecked) {
            ToastUtils.showShort("请设置其它地址为默认地址");
            asDefaultAddress.setChecked(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public final void initProvinceSpinner() {
        // Takes the province list from the cache; the province listener indexes into this same
        // list.
        provinceList = PlaceCache.getInstance().getProvinces();
        ArrayList<String> provinceNames = toNameList(provinceList);
        provinceAdapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_item);
        provinceAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        provinceAdapter.addAll(provinceNames);
        provinceSelectView.setAdapter(provinceAdapter);
        provinceSelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                    long arg3) {
                // After initialization, picking a province rebuilds both lower levels. The old
                // city and county names no longer match the new lists, so each level falls back to
                // its first entry.
                if (!initializing) {
                    selectedProvince = provinceList.get(position);
                    address.setProvince(selectedProvince.getName());
                    refreshCityListView();
                    refreshCountyListView();
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Keeps the order of places so that adapter positions equal list indices.
     */
    public final ArrayList<String> toNameList(List<Place> places) {
        ArrayList<String> names = new ArrayList<>();
        for (Place place : places) {
            names.add(place.getName());
        }

        return names;
    }

    public final void initCitySpinner() {
        cityList = new ArrayList<>();

        cityAdapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_item);
        cityAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        citySelectView.setAdapter(cityAdapter);
        citySelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                    long arg3) {
                // Picking a city rebuilds only the county level, which looks up the new city by
                // the name just written.
                if (!initializing) {
                    selectedCity = cityList.get(position);
                    address.setCity(selectedCity.getName());

                    refreshCountyListView();
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public final void initCountrySpinner() {
        countyList = new ArrayList<>();

        countryAdapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        countrySelectView.setAdapter(countryAdapter);

        countrySelectView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Before initialization ends, the county chosen by refreshCountyListView is kept
                // and this callback's position is not used.
                if (!initializing) {
                    selectedCounty = countyList.get(position);
                    address.setCounty(selectedCounty.getName());
                }
                // The first county callback ends initialization, whatever position it reports.
                // From then on every spinner's selections update address, while earlier province
                // and city callbacks are ignored.
                initializing = false;
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

}
