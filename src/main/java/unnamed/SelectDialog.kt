/*
 * Builds a dialog that fills the screen. Its content is a white, padded filter grid pinned to the
 * top and pushed down by topY. When a tab is chosen, the grid's selection callback passes it to
 * the listener and then dismisses the dialog. A tap on the empty container around the grid
 * dismisses the dialog without a choice.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.home.zhaokao.enroll.EnrollFilterGroup
import com.vallenix.android.moment.home.zhaokao.enroll.FilterTabInfo
import com.vallenix.android.ui.selectable.SelectableGroup

/**
 * Drops a one-choice grid of filter tabs below the given screen position; choosing a tab hands it
 * to the listener and closes the dialog.
 */
class SelectDialog(
    private val fbActivity: FbActivity,
    private val topY: Int,
    private val tabs: List<FilterTabInfo>,
    private val listener: ValueCallback2<FilterTabInfo>
) : BaseDialog(fbActivity, fbActivity.getDialogManager(), null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val group = EnrollFilterGroup(context)
        // The value -0x1 is 0xFFFFFFFF, which is opaque white, so the grid stands out against the
        // rest of the full-screen window.
        group.setBackgroundColor(-0x1)
        group.setPadding(30, 30, 30, 30)
        // The listener runs before dismiss, so it still gets the tab even though the dialog closes
        // straight after.
        group.setSelectionListener(SelectableGroup.SelectListener { tab, _ ->
            listener.accept(tab)
            dismiss()
        })
        group.setItems(tabs, false)
        val container = FrameLayout(context)
        container.addView(group, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Only taps that miss the grid reach the container, so tapping outside the grid cancels
        // the choice.
        container.setOnClickListener { dismiss() }
        setContentView(container)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.TOP)
        // With TOP gravity, attributes.y counts down from the window's top edge; for example, topY
        // 200 puts the grid's top edge 200 px down.
        window?.attributes = window?.attributes?.also { it.y = topY }
    }
}
