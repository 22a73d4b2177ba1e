/*
 * Shows exam tabs fetched from ArticleService in a TabLayout bound to a ViewPager2, with a leading
 * tab of id 0 placed before the fetched ones. The fetch runs on resume, at most once per created
 * view. On success it builds both tab lists and calls setupTabs, which rebuilds the adapter, the
 * mediator and the custom tab views and then moves to the selected page. The current selection is
 * kept in the selected flag of the ExamTabInfo objects. markSelected sets it from the sort popup,
 * from swipes, from restoreSelectedTab and from the owner's stored value, and findSelectedIndex
 * turns it back into a page position.
 */
package com.vallenix.android.moment.home.examexperience

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.home.moment.DiscoveryFragment
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentTabExamExperienceFragmentBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ArticleService
import unnamed.CollectionUtils
import unnamed.Refreshable
import unnamed.Tracker
import unnamed.configureViewPager

class TabExamExperienceFragment : BaseFragment(), Refreshable {


    companion object {
        const val ALL_EXAM_TAB_ID = 0
    }

    @ViewBinding
    lateinit var binding: MomentTabExamExperienceFragmentBinding

    /**
     * Both lists hold the same ExamTabInfo objects, so selection marked through one list also
     * shows in the other.
     */
    private lateinit var tabInfosWithoutAll: List<ExamTabInfo>
    private lateinit var tabInfosWithAll: List<ExamTabInfo>
    /**
     * Stops repeated resumes from fetching again. It is reset on failure so that the next resume
     * or refresh retries.
     */
    private var dataRequested = false
    private var tabLayoutMediator: TabLayoutMediator? = null


    override fun onResume() {
        super.onResume()
        loadTabInfos()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViewPager(binding.viewPager)
        initListeners()
        // Reset for each new view, so a recreated view fetches its tabs again on the next
        // onResume.
        dataRequested = false
    }


