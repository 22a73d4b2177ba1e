/*
 * Shows the brand list with sticky headers, a letter index bar and a search entry, all driven by
 * the activity-scoped BrandSelectViewModel. When brands arrive, it builds one index label per run
 * of items that share a section, gives the labels to the index bar and then hands the items to the
 * adapter. Touching a label scrolls to the first item of that section. Tapping the search bar sets
 * searchState to true. Tapping a brand returns it to the calling activity with RESULT_OK and
 * finishes.
 */
package com.vallenix.android.module.snmanage.brand.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity
import com.vallenix.android.module.snmanage.brand.Brand
import com.vallenix.android.module.snmanage.databinding.SnManageBrandSelectListFragmentBinding
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.BrandListAdapter
import unnamed.BrandSelectViewModel
import unnamed.DimenUtils
import kotlin.jvm.JvmStatic
import unnamed.SpacingItemDecoration
import unnamed.StickyHeaderDecoration
import unnamed.StringListAdapter

class BrandListFragment : BaseFragment() {
    @ViewBinding
    lateinit var binding: SnManageBrandSelectListFragmentBinding
    /**
     * The chosen Brand goes back as a Parcelable extra under the key that BatchNumberQueryActivity
     * supplies.
     */
    val listAdapter = BrandListAdapter { brand ->
        requireActivity().run {
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra(BatchNumberQueryActivity.getBrandExtraKey(), brand)
            })
            finish()
        }
        true
    }
    private val sectionIndex = StringListAdapter()
    lateinit var listLayoutManager: LinearLayoutManager
    lateinit var viewModel: BrandSelectViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this fragment shares brands and searchState with
        // BrandSelectActivity.
        viewModel = ViewModelProvider(requireActivity())[BrandSelectViewModel::class.java]
        binding.run {
            listView.run {
                listLayoutManager = LinearLayoutManager(requireContext())
                layoutManager = listLayoutManager
                adapter = listAdapter
                addItemDecoration(SpacingItemDecoration(DimenUtils.dpToPx(15), 0, 0, DimenUtils.dpToPx(20), 0, DimenUtils.dpToPx(30)))
                addItemDecoration(StickyHeaderDecoration(listAdapter))
            }
            indexBar.setOnTouchLetterChangeListenner { pressed, s ->
                if (s == "热") {
                    listLayoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    // Jump to the first brand whose name starts with the touched letter
                    for (i in 0 until listAdapter.items!!.size) {
                        // The adapter's section matches the index labels built below.
                        if (listAdapter.getSection(i) == s) {
                            listLayoutManager.scrollToPositionWithOffset(i, 0)
                            return@setOnTouchLetterChangeListenner
                        }
                    }
                }
            }
            binding.searchBar.setOnClickListener {
                viewModel.searchState.value = true
            }
        }
        viewModel.brands.observe(viewLifecycleOwner) {
            // One index entry per section: the hot-brands block, then each first letter
            val sectionedBrands = mutableListOf<String>()
            var previous = ""
            // Each item maps to a section: an ArrayList item is the hot block, and a Brand gets
            // the upper-cased first letter of its enName, or # when enName is empty.
            it.forEach { item ->
                val current = when (item) {
                    is ArrayList<*> -> "热"
                    is Brand -> item.enName.take(1).uppercase().ifEmpty { "#" }
                    else -> ""
                }
                // Only a change of section adds a label. For example, Adidas, Asics, Bose yields
                // A, B, but Apple, Bose, Asics yields A, B, A, because a letter seen earlier is
                // added again.
                if (previous != current) {
                    sectionedBrands.add(current)
                    previous = current
                }
            }
            binding.indexBar.setLetters(sectionedBrands.toTypedArray())
            sectionIndex.items = sectionedBrands
            listAdapter.setItems(it)
            binding.indexBar.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun create(): BrandListFragment = BrandListFragment()
    }
}
