/*
 * Binds user agent entries to list rows, showing each entry's name and a check mark only on the
 * row at checkPosition.
 */
package com.mivovex.android.rocketbrowser.ui.browser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.rocketbrowser.R

class UaSetCenterAdapter : BaseQuickAdapter<UserAgentEntity, BaseViewHolder>(
    R.layout.item_us_set_center
) {

    /**
     * Setting this alone redraws nothing; rows pick up the new value only when they are rebound.
     */
    var checkPosition = 0


    override fun convert(holder: BaseViewHolder, item: UserAgentEntity) {
        holder.setText(R.id.tv_title, item.name)
        holder.setVisible(
            R.id.iv_item_us_set_center_check,
            checkPosition == holder.layoutPosition
        )
    }


}
