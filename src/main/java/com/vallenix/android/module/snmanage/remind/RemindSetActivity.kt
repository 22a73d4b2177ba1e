/*
 * Lets the user choose how many days before expiry to be reminded, and returns the chosen rows to
 * the caller as an activity result. A fixed array of RemindDay rows is the shared state. onCreate
 * applies any incoming selection to it, the adapter's selection callback edits its flags and
 * refreshes rows, and the confirm button sends the selected rows back. Row 0, the no-reminder row,
 * is kept mutually exclusive with the day rows. At startup the activity also prompts about
 * notification permission.
 */
package com.vallenix.android.module.snmanage.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.ConfirmDialog.DialogListener
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.databinding.SnManageRemindSetActivityBinding
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.setting.livenotify.LiveNotifySettingManager
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.DensityUtils
import unnamed.LineDividerItemDecoration
import unnamed.RemindListAdapter
import unnamed.RemindViewModel
import unnamed.StatusBarUtils

@Route(value = ["/item_management/remind"])
class RemindSetActivity : BaseActivity() {

    @RequestParam
    private var selectedRemind: ArrayList<RemindDay>? = null
    private lateinit var viewModel: RemindViewModel

    @ViewBinding
    lateinit var binding: SnManageRemindSetActivityBinding

    private lateinit var listAdapter: RemindListAdapter
    /**
     * Row order matters: index 0 must be the no-reminder option because the selection callback
     * treats position 0 specially. The rows created with true (day 0 and day 15) are the defaults
     * kept when no selection is passed in.
     */
    private val remindDays: Array<RemindDay> = arrayOf(
        RemindDay(-1, "不提醒", false),
        RemindDay(0, "过期当天", true),
        RemindDay(2, "过期前2天", false),
        RemindDay(5, "过期前5天", false),
        RemindDay(10, "过期前10天", false),
        RemindDay(15, "过期前15天", true),
        RemindDay(30, "过期前30天", false),
        RemindDay(90, "过期前90天", false)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(
            RemindViewModel::class.java
        )
        listAdapter = RemindListAdapter(remindDays)
        // An incoming list replaces the defaults by matching day values. For example, passing only
        // day 5 leaves just that row selected, and an empty list clears every row.
        selectedRemind?.run {
            val daySet = map { it.day }
            for (remindDay in remindDays) {
                remindDay.selected = daySet.contains(remindDay.day)
            }
        }
        StatusBarUtils.setTransparentStatusBar(window)
        listAdapter.setOnSelectionChanged { pos, selected ->
            if (pos == 0) { //选择不提醒
                // Row 0 is only ever switched on here. A request to switch it off leaves its flag
                // as it is, and the notify below redraws the row from the stored flag.
                val noRemindDay = remindDays[0]
                if (selected && !noRemindDay.selected) {
                    noRemindDay.selected = selected
                }
                listAdapter.notifyItemChanged(0)
                // Choosing no reminder clears every selected day row, refreshing only the rows
                // that actually changed.
                for (i in 1 until remindDays.size) {
                    val remindDay = remindDays[i]
                    if (selected && remindDay.selected) {
                        remindDay.selected = false
                        listAdapter.notifyItemChanged(i)
                    }
                }
            }
            else {
                if (!selected) {
                    // Keep at least one reminder day selected
                    if ((1 until remindDays.size).any { it != pos && remindDays[it].selected }) {
                        remindDays[pos].selected = selected
                    }
                    // The row is notified even when its flag was kept, so a refused uncheck is
                    // redrawn as checked. For example, unchecking day 15 when it is the only day
                    // chosen leaves it checked.
                    listAdapter.notifyItemChanged(pos)
                }
                else {
                    remindDays[pos].selected = selected
                    listAdapter.notifyItemChanged(pos)
                    // Picking any day row drops the no-reminder row, so the two kinds of choice
                    // never coexist.
                    if (remindDays[0].selected) {
                        remindDays[0].selected = false
                        listAdapter.notifyItemChanged(0)
                    }
                }
            }
            binding.confirmBtn.isEnabled = true
        }
        binding.list.run {
            adapter = listAdapter
            val itemDecoration = LineDividerItemDecoration(
                0xFFF2F2F5.toInt(),
                DensityUtils.dpToPxF(0.5f),
                DensityUtils.dpToPxF(20f)
            )
            addItemDecoration(itemDecoration)
        }
        binding.confirmBtn.setOnClickListener {
            // Rows go back in array order, wrapped in an ArrayList so the Parcelable list fits the
            // extra. Callers read it with getSelectedDateKey.
            val selected = remindDays.filter { it.selected }
            val intent = Intent()
            intent.putExtra(SELECTED_DATE_KEY, ArrayList(selected))
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        showNotifyPermissionDialog()
    }


    private fun showNotifyPermissionDialog() {
        val notify = NotificationManagerCompat.from(this)
        // The dialog appears only when notifications are disabled for the app. Its positive button
        // hands off to LiveNotifySettingManager to open the notification settings.
        if (!notify.areNotificationsEnabled()) {
            ConfirmDialog.Builder(this)
                .setDialogManager(dialogManager)
                .setMessage("通知权限未开启，无法在物品过期前给您发送提醒，现在去设置中打开通知吧")
                .setNegativeButton("取消")
                .setPositiveButton("去设置")
                .setListener(object : DialogListener {
                    override fun onPositiveClick() {
                        LiveNotifySettingManager.openNotificationSetting(this@RemindSetActivity)
                    }
                })
                .build().show()
        }
    }

    companion object {
        private const val SELECTED_DATE_KEY = "selected_date"
        fun getSelectedDateKey(): String {
            return SELECTED_DATE_KEY
        }
    }
}
