package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.databinding.SnManageNoProducedDateDialogBinding

/**
 * Warns that an item saved without its produced date or shelf life gets no expiry reminder. Both
 * buttons go on saving: the listener gets true to keep the warning, false to show it no more.
 */
class ProducedDateHintDialog(
    context: Context,
    dialogManager: DialogManager,
    private val listener: (keepTip: Boolean) -> Unit
) : BaseDialog(context, dialogManager, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SnManageNoProducedDateDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.getRoot())
        binding.dialogMessage.text = "未填写生产日期或保质期，将无法在物品过期前提醒您"
        binding.dialogNegativeBtn.text = "不再提示"
        binding.dialogPositiveBtn.text = "继续保存"
        binding.dialogNegativeBtn.setOnClickListener {
            dismiss()
            listener(false)
        }
        binding.dialogPositiveBtn.setOnClickListener {
            dismiss()
            listener(true)
        }
    }
}
