/*
 * Binds hot-search entries to item_hot_search rows and numbers each row by its one-based layout
 * position. When isVBrowser() returns true, the number goes into a separate badge that is tinted
 * red, orange or yellow for the first three rows. Otherwise, the number is put in front of the
 * content text.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.graphics.Color
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.isVBrowser

class HotSearchAdapter(data: ArrayList<HotSearchEntity>) :
    BaseQuickAdapter<HotSearchEntity, BaseViewHolder>(
        R.layout.item_hot_search,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: HotSearchEntity) {
        if (isVBrowser()) {
            holder.itemView.findViewById<ShapeTextView>(R.id.tv_num).apply {
                // Rank is layoutPosition + 1, so position 0 shows "1".
                this.text = "${holder.layoutPosition + 1}"

                when (holder.layoutPosition + 1) {
                    1 -> {
                        shapeBuilder?.setShapeSolidColor(Color.parseColor("#FF3030"))
                            ?.into(this@apply)
                        this.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    2 -> {
                        shapeBuilder?.setShapeSolidColor(Color.parseColor("#FF9300"))
                            ?.into(this@apply)
                        this.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    3 -> {
                        shapeBuilder?.setShapeSolidColor(Color.parseColor("#FFCE00"))
                            ?.into(this@apply)
                        this.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    else -> {
                        // Rows from rank 4 onward reset to a transparent fill and the primary text
                        // colour. Recycled holders would otherwise keep a top-three tint.
                        shapeBuilder?.setShapeSolidColor(Color.TRANSPARENT)?.into(this@apply)
                        this.setTextColor(context.getColor(R.color.primaryText))
                    }
                }
            }
            holder.setText(R.id.content, item.content)
        } else {
            // Without the badge, position 4 renders as "5." followed by the content.
            holder.setText(R.id.content, "${holder.layoutPosition + 1}.${item.content}")
        }
    }
}
