/*
 * Hosts a tabbed feed screen: it fetches a tab list from the server, keeps the supported tabs, and
 * drives a ViewPager2 paired with a TabLayout whose selected position is persisted in preferences.
 * Header controls open search, a personal page, notifications and post creation, and guests are
 * sent to login first; post creation also requires community membership. A notification view model
 * feeds badges on the header and on single tabs, and an app-bar offset listener fades in a compact
 * action bar. While the screen is visible it requests a popup whose links can switch tabs.
 * Activity results and tab-click broadcasts are forwarded to child pages looked up by tab id, and
 * onViewCreated must create tabInfoList and discoverTrackerBehavior before the tab request
 * completes.
 */
package com.vallenix.android.home.moment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager
import com.vallenix.android.business.moment.bean.CommunityInfo
import unnamed.CourseManager
import com.vallenix.android.home.dialog.HomePopupManager
import com.vallenix.android.home.dialog.KeApi
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentDiscoveryFragmentBinding
import com.vallenix.android.moment.home.examexperience.TabExamExperienceFragment
import com.vallenix.android.moment.home.feed.RecommendViewModel
import com.vallenix.android.moment.notifications.data.NotificationCount
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.setting.base.recommend.RecommendConfig
import com.vallenix.android.setting.base.recommend.RecommendManager
import com.vallenix.android.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import unnamed.AccountManager
import unnamed.ActivityLauncher
import unnamed.ApiPaths
import unnamed.ApiRequester
import unnamed.AppTypeUtils
import unnamed.AvatarManager
import java.util.function.BiConsumer
import unnamed.BroadcastRegistration
import unnamed.CollectionUtils
import unnamed.CommunityViewModel
import unnamed.DiscoveryPagerAdapter
import io.reactivex.disposables.Disposable
import com.blankj.utilcode.util.ObjectUtils
import unnamed.ExamTypeManager
import unnamed.ContextUtils
import androidx.lifecycle.Observer
import unnamed.LoginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NotificationViewModel
import unnamed.PopupInterceptor
import unnamed.PrefKeys
import unnamed.PrefStore
import unnamed.Refreshable
import unnamed.CallbackResult
import com.bumptech.glide.request.transition.Transition
import unnamed.RouteRequest
import unnamed.Router
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.request.target.CustomTarget
import unnamed.EmptyObserver
import unnamed.StatisticsLogger
import android.text.TextUtils
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ToggleViewModel
import unnamed.reduceDragSensitivity
import kotlin.math.abs

/**
 * Open so subclasses can replace the adapter, the tab loading and the default-tab rule; as an
 * IExamExperienceFragmentOwner it answers selectedTabIndex below.
 */
open class DiscoveryFragment : BaseFragment(), TabExamExperienceFragment.IExamExperienceFragmentOwner {

    /**
     * Built directly rather than through ViewModelProvider, so its cached community info belongs
     * to this fragment instance.
     */
    private val communityViewModel = CommunityViewModel()

    @ViewBinding
    lateinit var binding: MomentDiscoveryFragmentBinding

    private lateinit var homeViewModel: ToggleViewModel
    private lateinit var momentNotificationViewModel: NotificationViewModel

    /**
     * Holds only tabs whose id passes the filter in loadTabs, in response order; a position here
     * is also the pager and TabLayout position, and lookups by id go through findTabIndexById.
     */
    lateinit var tabInfoList: MutableList<TabInfo>
    private var pagerAdapter: DiscoveryPagerAdapter? = null
    lateinit var discoverTrackerBehavior: DiscoverTrackerBehavior

    lateinit var floatingAudioViewManager: FloatingAudioViewManager

    /**
     * Tag asked for by the last handled popup link, or -1; it is set from a link only when the
     * table id is 100, and it is read through selectedTabIndex.
     */
    private var tagId = -1

    /**
     * Pending popup request; it is disposed before a new request and whenever the page is hidden,
     * paused or another home tab is clicked.
     */
    private var popupDisposable: Disposable? = null

    /**
     * Optional hook that must be set before the view is created; when present it receives a
     * launcher and the basicMode view in onViewCreated.
     */
    var backgroundBinder: BiConsumer<ActivityLauncher, View>? = null

