/*
 * Filters the activity's brand list as the user types and shows the matches. Tapping a match
 * returns it to the calling activity as a result and finishes that activity. The view model comes
 * from the activity, so the brand list and searchState are shared with whatever else that activity
 * hosts. Cancelling the search writes false to searchState.
 */
package com.vallenix.android.module.snmanage.brand.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallenix.android.app.ui.titlebar.SearchBar
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity
import com.vallenix.android.module.snmanage.brand.Brand
import com.vallenix.android.module.snmanage.databinding.SnManageBrandSelectSearchFragmentBinding
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.BrandListAdapter
import unnamed.BrandSelectViewModel
import kotlin.jvm.JvmStatic
import unnamed.SpacingItemDecoration
import unnamed.StringUtils
import unnamed.dp

/**
 * Brand search fragment
 */
class BrandSearchFragment : BaseFragment() {
    @ViewBinding
    lateinit var binding: SnManageBrandSelectSearchFragmentBinding

    lateinit var viewModel: BrandSelectViewModel

    /**
     * The click callback puts the chosen brand into a RESULT_OK intent under the key from
     * BatchNumberQueryActivity, then finishes the activity. This ends the whole selection flow,
     * not just this fragment.
     */
    private val adapter = BrandListAdapter {
        val activity = requireActivity()
        activity.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(BatchNumberQueryActivity.getBrandExtraKey(), it)
            }
        )
        activity.finish()

        true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping to requireActivity() returns the same BrandSelectViewModel instance that other
        // components of this activity get, so getBrandList() here sees the list they loaded.
        viewModel = ViewModelProvider(requireActivity()).get(BrandSelectViewModel::class.java)

        binding.apply {
            searchBar.inputView
            listView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@BrandSearchFragment.adapter
                addItemDecoration(
                    SpacingItemDecoration(
                        10.dp(),
                        0,
                        0,
                        16.dp(),
                        30.dp(),
                        0
                    )
                )
            }
            searchBar.setListener(object : SearchBar.SimpleListener() {
                override fun onInputChanged(text: CharSequence?) {
                    // Every text change re-filters the full brand list from scratch, so deleting
                    // characters widens the results again.
                    filterBrands(text?.toString())
                }

                override fun onSearch(text: String?) {
                }

                override fun onCancel(): Boolean {
                    viewModel.searchState.setValue(false)

                    return true
                }
            })
        }
    }

    /**
     * A null or blank query clears the list and hides the empty view, so the empty placeholder
     * only appears for a non-blank query with no hits. Matching ignores case and accepts either
     * name. For example, "ab" matches a brand whose enName is "Abc" even if its cnName does not
     * contain it.
     */
    private fun filterBrands(text: String?) {
        if (text == null || StringUtils.isBlank(text)) {
            adapter.submitList(null)
            binding.empty.isVisible = false

            return
        }

        val result = mutableListOf<Brand>()
        viewModel.getBrandList().forEach {
            if (it.cnName.contains(text, true)
                || it.enName.contains(text, true)
            ) {
                result.add(it)
            }
        }
        // The keyword is handed to the adapter before the new list is submitted, so the rows bound
        // for this list already see the current query.
        adapter.setKeyword(text)
        adapter.submitList(result)
        binding.empty.isVisible = result.isEmpty()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BrandSearchFragment {
            return BrandSearchFragment()
        }
    }
}
