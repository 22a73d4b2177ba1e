/*
 * A BaseDialog with close, scan and input buttons. Each button dismisses the dialog first; after
 * that, scan opens the bar-code scan through ItemRouter and input runs the listener given at
 * construction.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageAddDialogBinding

/** Asks how to add an item: by scanning its bar code, or by typing it in (the listener). */
class AddItemDialog(
    context: Context,
    dialogManager: DialogManager,
    private val inputListener: () -> Unit
) : BaseDialog(context, dialogManager, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialog(this)
        val binding = SnManageItemManageAddDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.getRoot())
        binding.close.setOnClickListener { dismiss() }
        binding.scan.setOnClickListener {
            // The dialog is dismissed before the scan screen opens, so coming back from the scan
            // doesn't show this choice again.
            dismiss()
            ItemRouter.openBarCodeScan(context)
        }
        binding.input.setOnClickListener {
            dismiss()
            inputListener()
        }
    }
}
