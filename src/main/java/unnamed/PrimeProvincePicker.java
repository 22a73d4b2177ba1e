/*
 * Shows a dialog of province choices placed below rootView. showProvincePicker wraps the caller's
 * callback so that it fires only when the pick differs from the province stored in the
 * PrimeEntranceV2. showProvinceDialog builds the dialog, and populateOptions pads a four-column
 * grid under rootView and fills it through a ProvinceAdapter. A tap in the grid passes the
 * province up this chain, dismissing the dialog on the way.
 */
package unnamed;

import com.blankj.utilcode.util.ScreenUtils;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.sundries.R;
import com.vallenix.android.sundries.jpserverlist.data.PrimeEntranceV2;
import com.vallenix.android.sundries.jpserverlist.data.PrimeProvince;
import com.vallenix.android.ui.guide.GuideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PrimeProvincePicker {

    public final View rootView;
    public final LocationEntrancePresenter presenter;

    public PrimeProvincePicker(GuideManager guideManager, View rootView) {
        this.rootView = rootView;
        // The presenter shares rootView; here it is used only for setCloseListener.
        presenter = new LocationEntrancePresenter(guideManager, rootView);
    }

    // 绑定省份选择UI
    public final void populateOptions(
            ConstraintLayout parentRoot,
            PrimeEntranceV2 info,
            ValueCallback2<PrimeProvince> callback) {
        // Bounds of rootView; the top padding below makes the options start at the bottom edge of
        // those bounds.
        RectF locationRect = GuideUtils.getViewBounds(rootView, 0);
        parentRoot.setPadding(0, (int) locationRect.bottom, 0, 0);

        int optionsResId = R.id.options;
        RecyclerView recyclerView = parentRoot.findViewById(optionsResId);
        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new ProvinceAdapter(info, callback));

        // 将列表的高度调整，使其不会超出屏幕高度
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(parentRoot);
        // Caps the list height at the screen height minus the space above the list and a further
        // 70dp; a 2000px screen, a bottom edge at 400px and 70dp as 210px give 1390px.
        constraintSet.constrainHeight(optionsResId, (int) (ScreenUtils.getScreenHeight() - locationRect.bottom - DensityUtils.dp2px(70.0F)));
        constraintSet.applyTo(parentRoot);
    }

    public void setCloseListener(View.OnClickListener listener) {
        presenter.setCloseListener(listener);
    }

    public void showProvincePicker(
            FragmentActivity fragmentActivity,
            List<LectureCourse> course,
            PrimeEntranceV2 info,
            ValueCallback2<PrimeProvince> callback) {
        // 显示选择省份对话框，省份变化时才回调
        showProvinceDialog(
                info,
                province -> {
                    // Fires when the new or the stored province is null or their ids differ, so
                    // picking the stored province again does nothing; info is updated before the
                    // callback runs.
                    if (province == null
                            || info.getSelectedProvince() == null
                            || province.getId() != info.getSelectedProvince().getId()) {
                        info.setSelectedProvince(province);
                        callback.accept(province);
                    }
                });
    }

    public final void showProvinceDialog(
            PrimeEntranceV2 info, ValueCallback2<PrimeProvince> callback) {
        // Returns without showing a dialog when StringUtils.isEmpty reports the province list
        // empty.
        if (StringUtils.isEmpty(info.getPrimeProvinces())) {
            return;
        }

        final Activity activity = ActivityFinder.getActivity(rootView);
        // The dialog manager is passed only when the host activity is a BaseActivity, otherwise
        // null.
        BaseDialog dialog = new BaseDialog(activity,
                activity instanceof BaseActivity ? ((BaseActivity) activity).getDialogManager() : null, null,
                R.style.Fb_Dialog) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                ConstraintLayout root = (ConstraintLayout) getLayoutInflater()
                        .inflate(R.layout.service_location_options_view, null);
                setContentView(root);
                // 点击弹窗布局时关闭dialog
                root.setOnClickListener(v -> onCloseClicked(v));
                // Each grid pick goes through onProvincePicked, which dismisses the dialog before
                // the callback gets the province.
                populateOptions(root, info, province -> onProvincePicked(callback, province));
            }

            @Override
            public void onStart() {
                super.onStart();
                // The status bar is made transparent on every start, once the dialog window
                // exists.
                StatusBarUtils.setTransparentStatusBar(getWindow());
            }

            // 关闭
            @SensorsDataInstrumented
            private void onCloseClicked(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            // 选择回调
            private void onProvincePicked(ValueCallback2<PrimeProvince> callback,
                                          PrimeProvince province) {
                dismiss();
                if (callback != null) {
                    callback.accept(province);
                }
            }
        };
        dialog.show();
    }

    /**
     * Grid adapter whose item views are TextViews from service_location_item; the item at
     * selectedIndex gets the selected state.
     */
    public static class ProvinceAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<PrimeProvince> provinces;
        /**
         * Index of the highlighted province: the stored province's index, or 0 when none is
         * stored; indexOf gives -1 when the stored one is not found by equals, and then no item is
         * highlighted.
         */
        public int selectedIndex = 0;
        public final ValueCallback2<PrimeProvince> onProvinceSelected;

        public ProvinceAdapter(PrimeEntranceV2 info,
                               ValueCallback2<PrimeProvince> onProvinceSelected) {
            provinces = info.getPrimeProvinces();
            selectedIndex = info.getSelectedProvince() != null ?
                    info.getPrimeProvinces().indexOf(info.getSelectedProvince()) : 0;
            this.onProvinceSelected = onProvinceSelected;
        }

        @Override
        public int getItemCount() {
            return !CollectionUtils.isEmpty(provinces) ? provinces.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PrimeProvince province = provinces.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(province.getProvinceName());
            // The click lambda captures this bind's position; notifyDataSetChanged after a click
            // rebinds every row, so the captured positions stay current.
            textView.setOnClickListener(v -> onProvinceClicked(position, province, v));
            if (position == selectedIndex) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.service_location_item, parent, false)) {
            };
        }

        @SensorsDataInstrumented
        private void onProvinceClicked(int position, PrimeProvince item, View v) {
            // Moves the highlight before calling back, then rebinds all rows so the old and new
            // selections redraw.
            selectedIndex = position;
            onProvinceSelected.accept(item);
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
