/*
 * Shows one already inflated header view as the only item of a RecyclerView adapter, so it can sit
 * ahead of other adapters in a combined list.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.vip.databinding.VipArticleMorningHeaderBinding

class ArticleHeaderAdapter(private val headView: View) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each call wraps the same headView instance, so the adapter depends on having a single
        // item, and onBindViewHolder has nothing to fill in.
        return HeaderViewHolder(headView)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: VipArticleMorningHeaderBinding = VipArticleMorningHeaderBinding.bind(
            itemView)
        val context: Context = itemView.context
    }
}
