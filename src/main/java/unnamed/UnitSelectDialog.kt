/*
 * Offers a choice of three units. A click on b passes the unit at d's current value to the
 * listener and dismisses, while a click on c only dismisses. d starts at the index of lastSelect
 * in units, or at 1 when there is no match.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.databinding.SnManageUnitSelectDialogBinding

class UnitSelectDialog(
    context: Context,
    dialogManager: DialogManager,
    private val lastSelect: String? = null,
    private val listener: (unit: String) -> Unit
) : BaseDialog(context, dialogManager, null) {

    lateinit var binding: SnManageUnitSelectDialogBinding
    private val units = arrayOf("天", "月", "年")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialog(this)

        // The lateinit binding stays unset until this line, so nothing may touch it before
        // onCreate.
        binding = SnManageUnitSelectDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.c.setOnClickListener {
            dismiss()
        }
        binding.b.setOnClickListener {
            listener.invoke(units[binding.d.value])
            dismiss()
        }
        binding.d.displayedValues = units
        binding.d.maxValue = units.size - 1
        // Fallback when lastSelect is null or matches no unit; if lastSelect equals the third
        // unit, the loop sets 2 instead.
        var defaultIndex = 1
        lastSelect?.also {
            units.forEachIndexed { i, item ->
                if (item == lastSelect) {
                    defaultIndex = i
                    return@forEachIndexed
                }
            }
        }
        binding.d.value = defaultIndex
    }
}