    override fun getPageId(): String {
        return "feeds"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so the enabledState and visibleState values posted here are shared with
        // anything else reading this model in the same activity.
        homeViewModel = ViewModelProvider(requireActivity()).get(
            ToggleViewModel::class.java
        )
        momentNotificationViewModel = ViewModelProvider(fbActivity).get(
            NotificationViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (backgroundBinder != null) {
            backgroundBinder!!.accept(ActivityLauncher(fbActivity), binding.basicMode)
        }
        // Must run before loadTabs: observeNotifications, reached from setupTabs after a
        // successful load, passes this lateinit behavior to updateNotificationBadges.
        discoverTrackerBehavior = createTrackerBehavior()
        // The empty view appears when loading fails, and tapping it retries with no requested tab.
        binding.emptyView.setOnClickListener { loadTabs(-1) }

        // Created before the first request because the response handler reads and clears this
        // list.
        tabInfoList = ArrayList()
        loadTabs(-1)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming shown while resumed requests the popup; onResume covers the other path, so a
        // hidden fragment that resumes makes no request until it is shown.
        if (hidden) {
            dismissPopup()
        } else if (isResumed) {
            visible()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            visible()
        }
        // 刷新兴趣推荐配置
        refreshRecommendConfig()
    }

    override fun onPause() {
        super.onPause()
        dismissPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createBroadcastRegistration(): BroadcastRegistration {
        // Adds the tab-click action to the inherited registrations so onBroadcast receives it.
        return super.createBroadcastRegistration().add("home.tab.click", this)
    }

    override fun onBroadcast(intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            return
        }
        // Marks the action as consumed; any action not handled here goes to the base class.
        var handle = false
        when (intent.action) {
            "home.tab.click" -> {
                val tabName = intent.getStringExtra("home.tab.name")
                val isSwitchTab = intent.getBooleanExtra("home.is.switch.tab", false)
                // A click on this screen's own tab that did not switch tabs is a re-tap: the
                // visible child page refreshes, the app bar expands and an exposure event is
                // logged.
                if ("discovery" == tabName && !isSwitchTab) {
                    // The child is found by the tag "f" plus its pager position, the same scheme
                    // getFragmentAtTab uses.
                    val fragment = childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)
                    if (fragment is Refreshable) {
                        (fragment as Refreshable).refresh()
                    }
                    binding.appbarLayout.setExpanded(true)
                    trackDiscoverExposure()
                }
                // Clicking any other home tab while this screen is still shown drops the pending
                // popup.
                if ("discovery" != tabName && !isHidden) {
                    dismissPopup()
                }
                handle = true
            }
        }
        if (!handle) {
            super.onBroadcast(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // These values are tab ids, not pager positions; getFragmentAtTab maps each to a position,
        // and a tab missing from tabInfoList yields null and is skipped.
        val pageId0 = 0
        val pageId1 = 1
        val pageId2 = 2
        val pageId3 = 3
        val pageId4 = 4
        // The listed request codes go only to the children of the named tabs and never reach the
        // base class; 1982 is the code navigateToPostCreate uses and 2002 the one openMomentHome
        // uses.
        when (requestCode) {
            1970, 1982, 1992 -> {
                getFragmentAtTab(pageId0)?.onActivityResult(requestCode, resultCode, data)
                getFragmentAtTab(pageId2)?.onActivityResult(requestCode, resultCode, data)
                return
            }

            1991 -> {
                getFragmentAtTab(pageId0)?.onActivityResult(requestCode, resultCode, data)
                getFragmentAtTab(pageId1)?.onActivityResult(requestCode, resultCode, data)
                return
            }

            2002 -> {
                getFragmentAtTab(pageId3)?.onActivityResult(requestCode, resultCode, data)
                return
            }

            1993 -> {
                getFragmentAtTab(pageId0)?.onActivityResult(requestCode, resultCode, data)
                getFragmentAtTab(pageId4)?.onActivityResult(requestCode, resultCode, data)
                return
            }

            else -> {}
        }
        // Any other request code is handled by the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Installs a fresh behavior on the CoordinatorLayout child with id discovery_home_behavior and
     * relays its visibility to enabledState through postValue, which delivers the value on the
     * main thread. requireView means it can only run once the view exists.
     */
    private fun createTrackerBehavior(): DiscoverTrackerBehavior {
        val behavior = DiscoverTrackerBehavior(
            context, null,
            object : TrackerVisibilityListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    homeViewModel.enabledState.postValue(
                        visible
                    )
                }
            })
        (requireView().findViewById<View>(R.id.discovery_home_behavior)!!.layoutParams as CoordinatorLayout.LayoutParams)
            .setBehavior(behavior)
        return behavior
    }

    private fun visible() {
        // Cancels any earlier request first, so repeated resumes or re-shows leave one popup
        // request pending.
        if (popupDisposable != null && !popupDisposable!!.isDisposed) {
            popupDisposable!!.dispose()
        }

        // Link clicks in the popup go to shouldOverrideUrl, which returns true when it handled the
        // link by switching tabs here.
        val interceptor = PopupInterceptor { targetUrl: String? -> shouldOverrideUrl(targetUrl!!) }
        val course = CourseManager.getInstance().getCourseSetName()
        val examType = ExamTypeManager.getInstance().getExamType()
        // A popup is requested only for app type 4; for other types the earlier request is simply
        // cancelled.
        if (AppTypeUtils.getAppType() == 4) {
            popupDisposable = HomePopupManager.getInstance().requestPopup(
                course,
                examType,
                KeApi.HomePopupRequestType.DISCOVERY_PAGE
            ) { rsp: BaseRsp<*>? ->
                showHomePopup(
                    interceptor,
                    course,
                    rsp
                )
            }
        }
    }

    /**
     * Passes the same course, request type and interceptor used for the request, along with the
     * dialog manager of the hosting activity.
     */
    private fun showHomePopup(interceptor: PopupInterceptor, course: String, rsp: BaseRsp<*>?) {
        HomePopupManager.showPopup(
            this.context,
            this,
            fbActivity.getDialogManager(),
            interceptor,
            course,
            KeApi.HomePopupRequestType.DISCOVERY_PAGE,
            rsp
        )
    }

    /**
     * Handles only links containing "/home?tab=discovery". For example
     * ".../home?tab=discovery&tableId=100&tagId=7" gives tabId 100 and tagId 7, while tableId=3
     * gives tabId 3 and tagId -1 because tagId is read only for table 100. Returns true once
     * handled here, false otherwise.
     */
    private fun shouldOverrideUrl(targetUrl: String): Boolean {
        val uri = Uri.parse(targetUrl)
        if (ObjectUtils.isNotEmpty(targetUrl) && targetUrl.contains("/home?tab=discovery")) {
            val id = uri.getQueryParameter("tableId")
            val tabId = if (ObjectUtils.isEmpty(id)) -1 else id!!.toInt()
            var tagId = -1
            if (tabId == 100) {
                val tag = uri.getQueryParameter("tagId")
                tagId = if (ObjectUtils.isEmpty(tag)) -1 else tag!!.toInt()
            }
            // Stored before loading or switching so selectedTabIndex reports the new tag from now
            // on.
            this.tagId = tagId
            // With no tabs yet, the requested tab id goes into a fresh load, which selects it once
            // the list arrives.
            if (CollectionUtils.isEmpty(tabInfoList) || pagerAdapter == null) {
                loadTabs(tabId)
            } else {
                val tabIndex = resolveDefaultTabIndex(activity, tabInfoList, tabId)
                binding.viewPager.setCurrentItem(tabIndex, false)

                // A tag is restored only on an exam-experience page; any Refreshable page is then
                // refreshed.
                if (tabIndex >= 0) {
                    val fragment = childFragmentManager.findFragmentByTag("f$tabIndex")
                    if (tagId != -1 && fragment is TabExamExperienceFragment) {
                        fragment.restoreSelectedTab(tagId)
                    }

                    // 调用refresh自行刷新页面
                    if (fragment is Refreshable) {
                        fragment.refresh()
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * The create-post button is hidden while the floating audio player shows; when the player
     * hides, the button follows the selected tab's rule in updateFabVisibility.
     */
    private fun onPlayerVisibilityChanged(visible: Boolean) {
        if (visible) {
            binding.createPost.visibility = View.GONE
        } else if (!CollectionUtils.isEmpty(tabInfoList)) {
            updateFabVisibility(tabInfoList[binding.tabLayout.selectedTabPosition])
        }
    }

    private fun onJoinCommunityResult(requestProcess: CallbackResult) {
        // Status 1 calls openCommunityPost again after a join, status 2 shows a failure toast, and
        // other statuses are ignored.
        when (requestProcess.getStatus()) {
            1 -> {
                openCommunityPost()
            }

            2 -> {
                ToastUtils.showShort("加入圈子失败")
            }

            else -> {}
        }
    }

    open fun refreshRecommendConfig() {
        // A missing config counts as not personalized, so disableRecommend shows unless the loaded
        // config is personalized.
        RecommendManager.getInstance().loadConfig { it: RecommendConfig? ->
            binding.disableRecommend.visibility =
                if (it != null && it.isPersonalized) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    override val selectedTabIndex: Int get() {
        // A tag from a popup link wins; with none, the hosting activity answers if it is an owner,
        // and otherwise the result is -1.
        return if (tagId == -1 && activity is TabExamExperienceFragment.IExamExperienceFragmentOwner) {
            (activity as TabExamExperienceFragment.IExamExperienceFragmentOwner).selectedTabIndex
        } else tagId
    }

    /**
     * Implemented inline in createTrackerBehavior to forward the behavior's visibility to
     * homeViewModel.
     */
    interface TrackerVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    private fun setupViewPager(pagerAdapter: DiscoveryPagerAdapter, saved: Int) {
        // The offscreen limit equals the page count, with a floor of 1, so pages within that
        // distance of the current one stay created instead of being rebuilt.
        binding.viewPager.offscreenPageLimit = kotlin.math.max(1, pagerAdapter.itemCount)
        reduceDragSensitivity(binding.viewPager, 3.0f)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection updates the create-post button, persists the position for the
                // next launch and logs the tab.
                val tabInfo = tabInfoList[position]
                updateFabVisibility(tabInfo)
                saveTabPosition(position)
                if (tabInfo != null) {
                    TrackerHelper.trackTabSelected(tabInfo)
                }
            }
        })
        // Position 0 is the pager's starting page, so only a positive saved value needs a move.
        if (saved > 0) {
            binding.viewPager.setCurrentItem(saved)
        }
    }

    private fun getSavedTabPosition(pagerAdapter: DiscoveryPagerAdapter): Int {
        val saved = PrefStore.get(
            "module.feed.pref",
            PrefKeys.scoped("DiscoveryPageAdapter.pos"),
            0
        )
        // Clamps the stored value into the adapter's range: with 5 tabs a stored 7 becomes 4; with
        // 0 tabs min gives -1 and max lifts it to 0.
        return kotlin.math.max(0, kotlin.math.min(saved, pagerAdapter.itemCount - 1))
    }

    /**
     * Written on every page selection, and by setupTabs when a requested tab matched.
     */
    private fun saveTabPosition(position: Int) {
        PrefStore.put("module.feed.pref", PrefKeys.scoped("DiscoveryPageAdapter.pos"), position)
    }

    private fun updateFabVisibility(tabInfo: TabInfo?) {
        // Only tabs with id 0 or 2 show the create-post button, and only while the floating audio
        // view is not visible; a null tab hides it.
        val showFab = tabInfo != null && (tabInfo.id == 0 || tabInfo.id == 2)
        binding.createPost.visibility =
            if (showFab && binding.floatingAudioView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun setupTabLayout(viewPager: ViewPager2, saved: Int) {

        // The mediator builds one custom tab view per pager position, titles it from tabInfoList
        // and styles only the saved position as selected; after that, the listener below restyles
        // tabs as they gain or lose selection.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.moment_tab_item_view)
            val view = tab.customView!!
            val holder = TabViewHolder(view)
            holder.titleView.text = tabInfoList[position].name
            updateTabStyle(tab, position == saved)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        // Selected tabs get larger bold text in the selected color, others smaller regular text;
        // tabs without a custom view are left alone.
        if (tab.customView != null) {
            val view = tab.customView!!
            val holder = TabViewHolder(view)
            if (selected) {
                holder.titleView.textSize = 16.0f
                holder.titleView.typeface = Typeface.DEFAULT_BOLD
                holder.titleView.setTextColor(Color.parseColor("#1B2126"))
            } else {
                holder.titleView.textSize = 14.0f
                holder.titleView.typeface = Typeface.DEFAULT
                holder.titleView.setTextColor(Color.parseColor("#868EA8"))
            }
        }
    }

    private fun initFloatingAudio() {
        floatingAudioViewManager = FloatingAudioViewManager()
        floatingAudioViewManager.attach(
            fbActivity,
            lifecycle,
            binding.floatingAudioView
        )
        // This callback is how the create-post button yields to the player, through
        // onPlayerVisibilityChanged.
        floatingAudioViewManager.setOnVisibilityChangedListener { isVisible: Boolean ->
            onPlayerVisibilityChanged(isVisible)
        }
    }

    /**
     * Order matters: a requested index is saved before the saved position is read back, so it
     * overrides the stored one, and the pager gets its adapter before the TabLayout mediator
     * attaches, which requires an adapter.
     */
    fun setupTabs(view: View, tabIndex: Int) {
        pagerAdapter = createPagerAdapter(tabInfoList)

        if (tabIndex != -1) {
            saveTabPosition(tabIndex)
        }

        val saved = getSavedTabPosition(pagerAdapter!!)
        setupViewPager(pagerAdapter!!, saved)

        setupTabLayout(binding.viewPager, saved)
        loadCoverImage(view)
        bindClickListeners()
        observeNotifications()

        initFloatingAudio()
    }

    fun dismissPopup() {
        // An absent or already disposed request is skipped, so repeated calls do nothing.
        if (popupDisposable != null && !popupDisposable!!.isDisposed) {
            popupDisposable!!.dispose()
        }
    }

    private fun loadCoverImage(view: View) {
        // The URL comes from ApiRequester.call and is delivered on the main thread to
        // AvatarLoadSubscriber, which loads it into both avatar views.
        ApiRequester.call { AvatarManager.getInstance().getAvatarUrl(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AvatarLoadSubscriber(view, this))
    }

    private fun bindClickListeners() {
        // The header and the compact bar each have an avatar and a search button, and each pair
        // leads to the same action.
        binding.avatarBg.setOnClickListener { view: View -> onHomeClick(view) }
        binding.tabAvatarBg.setOnClickListener { view: View -> onHomeTitleClick(view) }
        binding.searchBtn.setOnClickListener { view: View -> onSearchButtonClick(view) }
        binding.tabSearchBtn.setOnClickListener { view: View -> onSearchBarClick(view) }
        binding.notificationEntry.setOnClickListener { view: View -> onNotificationClick(view) }
        binding.createPost.setOnClickListener { view: View -> onPostButtonClick(view) }
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { components: AppBarLayout, verticalOffset: Int ->
            onAppBarOffsetChanged(
                components,
                verticalOffset
            )
        })
    }

    private fun onAppBarOffsetChanged(components: AppBarLayout, verticalOffset: Int) {
        updateToolbarAlpha(verticalOffset)
        // An app bar reports offset 0 when fully expanded and negative values while collapsing, so
        // visibleState is true only when fully expanded.
        homeViewModel.visibleState.postValue(verticalOffset >= 0)
    }

    private fun onSearchBarClick(view: View) {
        openSearch()
    }

    private fun onSearchButtonClick(view: View) {
        openSearch()
    }

    private fun onHomeClick(view: View) {
        openMomentHome()
    }

    private fun onHomeTitleClick(view: View) {
        openMomentHome()
    }

    private fun observeNotifications() {
        // The current count is applied at once so badges appear without waiting for a new value;
        // the observer then follows changes only while the view exists.
        val existingCount: NotificationCount? = momentNotificationViewModel.getNotificationCount().value
        if (existingCount != null) {
            updateNotificationBadges(discoverTrackerBehavior, existingCount)
        }

        momentNotificationViewModel.getNotificationCount()
            .observe(viewLifecycleOwner) { count: NotificationCount ->
                updateNotificationBadges(discoverTrackerBehavior, count)
            }
    }

    private fun updateNotificationBadges(
        behavior: DiscoverTrackerBehavior,
        count: NotificationCount
    ) {
        // The behavior gets the count first; the header badges are then set here.
        behavior.bindNotificationCount(count)

        if (count.followCount > 0) {
            binding.notificationFan.visibility = View.VISIBLE
            binding.tabNotificationFan.visibility = View.VISIBLE
        } else {
            binding.notificationFan.visibility = View.GONE
            binding.tabNotificationFan.visibility = View.GONE
        }

        // Ten or more uses the tab_item_notification background and fewer the red-dot one. Above
        // 99 the text becomes "99+", so 150 shows "99+" and 5 shows "5", and a count of zero hides
        // the whole group.
        val total = count.discoverNotificationCount

        val drawable: Drawable = resources.getDrawable(
            if (total >= 10) R.drawable.tab_item_notification else R.drawable.tab_item_red_dot
        )
        binding.entryNotificationCount.background = drawable
        val totalStr = if (total > 99) "99+" else total.toString()
        binding.entryNotificationCount.text = totalStr
        binding.notificationGroup.visibility = if (total > 0) View.VISIBLE else View.GONE

        // findTabIndexById gives -1 when no tab has id 5, and TabLayout.getTabAt returns null for
        // that, so the dot is skipped; INVISIBLE keeps the dot's space in the tab view.
        val zhaokaoTab = binding.tabLayout.getTabAt(findTabIndexById(5))
        if (zhaokaoTab != null) {
            val view = zhaokaoTab.customView!!
            val holder = TabViewHolder(view)
            holder.redDot.visibility =
                if (count.isShowZhaokaoTabRedDot) View.VISIBLE else View.INVISIBLE
        }

        val followTab = binding.tabLayout.getTabAt(findTabIndexById(3))
        if (followTab != null) {
            val view = followTab.customView!!
            val holder = TabViewHolder(view)
            holder.redDot.visibility =
                if (count.isShowFollowTabRedDot) View.VISIBLE else View.INVISIBLE
        }

        // This event and the tracker call below fire on every count update, not only when the
        // count changes.
        if (count.isShowFollowTabRedDot) {
            StatisticsLogger.logEvent(30030015L)
        }

        TrackerHelper.trackFollowTabShown(fbActivity)
    }

    private fun onNotificationClick(view: View) {
        StatisticsLogger.logEvent(30010007L)
        // The notification list opens with the unread parameter set to true.
        Router.getInstance().open(
            activity,
            RouteRequest.Builder().path("/moment/notification/list")
                .param("unread", true)
                .build()
        )
    }

    private fun onPostButtonClick(view: View) {
        openCommunityPost()
    }

    private fun openCommunityPost() {
        // Guests go to login. Cached community info is used directly; otherwise a one-shot
        // observer waits for the load started below and removes itself on its first value, so a
        // later change cannot open the editor again, and a null value ends the attempt.
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(fbActivity, false)
            return
        }
        val communityInfo = communityViewModel.getCommunityInfo()
        if (communityInfo != null) {
            navigateToPostCreate(communityInfo)
        } else {
            communityViewModel.getCommunityInfoLiveData().observe(this, object : Observer<CommunityInfo?> {
                override fun onChanged(communityInfo: CommunityInfo?) {
                    communityViewModel.getCommunityInfoLiveData().removeObserver(this)
                    if (communityInfo == null) {
                        return
                    }
                    navigateToPostCreate(communityInfo)
                }
            })
            // The observer is registered before loading so a result delivered right away is not
            // missed.
            communityViewModel.loadCommunityInfo()
        }
    }

    private fun requestJoinCommunity(): Boolean {
        // Returns false when it starts nothing, either because a guest was sent to login or
        // because the user already joined; old join observers are removed first so repeated
        // attempts leave a single handler.
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(fbActivity, false)
            return false
        }
        val data = communityViewModel.getCommunityInfo()
        if (data != null && data.isHasJoinCommunity) {
            return false
        }
        communityViewModel.getJoinResultLiveData().removeObservers(this)
        communityViewModel.getJoinResultLiveData()
            .observe(this) { requestProcess: CallbackResult ->
                onJoinCommunityResult(
                    requestProcess
                )
            }
        communityViewModel.joinCommunity()
        return true
    }

    private fun openMomentHome() {
        if (AccountManager.getInstance().isGuest()) {
            LoginHelper.toLogin(fbActivity, false)
            return
        }
        // The result for request code 2002 is routed by onActivityResult to the child of tab id 3.
        Router.getInstance().navigateForResult(
            this,
            "/moment/home/" + AccountManager.getInstance().getUserId(),
            2002
        )

        TrackerHelper.trackFollowTabExposure(fbActivity)
    }

    private fun openSearch() {
        Router.getInstance().open(this, "/moment/search")
        StatisticsLogger.logEvent(30010002L)
    }

    private fun trackDiscoverExposure() {
        // The exposure event needs an attached activity; the second event fires only when the
        // cached count reports unread discover items.
        if (this.activity == null) {
            return
        }
        StatisticsLogger.logEvent(30020015L)

        if (momentNotificationViewModel.getNotificationCount() == null || momentNotificationViewModel
                .getNotificationCount().value == null
        ) {
            return
        }

        val value = momentNotificationViewModel.getNotificationCount().value

        if (value is NotificationCount               && value.discoverNotificationCount > 0) {
            StatisticsLogger.logEvent(30040116L)
        }
    }

    /**
     * Looks up the title and red_dot views of a tab's custom view each time it is built, and the
     * !! makes a view lacking either id throw here.
     */
    class TabViewHolder(tabView: View) {

        val titleView: TextView = tabView.findViewById(R.id.title)!!
        val redDot: View = tabView.findViewById(R.id.red_dot)!!
    }

    private fun navigateToPostCreate(communityInfo: CommunityInfo) {
        // Users who have not joined are sent to join instead, and on success onJoinCommunityResult
        // calls openCommunityPost again. The editor opens with request code 1982, whose result
        // onActivityResult forwards to the children of tab ids 0 and 2, and gets the current tab's
        // feed source as pageId.
        if (!communityInfo.isHasJoinCommunity) {
            requestJoinCommunity()
            return
        }
        val tabInfo = tabInfoList[binding.viewPager.currentItem]
        val pageId = if (tabInfo != null) RecommendViewModel.getFeedSource(
            tabInfo.id
        ) else ""
        val request = RouteRequest.Builder()
            .path("/moment/post/create")
            .requestCode(1982)
            .param("communityInfo", communityInfo)
            .param("pageId", pageId)
            .build()
        Router.getInstance().route(this, request)
        StatisticsLogger.logEvent(30040401L)
    }

    private fun updateToolbarAlpha(verticalOffset: Int) {
        val scrollRange = binding.appbarLayout.totalScrollRange
        // value rises from 0 when expanded to 1 when fully collapsed: with a scroll range of 200,
        // offset -50 gives 0.25 and hides the compact bar, while -150 gives 0.75 and shows it at
        // that alpha with the tab indicator snapped to the selected tab.
        val value =
            1.0f - (scrollRange - abs(verticalOffset)).toFloat() / scrollRange
        if (0.0 <= value && value <= 0.5) {
            binding.tabActionContainer.visibility = View.GONE
        } else {
            binding.tabActionContainer.visibility = View.VISIBLE
            binding.tabActionContainer.alpha = value
            binding.tabLayout.setScrollPosition(
                binding.tabLayout.selectedTabPosition,
                0f,
                false
            )
        }
    }

    private fun showErrorState() {
        // Shown when the tab request fails; the empty view then offers a retry.
        binding.contentContainer.visibility = View.GONE
        binding.createPost.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showContentState() {
        // Used after a successful tab response, whether tabs are built fresh or already exist.
        binding.contentContainer.visibility = View.VISIBLE
        binding.createPost.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    fun getStickyHeader(): View {
        return binding.stickyHeader
    }

    class AvatarLoadSubscriber(private val view: View, private val fragment: DiscoveryFragment) :
        EmptyObserver<String>() {
        override fun onNext(t: String) {
            super.onNext(t)
            // The URL arrives asynchronously, so Glide starts only if the activity owning the view
            // is still alive.
            if (ContextUtils.isActivityAlive(ContextUtils.getActivity(view.context))) {
                Glide.with(view).load(t)
                    .into(AvatarDrawableTarget(fragment))
            }
        }

        /**
         * Sets the same drawable on both avatar views; onLoadCleared does nothing, so the last
         * image stays when the request is cleared.
         */
        class AvatarDrawableTarget(private val fragment: DiscoveryFragment) :
            CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                fragment.binding.avatar.setImageDrawable(resource)
                fragment.binding.tabAvatar.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
    }

    /**
     * Open so subclasses can supply another adapter built from the same tab list.
     */
    open fun createPagerAdapter(tabInfoList: List<TabInfo>): DiscoveryPagerAdapter {
        return DiscoveryPagerAdapter(this, tabInfoList)
    }

    open fun loadTabs(tabId: Int) {
        // tabId names a tab to select, or -1 to let resolveDefaultTabIndex ask the activity; the
        // request runs on the io scheduler and its result is handled on the main thread.
        ApiRequester.call { ApiRequester.getList(ApiPaths.url("/recommend/tablist"), null, TabInfo::class.java) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
            EmptyObserver<List<TabInfo>>() {
                override fun onNext(tabListRsp: List<TabInfo>) {
                    super.onNext(tabListRsp)
                    // Nothing is bound once the fragment's view is gone.
                    if (this@DiscoveryFragment.view == null) {
                        return
                    }
                    // Tabs already set up by an earlier load are kept; only the requested tab is
                    // selected.
                    if (binding.viewPager.adapter != null && !CollectionUtils.isEmpty(tabInfoList)) {
                        showContentState()
                        val selectedIndex = resolveDefaultTabIndex(activity, tabInfoList, tabId)
                        if (selectedIndex >= 0) {
                            binding.viewPager.setCurrentItem(selectedIndex, false)
                        }
                        return
                    }
                    // The list is cleared first, so a retry after an error that left no tabs
                    // replaces them instead of appending.
                    tabInfoList.clear()
                    // Only tabs with ids 0 to 5 or 100 are kept, in response order, and any other
                    // id is dropped.
                    for (tabInfo in tabListRsp) {
                        if (tabInfo.id == 0 || tabInfo.id == 1 || tabInfo.id == 5 || tabInfo.id == 2 || tabInfo.id == 3 || tabInfo.id == 4 || tabInfo.id == 100) {
                            tabInfoList.add(tabInfo)
                        }
                    }
                    // The resolved index, possibly -1, goes to setupTabs, which persists it only
                    // when a tab matched.
                    val tabIndex = resolveDefaultTabIndex(activity, tabInfoList, tabId)
                    showContentState()
                    setupTabs(requireView(), tabIndex)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showErrorState()
                }
            })
    }

    /**
     * Linear search giving the first position that has the id, or -1.
     */
    private fun findTabIndexById(tabId: Int): Int {
        for (i in tabInfoList.indices) {
            if (tabInfoList[i].id == tabId) {
                return i
            }
        }
        return -1
    }

    fun getFragmentAtTab(tabId: Int): Fragment? {
        // Maps a tab id to the child fragment tagged "f" plus its position; the result is null
        // when the tab is absent or no fragment has that tag.
        val position = findTabIndexById(tabId)
        return if (position >= 0) childFragmentManager.findFragmentByTag("f$position") else null
    }

    open fun resolveDefaultTabIndex(
        activity: Activity?,
        tabInfoList: List<TabInfo?>,
        defTableId: Int
    ): Int {
        // A defTableId of -1 defers to the getTabId of an ExamExperienceOwner activity; the first
        // position with that id is returned, else -1. For tabs with ids [0, 3, 5], asking for 5
        // returns 2.
        var tableId = defTableId
        if (tableId == -1 && activity is ExamExperienceOwner) {
            tableId = activity.getTabId()
        }
        for (i in tabInfoList.indices) {
            val tabInfo = tabInfoList[i]
            if (tabInfo != null && tabInfo.id == tableId) {
                return i
            }
        }
        return -1
    }

    /**
     * Lets a hosting activity name the tab to open when no tab id is requested.
     */
    interface ExamExperienceOwner {
        fun getTabId(): Int
    }

    companion object
}
