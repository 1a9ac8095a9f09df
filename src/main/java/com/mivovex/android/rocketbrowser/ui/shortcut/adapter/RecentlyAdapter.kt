/*
 * Binds each ShortCutEntity to an item_recently row by loading its icon with Coil, showing its
 * name, and marking the add view selected when the entry is added.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.rocketbrowser.R

class RecentlyAdapter :
    BaseQuickAdapter<ShortCutEntity, BaseViewHolder>(R.layout.item_recently) {
    override fun convert(holder: BaseViewHolder, item: ShortCutEntity) {
        // getViewOrNull returns null when the layout lacks the id, so each binding step below is
        // skipped instead of throwing.
        val icon = holder.getViewOrNull<ImageView>(R.id.icon)
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val add = holder.getViewOrNull<View>(R.id.add)
        icon?.let {
            it.load(item.icon)
        }
        title?.text = item.name
        // Assigned on every bind, true or false, so a recycled row never keeps the previous item's
        // selected state.
        add?.isSelected = item.added
    }
}
