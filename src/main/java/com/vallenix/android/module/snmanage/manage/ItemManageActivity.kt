/*
 * Shows a paged, filterable list of the user's items, with a row of status tabs, a category picker
 * in the title bar, a keyword search bar, and buttons for scanning, batch query and adding. Every
 * filter change writes into ItemManageViewModel and then calls pagingLoadView.loadFirstPage(),
 * which asks the view model for offset 0 again. The view model decides whether the per-status
 * counts are fetched again too. Those counts come back through statsLiveData and drive the tab
 * row's items and selection. While the activity is alive, the companion's refreshSignal lets other
 * code trigger the same full reload.
 */
package com.vallenix.android.module.snmanage.manage

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.app.ui.titlebar.SearchBar
import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.commom.category_dialog.CategorySelectDialog
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageActivityBinding
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.setting.livenotify.LiveNotifySettingManager
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.AddItemDialog
import unnamed.DimenUtils
import unnamed.LineDividerItemDecoration
import unnamed.ItemListAdapter
import unnamed.ItemRouter
import unnamed.ItemViewHolder
import unnamed.ObservableValue
import unnamed.LoadState
import unnamed.PagingRecyclerHelper
import unnamed.PrefStore
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.TimeFormatUtils
import unnamed.UserItemsAdapter

@Route("/userItem/list")
class ItemManageActivity : BaseActivity() {
    lateinit var viewModel: ItemManageViewModel
    /**
     * Wires the list view, adapter, footer and view model together; it is built in initView and
     * used by every filter handler to restart paging from the first page.
     */
    lateinit var pagingLoadView: PagingRecyclerHelper<ItemData, Int, ItemViewHolder>
    /**
     * Route parameter giving the status tab to start on; it is read only once, when initView
     * builds the view model.
     */
    @RequestParam
    private var status: Int = 0

    @ViewBinding
    lateinit var binding: SnManageItemManageActivityBinding
    private lateinit var stateListAdapter: UserItemsAdapter

    init {
        // The tab adapter is built here, before initView runs, but its callback only touches
        // viewModel and pagingLoadView when a tab is tapped, and tabs exist only after initView
        // has attached the adapter. Tapping the tab that is already selected does nothing.
        stateListAdapter = UserItemsAdapter { position, stat ->
            if (position != stateListAdapter.selectedPosition) {
                viewModel.status = stat.status
                stateListAdapter.selectedPosition = position

                pagingLoadView.loadFirstPage()
            }
        }
    }

    fun initView(){
        // Runs after onCreate has created dialogManager, which the list, title and add handlers
        // pass on to their dialogs.
        viewModel = ItemManageViewModel(status)
        pagingLoadView = PagingRecyclerHelper.Builder<ItemData, Int, ItemViewHolder>()
            .setLifecycleOwner(this)
            .setRecyclerView(binding.listView)
            .setPagingViewModel(viewModel)
            .setPagingAdapter(
                ItemListAdapter(
                    object : ItemViewHolder.ItemListener {
                        override fun onItemSelected(item: ItemData) {
                            // The edit dialog's callback gets a flag. When it is true, the full
                            // editor opens for that item's id. When it is false, categories are
                            // reassigned to themselves, which marks them changed so the reload
                            // also fetches the status counts again.
                            ItemEditDialog(this@ItemManageActivity, dialogManager, item) { itemData: ItemData, delete ->
                                if (delete) {
                                    ItemRouter.openEditItemById(this@ItemManageActivity, itemData.id)
                                } else {
                                    viewModel.categories = viewModel.categories
                                    pagingLoadView.loadFirstPage()
                                }
                            }.show()
                        }
                    }
                )
            )
            .addLoadStateListener(
                object : PagingRecyclerHelper.LoadStateListener {
                    override fun onLoadFailed(loadState: LoadState.Failed) {
                        // Failure and success both dismiss whatever dialogManager is currently
                        // showing.
                        dialogManager.dismiss()
                    }

                    override fun onLoaded(loadState: LoadState.Loaded) {
                        // Only a fresh first-page load jumps back to the top, and posting waits
                        // until the list has taken the new rows; loading further pages keeps the
                        // scroll position.
                        if (loadState.loadType() == LoadType.INIT) {
                            binding.listView.post { binding.listView.scrollToPosition(0) }
                        }
                        dialogManager.dismiss()
                    }

                    override fun onLoading(loadState: LoadState.Loading) {
                    }
                }
            )
            .setFooterViewHolderCreator(EmptyStateFooter())
            .build()

        binding.titleBar.setListener(object : TitleBar.TitleBarListener {
            override fun onTitleClick() {
                // Passes the first selected category as the current choice, or null before the
                // first load has filled categories.
                CategorySelectDialog(this@ItemManageActivity, dialogManager, viewModel.categories?.get(0), {
                    // A picked category with id 0 gets a fixed title instead of its own; any other
                    // category shows its own title.
                    if (it.catId == 0L) {
                        binding.titleBar.setTitle("物品清单")
                    } else {
                        binding.titleBar.setTitle(it.title)
                    }

                    // Replacing the list goes through the setter, so the next load also fetches
                    // the status counts again for the new category.
                    viewModel.categories = listOf(it)
                    pagingLoadView.loadFirstPage()
                }).show()
            }

            override fun onRightClick() {
                ItemRouter.openBarCodeScan(this@ItemManageActivity)
            }
        })

        binding.query.setOnClickListener { ItemRouter.openBatchNumberQuery(this) }

        binding.typeList.run {
            adapter = stateListAdapter
            addItemDecoration(SpacingItemDecoration(0, DimenUtils.dpToPxInt(10f), DimenUtils.dpToPxInt(10f), 0, DimenUtils.dpToPxInt(15f), 0))
        }

        binding.searchBar.setListener(object : SearchBar.SimpleListener() {
            override fun onSearch(keyword: String?) {
                // An unchanged keyword does not trigger a reload; a new one restarts paging from
                // offset 0.
                if (viewModel.keyword != keyword) {
                    viewModel.keyword = keyword
                    pagingLoadView.loadFirstPage()
                }
            }

            // Empty search sets the keyword to null, while cancel sets it to an empty string and
            // also clears the text; both reload even if the keyword was already unset.
            override fun onEmptySearch(): Boolean {
                viewModel.keyword = null
                pagingLoadView.loadFirstPage()
                return true
            }

            override fun onCancel(): Boolean {
                viewModel.keyword = ""
                binding.searchBar.searchText = ""
                pagingLoadView.loadFirstPage()
                return true
            }
        })

        // The cancel button is visible only while the input has focus.
        binding.searchBar.inputView.setOnFocusChangeListener { _, hasFocus ->
            binding.searchBar.cancelVisible = hasFocus
        }

        binding.listView.addItemDecoration(LineDividerItemDecoration(0xFFF2F2F5.toInt(), DimenUtils.dpToPxF(0.5f), 0f))

        binding.add.setOnClickListener {
            AddItemDialog(this, dialogManager) {
                ItemRouter.openEditItem(this, null)
            }.show()
        }

        // For each stats update, this selects the last tab whose status equals viewModel.status;
        // if none matches, the old selection stays. Example: statuses [0, 1, 2] with status 2
        // select index 2.
        viewModel.statsLiveData.observe(this) {
            it.forEachIndexed { index, stat ->
                if (stat.status == viewModel.status) {
                    stateListAdapter.selectedPosition = index
                }
            }
            stateListAdapter.items = it
        }
    }

