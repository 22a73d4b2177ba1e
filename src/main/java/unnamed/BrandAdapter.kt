/*
 * Shows a replaceable list of brands in a RecyclerView and gives each row holder the same click
 * callback.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.snmanage.brand.Brand

class BrandAdapter(private val brandClickListener: (Brand) -> Boolean) :
    RecyclerView.Adapter<BrandViewHolder>() {

    private var dataList: ArrayList<Brand>? = null

    /**
     * Keeps the caller's list by reference and redraws every row; passing null empties the view.
     */
    fun setDataList(dataList: ArrayList<Brand>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        // The list is non-null here because getItemCount returns 0 when no list is set, so no
        // position is ever bound then.
        val brand = dataList!![position]
        holder.bind(brand)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        return BrandViewHolder(parent, brandClickListener)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }
}
