/*
 * Fills one list row from an ItemData. bind keeps the item, loads its first image with Glide and
 * shows the title and the first category's title. It then shows a remaining-days hint styled by
 * expiry status. Tapping the more view hands the last bound item to ItemListener and reports the
 * click to SensorsDataAutoTrackHelper.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.databinding.SnManageItemManageItemListItemBinding
import com.vallenix.android.module.snmanage.manage.ItemData
import com.vallenix.android.module.snmanage.manage.UserItemsStat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ItemViewHolder(parent: ViewGroup, val listener: ItemListener) : ViewHolderBase<SnManageItemManageItemListItemBinding>(parent, SnManageItemManageItemListItemBinding::class.java) {

    /**
     * Null until the first bind. A click before that is only tracked and reaches no listener.
     */
    private var item: ItemData? = null

    interface ItemListener {
        fun onItemSelected(item: ItemData)
    }

    init {
        binding!!.more.setOnClickListener(View.OnClickListener { onItemClick(it) })
    }

    @SensorsDataInstrumented
    private fun onItemClick(v: View) {
        val item = item
        if (item != null) {
            listener.onItemSelected(item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Without an expiry date the hint shows "- -" days. With one, STATE_OUT_OF_DATE shows
     * expiredDays after "已过期" in the primary color. STATE_ALOMOST_EXPIRED shows restDays in the
     * fixed color -0x1a8de. STATE_RUN_OUT_OF returns null, which leaves the hint empty. Any other
     * status shows restDays in the primary color.
     */
    private fun statusText(data: ItemData): CharSequence? {
        val builder = SpanUtils()
        return if (data.hasExpiredDate) {
            val status = data.status
            if (status == UserItemsStat.STATE_OUT_OF_DATE) {
                builder.append("已过期 ").append(data.expiredDays.toString() + "天").setBold().setForegroundColor(itemView.resources.getColor(R.color.textColorPrimary)).setFontSize(16, true).create()
            } else if (status == UserItemsStat.STATE_ALOMOST_EXPIRED) {
                builder.append("剩余 ").append(data.restDays.toString() + "天").setBold().setForegroundColor(-0x1a8de).setFontSize(16, true).create()
            } else if (status == UserItemsStat.STATE_RUN_OUT_OF) {
                null
            } else {
                builder.append("剩余 ").append(data.restDays.toString() + "天").setBold().setForegroundColor(itemView.resources.getColor(R.color.textColorPrimary)).setFontSize(16, true).create()
            }
        } else {
            builder.append("剩余 ").append("- -").setForegroundColor(itemView.resources.getColor(R.color.textColorPrimary)).append("天").setBold().setForegroundColor(itemView.resources.getColor(R.color.textColorPrimary)).setFontSize(16, true).create()
        }
    }

    fun bind(item: ItemData) {
        this.item = item
        // With no images an empty string goes to Glide in place of images[0]. The same default
        // drawable serves as placeholder and error image.
        val imageUrl = if (item.images.isNotEmpty()) item.images[0] else ""
        com.bumptech.glide.Glide.with(binding!!.icon).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.sn_manage_item_default_ic).error(R.drawable.sn_manage_item_default_ic)).into(binding!!.icon);

        binding!!.title.setText(item.title)
        // Falls back to "无" when cats is null, empty, or starts with a null entry. Only the first
        // category is ever shown.
        val typeText = if (item.cats == null || item.cats.isEmpty() || item.cats[0] == null) "无" else item.cats[0]!!.title
        binding!!.type.text = typeText
        val statusText = statusText(item)
        binding!!.hint.text = statusText
    }
}
