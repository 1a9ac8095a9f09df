/*
 * Lists search engines in a popup, each row showing the engine name, an icon chosen from the
 * engine id and a check mark on the row at checkPosition.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.dialog.BottomSheetDialogHelper

class SearchEnginePopupAdapter : BaseQuickAdapter<SearchEngineEntity, BaseViewHolder>(
    R.layout.item_search_engine_popup,
    null
) {
    /**
     * Defaults to 0, so the first row starts checked; assigning it does not redraw rows, so
     * callers must notify the adapter afterwards.
     */
    var checkPosition = 0

    override fun convert(holder: BaseViewHolder, item: SearchEngineEntity) {
        holder.setText(R.id.tv_title, item.name)
        val iconResId = BottomSheetDialogHelper.getSearchEngineIcon(item.id)
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).load(iconResId)
        // Compares with layoutPosition, so the check follows the row's current place in the list.
        holder.setVisible(R.id.iv_item_search_engine_check, checkPosition == holder.layoutPosition)
    }
}
