package com.vallenix.android.ke.sale.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.CouponApi;
import unnamed.ObservableValue;
import unnamed.OffsetPagingDataSource;

/**
 * The goods on sale of a course (prefix), page by page from the chosen province, and the course's
 * nav (its banners), fetched with the first page.
 */
public class GoodsViewModel extends OffsetPagingDataSource<Goods> {
    public final String prefix;
    private final ObservableValue<CourseNav> navLiveData = new ObservableValue<>();
    private Location province;

    public GoodsViewModel(String prefix) {
        this.prefix = prefix;
    }

    public ObservableValue<CourseNav> getNavLiveData() {
        return navLiveData;
    }

    /** The province whose goods the next load asks for (null: all). */
    public void setProvince(Location province) {
        this.province = province;
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        loadInitialPage(false);
    }

    /** Loads the nav and the first page again, keeping the rows shown until the new ones come. */
    public void reloadData() {
        loadInitialPage(true);
    }

    @Override
    protected void loadPage(@NonNull LoadType loadType, @NonNull Integer start, int pageSize,
            @NonNull PageLoadCallback<Goods> callback) {
        if (loadType == LoadType.INIT) {
            CouponApi.getInstance().getCourseNav(prefix)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<CourseNav>() {
                        @Override
                        public void onSuccess(@NonNull CourseNav courseNav) {
                            navLiveData.setValue(courseNav);
                        }
                    });
        }
        loadList(CouponApi.getInstance().listCourseGoods(prefix, province != null ? province.getId() : 0, start, pageSize),
                callback);
    }

    /** Makes the goods view model of a course. */
    public static class Factory implements ViewModelProvider.Factory {
        private final String prefix;

        public Factory(String prefix) {
            this.prefix = prefix;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new GoodsViewModel(prefix);
        }
    }
}
