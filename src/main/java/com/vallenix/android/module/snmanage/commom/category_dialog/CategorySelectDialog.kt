/*
 * Loads categories from CategoryService into a grid and runs in one of two modes. In SELECT,
 * tapping a category reports it through listener and closes the dialog. In EDIT, a tap selects a
 * category, a tap on an entry with no item opens CategoryAddDialog, and a long press switches the
 * adapter into remove mode, where taps delete through the service. The action button leaves remove
 * mode or confirms the selected position. If the dialog closes with no valid selection,
 * clearSelectListener is called.
 */
package com.vallenix.android.module.snmanage.commom.category_dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageCatDialogBinding
import com.vallenix.android.module.snmanage.manage.ItemCatType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CategoryListAdapter
import unnamed.CategoryService
import unnamed.GridSpacingDecoration
import unnamed.dp

class CategorySelectDialog(
    context: Context,
    dialogManager: DialogManager,
    val selectCat: ItemCatType? = null,
    val listener: (ItemCatType) -> Unit,
    val selectMode: SelectMode = SelectMode.SELECT,
    private val clearSelectListener: (() -> Unit)? = null
) : BaseDialog(context, dialogManager, null) {
    lateinit var binding: SnManageItemManageCatDialogBinding
    lateinit var listAdapter: CategoryListAdapter

    /**
     * The adapter is created in init, before onCreate, but its callbacks use binding only when
     * they fire, which is after onCreate has inflated it. The first callback receives the
     * position, the adapter's remove flag and the item, which may be null.
     */
    init {
        listAdapter = CategoryListAdapter({ pos: Int, removedMode: Boolean, itemCatType: ItemCatType? ->
            when (selectMode) {
                SelectMode.SELECT -> {
                    if (itemCatType != null) {
                        listAdapter.setSelectedPosition(pos)
                        listener.invoke(itemCatType)
                    }

                    // In SELECT the dialog closes even when the tapped item is null. In that case
                    // nothing is reported and the selection is unchanged.
                    this.dismiss()
                }
                SelectMode.EDIT -> {
                    if (itemCatType == null) {
                        showCreateCatDialog()
                    } else if (removedMode) {
                        deleteCat(pos, itemCatType)
                    } else {
                        listAdapter.setSelectedPosition(pos)
                    }
                }
            }
            // This runs after every branch. For a delete, the actual removal happens later when
            // the service replies.
            listAdapter.notifyItemChanged(pos)
        }, { v ->
            if (selectMode == SelectMode.EDIT && !listAdapter.isRemoveMode()) {
                listAdapter.setRemoveMode(true)
                listAdapter.notifyDataSetChanged()
                binding.action.text = "完成"

                true
            } else {
                false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupDialog(this)

        binding = SnManageItemManageCatDialogBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.getRoot())
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.listView.apply {
            val space = 12.dp()
            addItemDecoration(GridSpacingDecoration(3, space, space))
            adapter = listAdapter
        }

        binding.action.setOnClickListener {
            // Until loadCategories has delivered data, the action button does nothing.
            val catList = listAdapter.getDataList() ?: return@setOnClickListener

            if (listAdapter.isRemoveMode()) {
                // edit confirm
                binding.action.text = "确定"
                listAdapter.setRemoveMode(false)
                listAdapter.notifyDataSetChanged()

            } else {
                // select confirm

                if (listAdapter.getSelectedPosition() < 0 || listAdapter.getSelectedPosition() >= catList.size) {
                    ToastUtils.showShort("未选中分类")

                    return@setOnClickListener
                }

                val cat = catList.get(listAdapter.getSelectedPosition())
                listener.invoke(cat)

                dismiss()
            }
        }

        // setSelectMode edits binding.card and binding.action, so it must run after inflation.
        setSelectMode(selectMode)
        loadCategories()

        // This fires on every dismiss. A tap-select in SELECT has already set a non-negative
        // position, so clearSelectListener is skipped on that path.
        setOnDismissListener {
            if (listAdapter.getSelectedPosition() < 0) {
                clearSelectListener?.invoke()
            }
        }
    }

    /**
     * The item is removed locally only after the service reports success. If the deleted item was
     * the selected one, the selection is reset to -1 first.
     */
    private fun deleteCat(pos: Int, itemCat: ItemCatType) {
        CategoryService.Companion.getInstance()
            .deleteCategory(itemCat.catId)
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    if (pos == listAdapter.getSelectedPosition()) {
                        listAdapter.setSelectedPosition(-1)
                    }
                    listAdapter.removeItem(pos)
                }
            })
    }

    private fun loadCategories() {
        CategoryService.Companion.getInstance()
            .listCategories()
            .subscribe(object : BaseRspObserver<MutableList<ItemCatType>>() {
                override fun onSuccess(list: MutableList<ItemCatType>) {
                    // In EDIT, only the first entry whose catId is 0L is dropped. For example, ids
                    // [0, 5, 7] become [5, 7].
                    if (selectMode == SelectMode.EDIT) {
                        var pos = -1
                        for (i in list.indices) {
                            if (list[i].catId == 0L) {
                                pos = i
                                break
                            }
                        }
                        if (pos >= 0) {
                            list.removeAt(pos)
                        }
                    }
                    // find matching cat
                    if (selectCat != null) {
                        // Matching happens after that removal, so the stored index refers to the
                        // list actually shown. Only the first match is used.
                        for (i in list.indices) {
                            if (selectCat.catId == list.get(i).catId) {
                                listAdapter.setSelectedPosition(i)

                                break
                            }
                        }
                    }

                    listAdapter.setDataList(list)
                }
            })
    }

    private fun setSelectMode(selectMode: SelectMode) {
        // SELECT hides the action button and re-anchors the close button to the card's end edge by
        // clearing its start constraint.
        if (selectMode == SelectMode.SELECT) {
            // edit control

            binding.action.visibility = View.GONE

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.card)
            constraintSet.clear(R.id.close, ConstraintSet.START)
            constraintSet.connect(R.id.close, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.applyTo(binding.card)
        }

        listAdapter.setEditMode(selectMode == SelectMode.EDIT)
    }

    private fun showCreateCatDialog() {
        // The current list is passed so the add dialog can reject duplicate titles. The created
        // item is then appended locally without reloading from the service.
        val catTypeList = listAdapter.getDataList()!!

        val dialog = CategoryAddDialog(context, dialogManager, catTypeList) {
            it.catType = 2
            listAdapter.addItem(it)
        }
        dialog.show()
    }

    enum class SelectMode {
        SELECT, EDIT
    }
}
