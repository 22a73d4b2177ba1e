package com.vallenix.android.module.snmanage.brand

import android.text.Html
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.vallenix.android.module.snmanage.databinding.SnManageBrandSelectBrandItemBinding
import unnamed.StringUtils
import unnamed.ViewHolderBase

internal class BrandItemViewHolder(
        parent: ViewGroup,
        val brandClickListener: (Brand) -> Boolean
) : ViewHolderBase<SnManageBrandSelectBrandItemBinding>(parent, SnManageBrandSelectBrandItemBinding::class.java) {
    /**
     * Stays null until setData runs, so a click before binding does nothing.
     */
    private var brand: Brand? = null

    init {
        itemView.setOnClickListener {
            brand?.let {
                brandClickListener(it)
            }
        }
    }

    fun setData(brand: Brand, highlight: String?) {
        this.brand = brand
        Glide.with(binding.icon).load(brand.logoPic).into(binding.icon)
        var showStr: CharSequence = brand.enName + "/" + brand.cnName
        // Highlight every case-insensitive match of the search text
        if (!StringUtils.isEmpty(highlight)) {
            // The search text is matched literally, ignoring case. Each match is wrapped in a
            // font tag and the result is parsed as HTML. For example, "ni" on "Nike/耐克" gives
            // "<font color=\"#FE8609\">Ni</font>ke/耐克".
            showStr = Html.fromHtml(Regex.escape(highlight!!).toRegex(RegexOption.IGNORE_CASE)
                    .replace(showStr) { "<font color=\"#FE8609\">${it.value}</font>" })
        }
        binding.name.text = showStr
    }
}