    override fun getPageId(): String {
        return "shouna.items.list"
    }

    /**
     * Supplies the image and text that the paging footer shows when the list is empty.
     */
    class EmptyStateFooter : PagingFooterAdapter.FooterConfig() {
        override fun getEmptyImageRes(): Int {
            return R.drawable.sn_manage_empty
        }

        override fun getEmptyText(): String {
            return "暂无物品哦"
        }
    }

    // Shown at most once a day while notifications are disabled
    fun showNotificationHint() {
        val notificationHelper = NotificationManagerCompat.from(this)

        // The default of 0 means no hint has been stored yet, and that is never the same day as
        // now, so the first check can show the hint.
        val lastOpenNotificationSettingHintAtMillis = PrefStore.get(
            "com.vallenix.android.module.snmanage",
            "open_notification_setting_hint_date", 0L
        ) as Long
        val currentMillis = System.currentTimeMillis()
        if (!notificationHelper.areNotificationsEnabled() && !TimeFormatUtils.isSameDay(lastOpenNotificationSettingHintAtMillis, currentMillis)) {
            // The time is saved before the dialog shows, so cancelling and confirming both count
            // as seen; a hint stored at 09:00 suppresses any other until isSameDay reports a
            // different day.
            PrefStore.put("com.vallenix.android.module.snmanage", "open_notification_setting_hint_date", currentMillis)
            ConfirmDialog.Builder(this)
                .setDialogManager(dialogManager)
                .setMessage("通知权限未开启，无法在物品过期前给您发送提醒，现在去设置中打开通知吧")
                .setNegativeText("取消")
                .setPositiveText("去设置")
                .setListener(object : ConfirmDialog.DialogListener {
                    override fun onConfirm() {
                        LiveNotifySettingManager.openNotificationSetting(this@ItemManageActivity)
                    }
                }).build().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)
        // Created before initView and showNotificationHint, because both hand this manager to
        // dialogs.
        dialogManager = DialogManager(lifecycle, false)
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's own minimum size.
        val drawable = getDrawable(R.drawable.sn_manage_spread_ic)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.titleBar.titleView.setCompoundDrawables(null,  null, drawable, null)
        initView()
        showNotificationHint()

        // Each new activity installs a fresh signal. A value posted to it resets the status to 0,
        // scrolls the tabs to the start and forces a reload with fresh counts, and the stats
        // observer then moves the tab selection to status 0.
        refreshSignal = ObservableValue()
        refreshSignal!!.observe(this) {
            viewModel.status = 0
            binding.typeList.post { binding.typeList.scrollToPosition(0) }
            viewModel.categories = viewModel.categories
            pagingLoadView.loadFirstPage()
        }
    }

    override fun onDestroy() {
        // Cleared before super so the companion stops exposing this finished activity's signal.
        refreshSignal = null
        super.onDestroy()
    }

    companion object {
        /**
         * Readable from anywhere but assigned only inside this class; it is null before onCreate
         * and after onDestroy.
         */
        var refreshSignal: ObservableValue<Boolean>? = null
            private set
    }
}
