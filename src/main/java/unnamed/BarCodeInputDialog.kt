/*
 * Dialog that asks for a bar code and passes the typed text to the listener. onCreate inflates the
 * binding and wires the input watcher and both buttons. The positive button rejects empty input
 * with a toast; otherwise it calls the listener and closes the dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.databinding.SnManageBarCodeInputDialogBinding

class BarCodeInputDialog(
    context: Context, dialogManager: DialogManager,
    private val listener: (String) -> Unit
) : BaseDialog(context, dialogManager, null, R.style.Dialog_Transparent) {

    lateinit var binding: SnManageBarCodeInputDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent and attachToParent false, the root comes back detached, and
        // setContentView then attaches it.
        binding = SnManageBarCodeInputDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.input.apply {
            addTextChangedListener(BoldTextWatcher(this))
        }
        binding.negativeButton.setOnClickListener {
            dismiss()
        }
        binding.positiveButton.setOnClickListener {
            val number = binding.input.text.toString()
            // Empty input leaves the dialog open so the user can retry, and the listener is not
            // called.
            if (StringUtils.isEmpty(number)) {
                ToastUtils.showShort("未输入条形码")
                return@setOnClickListener
            }
            // The listener runs before dismiss and receives the text exactly as typed, without
            // trimming.
            listener.invoke(number)
            dismiss()
        }
    }
}