    private fun initListeners() {
        binding.tabSort.setOnClickListener {
            // The click does nothing before tabs are fetched, or outside a DiscoveryFragment,
            // whose sticky header anchors the popup.
            if (!::tabInfosWithoutAll.isInitialized || CollectionUtils.isEmpty(tabInfosWithoutAll)) {
                return@setOnClickListener
            }
            if (parentFragment !is DiscoveryFragment) {
                return@setOnClickListener
            }
            val view = (parentFragment as DiscoveryFragment).getStickyHeader()
            SortTagPopupWindow(fbActivity, tabInfosWithoutAll, object : SortTagPopupWindow.Listener {
                override fun onSortChanged() {
                    // The leading tab is rebuilt from the current flags, then the pager and tabs
                    // are recreated.
                    tabInfosWithAll = addAllTab(tabInfosWithoutAll)
                    setupTabs(tabInfosWithAll)
                }

                override fun onTagSelected(selectTabInfo: ExamTabInfo) {
                    markSelected(tabInfosWithAll, selectTabInfo.id)
                    binding.viewPager.setCurrentItem(tabInfosWithAll.indexOf(selectTabInfo))
                }
            }).showAsDropDown(view)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (CollectionUtils.isEmpty(tabInfosWithAll)) {
                    return
                }
                // Keeps the flags in step with swipes, so a later sort or restore starts from this
                // page. It also tracks the page name.
                markSelected(tabInfosWithAll, tabInfosWithAll[position].id)
                Tracker.create()
                    .put("label", tabInfosWithAll[position].name)
                    .track("fb_experience_detail")

            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only tabs given a custom view in initTabItems have their title switched between
                // bold and normal.
                tab.customView?.also {
                    TabTitleHolder(it).titleView.typeface = Typeface.DEFAULT_BOLD
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.also {
                    TabTitleHolder(it).titleView.typeface = Typeface.DEFAULT
                }
            }

        })
    }

    private fun loadTabInfos() {
        if (dataRequested) {
            return
        }
        ArticleService.getInstance().getExamTabInfos()
            .subscribe(object : BaseRspObserver<List<ExamTabInfo>>(this) {
                override fun onFailed(code: Int, e: Throwable) {
                    super.onFailed(code, e)
                    dataRequested = false
                }

                override fun onSuccess(data: List<ExamTabInfo>) {
                    tabInfosWithoutAll = data
                    tabInfosWithAll = addAllTab(data)
                    (parentFragment as? IExamExperienceFragmentOwner)?.selectedTabIndex?.also {
                        if (it != -1) {
                            markSelected(tabInfosWithAll, it)
                        }
                    }
                    setupTabs(tabInfosWithAll)
                }
            })
        // Set right after subscribing, so another resume during the pending request does not start
        // a second one.
        dataRequested = true
    }

    private fun addAllTab(examTabInfos: List<ExamTabInfo>): List<ExamTabInfo> {
        val listWithAll = ArrayList<ExamTabInfo>()
        listWithAll.addAll(examTabInfos)
        val selectedItem = findSelectedTab(examTabInfos)
        // The leading tab is selected only when no fetched tab has the flag. Example: fetched [A
        // id 5, B id 7 selected] gives [leading id 0 unselected, A, B], and findSelectedIndex then
        // returns 2.
        listWithAll.add(0, ExamTabInfo().apply {
            id = ALL_EXAM_TAB_ID
            name = "全部"
            selected = selectedItem == null
        })
        return listWithAll
    }

    private fun findSelectedTab(examTabInfos: List<ExamTabInfo>): ExamTabInfo? {
        for (t in examTabInfos) {
            if (t.selected) {
                return t
            }
        }
        return null
    }

    private fun findSelectedIndex(examTabInfos: List<ExamTabInfo>): Int {
        for (t in examTabInfos) {
            if (t.selected) {
                return examTabInfos.indexOf(t)
            }
        }
        // Falls back to page 0, the leading tab, when no tab is flagged.
        return 0
    }

    private fun setupTabs(examTabInfos: List<ExamTabInfo>) {
        // Each call sets a fresh adapter. The old mediator is detached before the new one
        // attaches, so the TabLayout follows only the current adapter.
        binding.viewPager.adapter = ExamTabPagerAdapter(this, examTabInfos)
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position -> tab.text = examTabInfos[position].name }.also { it.attach() }
        // Runs after attach, because attaching creates the tabs that are then styled by position.
        initTabItems(examTabInfos)
        binding.viewPager.setCurrentItem(findSelectedIndex(examTabInfos))
    }

    private fun initTabItems(examTabInfos: List<ExamTabInfo>) {
        val selectedTabIndex = findSelectedIndex(examTabInfos)
        binding.tabLayout.also {
            for (i in 0 until it.tabCount) {
                it.getTabAt(i)?.also {
                    it.setCustomView(R.layout.moment_discovery_exam_tab_item)
                    it.tag = examTabInfos[i].id
                    val titleHolder = TabTitleHolder(it.customView!!)
                    titleHolder.titleView.text = examTabInfos[i].name
                    if (selectedTabIndex == i) {
                        titleHolder.titleView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        titleHolder.titleView.typeface = Typeface.DEFAULT
                    }
                }
            }
        }
    }

    fun restoreSelectedTab(tabId: Int) {
        // Does nothing before the first successful load, when neither the list nor the adapter
        // exists.
        if (::tabInfosWithAll.isInitialized && binding.viewPager.adapter != null) {
            markSelected(tabInfosWithAll, tabId)
            binding.viewPager.setCurrentItem(findSelectedIndex(tabInfosWithAll))
        }
    }

    private fun markSelected(list: List<ExamTabInfo>, tabId: Int) {
        list.forEach {
            it.selected = (it.id == tabId)
        }

    }

    override fun refresh() {
        if (!dataRequested) {
            loadTabInfos()
            return
        }
        // Finds the current page's fragment by the tag FragmentStateAdapter gives it, "f" plus the
        // item id. That id equals the position here because getItemId is not overridden.
        val fragment = childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)
        (fragment as? ExamExperienceFragment)?.refresh()
    }


    inner class ExamTabPagerAdapter(fragment: Fragment, val tabInfos: List<ExamTabInfo>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return tabInfos.size
        }

        /**
         * Each page gets an ExamExperienceFragment built only from its tab id, so position i
         * always matches tabInfos[i].
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = ExamExperienceFragment.newInstance(tabInfos[position].id)
            return fragment
        }

    }

    inner class TabTitleHolder(tabView: View) {
        /**
         * Every custom tab layout must contain tab_txt, or this assertion throws.
         */
        val titleView: TextView = tabView.findViewById(R.id.tab_txt)!!
    }

    interface IExamExperienceFragmentOwner {
        val selectedTabIndex: Int
    }
}
