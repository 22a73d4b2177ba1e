/*
 * Records when an item was opened and how long it keeps after opening, and sends both to the
 * server through ItemApi.openItem. onCreate wires the date picker, the unit picker and the two
 * buttons. The positive button runs saveOpenDate, which checks both inputs before sending the
 * request. On success the listener gets the item and false, and the dialog closes.
 */
package com.vallenix.android.module.snmanage.manage

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.add.OpenItemParams
import com.vallenix.android.module.snmanage.add.SaveItemDateParams
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageItemOpenDialogBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.DateSelectDialog
import unnamed.ItemApi
import unnamed.StringUtils
import unnamed.TimeFormatUtils
import unnamed.UnitSelectDialog

class ItemOpenDateDialog(
    context: Context, dialogManager: DialogManager, val item: ItemData, val listener: (ItemData, Boolean) -> Unit
) : BaseDialog(context, dialogManager, null) {

    /**
     * Stays 0 until a date is picked, and saveOpenDate treats any value of 0 or less as no date
     * chosen.
     */
    private var openDate: Long = 0L
    lateinit var binding: SnManageItemManageItemOpenDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SnManageItemManageItemOpenDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.openDate.inputClickListener = {
            DateSelectDialog(context, dialogManager) {
                // The raw value is kept for the request, while the field only shows it formatted.
                openDate = it
                binding.openDate.text = TimeFormatUtils.formatyyyyMMdd(it)
            }.show()
        }

        binding.openExpirationDate.unitClickListener = {
            UnitSelectDialog(context, dialogManager) {
                binding.openExpirationDate.unit = it
            }.show()
        }

        binding.dialogNegativeBtn.setOnClickListener {
            dismiss()
        }

        binding.dialogPositiveBtn.setOnClickListener {
            saveOpenDate()
        }
    }

    fun saveOpenDate() {
        if (openDate <= 0) {
            ToastUtils.showShort("请输入开封日期")
            return
        }

        if (StringUtils.isEmpty(binding.openExpirationDate.text.toString())) {
            ToastUtils.showShort("请输入开封保质期")
            return
        }

        // Sends the item id with the open date, the unit's text and the shelf-life count parsed
        // from the field, so the text "30" becomes 30.
        ItemApi.getInstance().openItem(OpenItemParams(item.id, SaveItemDateParams(openDate, binding.openExpirationDate.unit.toString(), Integer.valueOf(binding.openExpirationDate.text.toString()))))
            .subscribe(object : BaseRspObserver<Boolean>() {
                // Runs whenever onSuccess fires, whatever the Boolean is, and this code dismisses
                // the dialog nowhere else on the request path.
                override fun onSuccess(isSuccess: Boolean) {
                    listener.invoke(item, false)
                    dismiss()
                }
            })
    }

}
