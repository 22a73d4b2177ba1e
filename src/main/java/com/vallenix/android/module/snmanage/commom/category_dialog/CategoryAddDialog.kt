/*
 * Collects a new category name, rejects blank names and names already in catList, and creates the
 * category through CategoryService. Input is capped at six characters, and a counter shows the
 * current length out of six. On success, the id returned by the service is written into the new
 * ItemCatType. That item is passed to listener and the dialog is dismissed. Both steps happen only
 * inside onSuccess, so on any other outcome the dialog stays open.
 */
package com.vallenix.android.module.snmanage.commom.category_dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageCatAddDialogBinding
import com.vallenix.android.module.snmanage.manage.ItemCatType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.BoldTextWatcher
import unnamed.CategoryService
import com.blankj.utilcode.util.KeyboardUtils
import unnamed.StringUtils

class CategoryAddDialog(
    context: Context,
    dialogManager: DialogManager,
    var catList: List<ItemCatType>,
    val listener: (ItemCatType) -> Unit
) : BaseDialog(context, dialogManager, null) {

    lateinit var binding: SnManageItemManageCatAddDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SnManageItemManageCatAddDialogBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.getRoot())

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Text longer than six characters is cut back to six, written back and the cursor
            // placed at the end. For example, pasting nine characters deletes positions 6 to 9.
            // The counter is updated only in the else branch, which runs when the shortened text
            // fires this watcher again.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > 6) {
                        binding.input.apply {
                            s.delete(6, s.length)
                            text = s
                            setSelection(6)
                        }

                        ToastUtils.showShort("超出分类最大长度限制")
                    } else {
                        binding.limit.text = "${s.length}/6"
                    }
                }
            }
        })
        binding.input.addTextChangedListener(BoldTextWatcher(binding.input))
        KeyboardUtils.showSoftInput(binding.input)

        binding.negativeButton.setOnClickListener {
            dismiss()
        }
        binding.positiveButton.setOnClickListener {
            createCategory()
        }
    }

    private fun createCategory() {
        // The name is trimmed before checking, so "  abc " is validated and saved as "abc". The
        // duplicate test compares titles exactly, including case.
        val title = binding.input.text.toString().trim()
        if (StringUtils.isBlank(title)) {
            ToastUtils.showShort("请输入分类名称")

            return
        }

        if (catList.any { it.title == title }) {
            ToastUtils.showShort("已存在该分类")

            return
        }

        // catId starts at 0L here and is overwritten with the id returned in onSuccess before the
        // item reaches listener.
        val newCat = ItemCatType(0L, 0, title)
        CategoryService.Companion.getInstance()
            .addCategory(newCat)
            .subscribe(object : BaseRspObserver<Long>() {
                override fun onSuccess(data: Long) {
                    newCat.catId = data
                    listener.invoke(newCat)

                    dismiss()
                }
            })
    }

    companion object
}
