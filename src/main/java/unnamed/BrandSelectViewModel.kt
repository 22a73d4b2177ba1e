package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.module.snmanage.brand.Brand
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The brand picker's data, shared by its list and search pages: the hot brands as one list
 * followed by every brand in order of its English name, and whether search is showing.
 */
class BrandSelectViewModel : ViewModel() {
    val brands = MutableLiveData<List<Any>>()
    val searchState = MutableLiveData<Boolean>()
    private val loading: Disposable

    init {
        val api = BatchNumberApi.getInstance()
        loading = Observable.zip(api.getHotBrands(), api.getBrands()) { hot, all ->
            val items = mutableListOf<Any>()
            if (!hot.data.isNullOrEmpty()) {
                items.add(ArrayList(hot.data))
            }
            all.data?.sortedBy { it.enName.uppercase() }?.let { items.addAll(it) }
            items as List<Any>
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ brands.value = it }, { brands.value = emptyList() })
    }

    fun getBrandList(): List<Brand> = brands.value?.filterIsInstance<Brand>() ?: emptyList()

    override fun onCleared() {
        loading.dispose()
    }
}
