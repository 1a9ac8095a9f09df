/*
 * Binds one row layout for three kinds of list item. Each row gets a title, a checked state and an
 * optional icon, chosen by the item's runtime type. ImageBlockBean rows count as checked when
 * their position equals curSelect. Search engine and user agent rows use their own preferred flag.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.invisible
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.rocketbrowser.utils.visible

/**
 * DialogHelper 中列表弹框（无图模式 / 搜索引擎 / UA设置）共用的适配器
 * 数据可以是 DialogHelper.ImageBlockBean、SearchEngineEntity 或 UserAgentEntity
 */
class SearchEngineDialogAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_engine) {

    /** 当前选中的位置（无图模式弹框使用） */
    var curSelect = 0
        /**
         * Setting this rebinds every row, because the previously checked row also has to be
         * cleared. Only ImageBlockBean rows read it.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val title: String
        val checked: Boolean
        // 0 means no icon. Only search engine rows set one.
        var iconRes = 0
        when (item) {
            is DialogHelper.ImageBlockBean -> {
                title = item.title
                // A row is checked when its layout position equals curSelect. For example, with
                // curSelect 2 only the third row is checked.
                checked = holder.layoutPosition == curSelect
            }
            is SearchEngineEntity -> {
                title = item.name
                checked = item.preferred
                // The icon resource is looked up by engine id. A result of 0 hides the icon.
                iconRes = BottomSheetDialogHelper.getSearchEngineIcon(item.id)
            }
            is UserAgentEntity -> {
                title = item.name
                checked = item.preferred
            }
            else -> {
                // Items of any other type show their toString() text and are never checked.
                title = item.toString()
                checked = false
            }
        }
        holder.setText(R.id.tv_title, title)
        holder.itemView.isSelected = checked
        // getViewOrNull lets a layout without this view pass. When iconRes is 0 the image is not
        // replaced, only hidden.
        holder.getViewOrNull<ImageView>(R.id.iv_icon)?.apply {
            if (iconRes != 0) setImageResource(iconRes)
            show(iconRes != 0)
        }
        holder.getViewOrNull<ImageView>(R.id.iv_item_search_engine_check)?.apply {
            // invisible keeps the check mark's space in the row, while show(false) is used for the
            // icon.
            if (checked) visible() else invisible()
        }
    }
}
