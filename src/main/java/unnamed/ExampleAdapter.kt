/*
 * Shows a list of image addresses, each loaded by Glide into a full-width, 100dp-high,
 * center-cropped ImageView built in code. setItems replaces the whole list and redraws it.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The example pictures of where a brand prints its batch number, one square image each.
 */
class ExampleAdapter : RecyclerView.Adapter<ExampleAdapter.ImageHolder>() {
    private var items: Array<String> = emptyArray()

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun setItems(items: Array<String>?) {
        // A null array becomes an empty one, so getItemCount returns 0 instead of failing.
        this.items = items ?: emptyArray()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(100f))
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Glide.with(view) ties the load to the lifecycle of the view's host, and loading into a
        // recycled view replaces that view's earlier request.
        Glide.with(holder.imageView).load(items[position]).into(holder.imageView)
    }

    override fun getItemCount(): Int = items.size
}
