/*
 * Holds the category list by reference. addItem and removeItem change the caller's own list in
 * place and send the matching notify call, while setDataList and setEditMode redraw every cell.
 * The selection is stored as a position and kept in step when a row is removed. setRemoveMode only
 * stores its flag, so cells show or hide their delete marks at their next bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.snmanage.databinding.SnManageCategorySelectItemBinding
import com.vallenix.android.module.snmanage.manage.ItemCatType

/**
 * The categories of the category dialog, one cell each, the selected one marked. In edit mode a
 * last "+ 新建" cell (a null item) follows; in remove mode each custom category shows its delete
 * mark. A tap reports (position, remove mode, item); a long press goes to longClickListener.
 */
class CategoryListAdapter(
    private val clickListener: (Int, Boolean, ItemCatType?) -> Unit,
    private val longClickListener: (View) -> Boolean
) : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    private var dataList: MutableList<ItemCatType>? = null
    private var selectedPosition = -1
    private var removeMode = false
    private var editMode = false

    class CategoryViewHolder(val binding: SnManageCategorySelectItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    fun getDataList(): MutableList<ItemCatType>? = dataList

    fun setDataList(list: MutableList<ItemCatType>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        // Both the old and the new cell are redrawn so that only one shows as selected. For
        // example, moving from 2 to 5 rebinds cells 2 and 5.
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    fun isRemoveMode(): Boolean = removeMode

    fun setRemoveMode(removeMode: Boolean) {
        this.removeMode = removeMode
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun addItem(item: ItemCatType) {
        val list = dataList ?: return
        list.add(item)
        notifyItemInserted(list.size - 1)
    }

    fun removeItem(position: Int) {
        val list = dataList ?: return
        list.removeAt(position)
        // A selection after the removed row moves up by one to stay on the same category. For
        // example, with 4 selected, removing 1 gives 3. Removing the selected row itself leaves
        // the number unchanged.
        if (selectedPosition > position) {
            selectedPosition--
        }
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        val count = dataList?.size ?: return 0
        // Edit mode adds one cell past the list for the new-category entry. With no list set,
        // there are no cells, even in edit mode.
        return if (editMode) count + 1 else count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(SnManageCategorySelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // getOrNull gives null for the extra last cell. That null is what makes it the
        // new-category cell, which can never be selected or show a delete mark.
        val item = dataList?.getOrNull(position)
        holder.binding.name.text = item?.title ?: "+ 新建"
        holder.binding.getRoot().isSelected = item != null && position == selectedPosition
        holder.binding.delete.visibility = if (removeMode && item != null && item.isCustomCat()) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not bind time, so it stays right after inserts or
            // removals without a rebind. For the extra cell, or for a detached holder whose
            // position is NO_POSITION, the item passed is null.
            val pos = holder.bindingAdapterPosition
            clickListener(pos, removeMode, dataList?.getOrNull(pos))
        }
        holder.itemView.setOnLongClickListener(longClickListener)
    }
}
