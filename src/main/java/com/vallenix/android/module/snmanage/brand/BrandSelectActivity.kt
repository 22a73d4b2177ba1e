package com.vallenix.android.module.snmanage.brand

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.brand.list.BrandListFragment
import com.vallenix.android.module.snmanage.brand.search.BrandSearchFragment
import com.vallenix.android.router.annotation.Route
import unnamed.BrandSelectViewModel
import unnamed.FragmentUtils
import unnamed.StatusBarUtils

@Route("/batch_number/brand_select")
class BrandSelectActivity : BaseActivity() {
    /**
     * Created once (or taken over from the restored pages) and re-added each time search closes,
     * so the list fragment keeps its adapter and data across switches.
     */
    private var listFragment = BrandListFragment.create()
    private var searchFragment: BrandSearchFragment? = null
    lateinit var viewModel: BrandSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setTransparentStatusBar(window)
        viewModel = ViewModelProvider(this)[BrandSelectViewModel::class.java]

        // After a configuration change the fragment manager has restored the page that showed:
        // it is kept, not covered by another.
        when (val restored = supportFragmentManager.findFragmentById(R.id.fragment_holder)) {
            is BrandListFragment -> listFragment = restored
            is BrandSearchFragment -> searchFragment = restored
            else -> FragmentUtils.addFragment(supportFragmentManager, listFragment, R.id.fragment_holder, 0, false)
        }

        // True swaps the list for a new search fragment. False swaps back and clears the
        // reference. The state that a recreated activity gets again is already showing.
        viewModel.searchState.observe(this) { isSearch ->
            if (isSearch == (searchFragment != null)) {
                return@observe
            }
            if (isSearch) {
                // A new instance is created every time search opens.
                searchFragment = BrandSearchFragment.newInstance()
                FragmentUtils.removeFragment(listFragment, 0)
                FragmentUtils.addFragment(supportFragmentManager, searchFragment, R.id.fragment_holder, 0, false)
            } else {
                FragmentUtils.removeFragment(searchFragment, 0)
                FragmentUtils.addFragment(supportFragmentManager, listFragment, R.id.fragment_holder, 0, false)
                // Cleared only after removal, because onBackPressed uses null to mean the list is
                // showing.
                searchFragment = null
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.sn_manage_brand_select_activity
    }

    override fun getPageName(): String {
        return "shouna.choose.brand"
    }

    /**
     * While search is showing, back closes search instead of finishing the activity.
     */
    override fun onBackPressed() {
        if (searchFragment != null) {
            viewModel.searchState.value = false
        } else {
            super.onBackPressed()
        }
    }
}
