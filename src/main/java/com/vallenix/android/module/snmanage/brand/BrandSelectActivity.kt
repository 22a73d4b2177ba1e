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
     * Created once and re-added each time search closes, so the list fragment keeps its adapter
     * and data across switches.
     */
    private val listFragment = BrandListFragment.create()
    private var searchFragment: BrandSearchFragment? = null
    lateinit var viewModel: BrandSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setTransparentStatusBar(window)
        viewModel = ViewModelProvider(this)[BrandSelectViewModel::class.java]

        FragmentUtils.addFragment(supportFragmentManager, listFragment, R.id.fragment_holder, 0, false)

        // True swaps the list for a new search fragment. False swaps back and clears the
        // reference.
        viewModel.searchState.observe(this) { isSearch ->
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
