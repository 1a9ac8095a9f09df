/*
 * Binds hot-search entries for a BaseQuickAdapter list: each row shows the entry's content and a
 * source badge whose text and solid background colour are picked from sourceType. The badge is
 * fetched with getViewOrNull, so a layout without it just skips the badge.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.graphics.Color
import android.view.View
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.HotSearchEntity
import com.mivovex.android.rocketbrowser.R

class HotSearchV2Adapter(data: ArrayList<HotSearchEntity>) :
    BaseQuickAdapter<HotSearchEntity, BaseViewHolder>(
        R.layout.item_hot_search_v2,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: HotSearchEntity) {
        holder.setText(R.id.content, item.content)
        holder.getViewOrNull<ShapeTextView>(R.id.type).apply {
            // Only sourceType 1, 4 and 5 get a badge; for example an entry with sourceType 4 gets
            // the second label and a #FF0000 fill.
            when (item.sourceType) {
                1 -> {
                    this?.apply {
                        text = "微博"
                        // Changing the builder's solid colour and calling into re-applies the
                        // background to this view; when shapeBuilder is null the background is
                        // left unchanged.
                        shapeBuilder?.setShapeSolidColor(Color.parseColor("#FFA600"))
                            ?.into(this@apply)
                        visibility = View.VISIBLE
                    }
                }

                4 -> {
                    this?.apply {
                        text = "百度"
                        shapeBuilder?.setShapeSolidColor(Color.parseColor("#FF0000"))
                            ?.into(this@apply)
                        visibility = View.VISIBLE
                    }
                }

                5 -> {
                    this?.apply {
                        text = "头条"
                        shapeBuilder?.setShapeSolidColor(Color.parseColor("#0078FF"))
                            ?.into(this@apply)
                        visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Rows are recycled, so the badge must be hidden here, or a row that once
                    // showed a badge would keep it for an entry with another sourceType.
                    this?.visibility = View.GONE
                }
            }
        }
    }
}
