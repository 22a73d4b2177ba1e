/*
 * Shows one item's first image and first tag, with buttons to open it, mark it used up, edit it or
 * delete it. Every action first dismisses this dialog. Opening hands off to ItemOpenDateDialog
 * with the same listener. Marking used up and deleting ask for confirmation in a ConfirmDialog
 * before calling ItemApi. The listener gets true when edit is tapped, and false after a used-up or
 * delete request succeeds.
 */
package com.vallenix.android.module.snmanage.manage

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageEditDialogBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.bumptech.glide.request.RequestOptions
import unnamed.ItemApi

class ItemEditDialog(
    context: Context,
    dialogManager: DialogManager,
    val item: ItemData,
    val listener: (item: ItemData, confirm: Boolean) -> Unit
) : BaseDialog(context, dialogManager, null) {

    /**
     * Set in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var binding: SnManageItemManageEditDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseDialog.setupDialog(this)

        binding = SnManageItemManageEditDialogBinding.inflate(
            layoutInflater, null, false
        )
        setContentView(binding.root)
        binding.close.setOnClickListener(::onCloseClick)

        // Only the first image is shown; the placeholder and error drawable cover the loading time
        // and a failed load.
        val image = if (item.images.isNotEmpty()) item.images[0] else ""
        Glide.with(binding.icon).load(image)
            .apply(RequestOptions().placeholder(R.drawable.sn_manage_item_default_ic)
                .error(R.drawable.sn_manage_item_default_ic)).into(binding.icon)
        binding.title.text = item.title
        // Shows the first tag's title, or "无" when cats is null or empty; for example, cats = [A,
        // B] shows A's title.
        binding.type.text =
            if (item.cats.isNullOrEmpty() || item.cats[0] == null) "无" else item.cats[0].title

        // Used-up items can no longer be opened, marked or edited
        if (item.status == UserItemsStat.STATE_RUN_OUT_OF) {
            binding.open.visibility = View.GONE
            binding.useOutOf.visibility = View.GONE
            binding.edit.visibility = View.GONE
        } else if (!item.canOpen) {
            binding.open.visibility = View.GONE
        }

        binding.open.setOnClickListener(::onOpenDateClick)
        binding.useOutOf.setOnClickListener(::onUseOutOfClick)
        binding.edit.setOnClickListener(::onConfirmClick)
        binding.delete.setOnClickListener(::onDeleteClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOpenDateClick(view: View) {
        showOpenDateDialog()
    }

    private fun onUseOutOfClick(view: View) {
        useOutOf()
    }

    private fun onConfirmClick(view: View) {
        // Edit sends no request here; it passes the item with confirm true and leaves the editing
        // to the listener.
        listener.invoke(item, true)
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        delete()
    }

    fun showOpenDateDialog() {
        // Dismisses before showing the next dialog, which receives the same item and listener.
        dismiss()
        ItemOpenDateDialog(context, dialogManager, item, listener).show()
    }

    fun useOutOf() {
        // This dialog closes before the confirmation appears, so cancelling the confirmation does
        // not bring it back.
        dismiss()
        ConfirmDialog.Builder(context)
            .setDialogManager(dialogManager)
            .setMessage("标记用完后，该物品将被移到已用完状态中，不可再更改")
            .setPositiveButton("确定")
            .setNegativeButton("取消")
            .setListener(object : ConfirmDialog.DialogListener {
                override fun onPositiveClick() {
                    ItemApi.getInstance().useOutOf(item.id).subscribe(object : BaseRspObserver<Boolean>() {
                        // Only success calls the listener, with confirm false; the returned
                        // Boolean t is not checked.
                        override fun onSuccess(t: Boolean) {
                            listener.invoke(item, false)
                        }
                    })
                }
            }).build().show()
    }

    fun delete() {
        dismiss()
        ConfirmDialog.Builder(context)
            .setDialogManager(dialogManager)
            .setMessage("删除后不可撤销，此物品将被从列表中移除")
            .setPositiveButton("确定")
            .setNegativeButton("取消")
            .setListener(object : ConfirmDialog.DialogListener {
                override fun onPositiveClick() {
                    ItemApi.getInstance().delete(item.id).subscribe(object : BaseRspObserver<Boolean>() {
                        // Same flow as useOutOf: the item is reported with confirm false once the
                        // delete request succeeds.
                        override fun onSuccess(t: Boolean) {
                            listener.invoke(item, false)
                        }
                    })
                }
            }).build().show()
    }
}
