/*
 * Supplies the rows of a popup list from a string-array resource, which is read once in the
 * constructor. Each row is a single text view whose binding is stored in the view's tag, so that a
 * recycled row is reused instead of inflated again.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.ArrayRes
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.LayoutPopupMenuItemBinding

/** The rows of a list popup: one text per entry of the string array [menuRes]. */
class PopupMenuAdapter(
    private val context: Context,
    @ArrayRes menuRes: Int
) : BaseAdapter() {

    private val items: Array<String> = context.resources.getStringArray(menuRes)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    /**
     * The row id is just its index in the array.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row already holds its binding in its tag. A new row is inflated without being
        // attached to the parent and then tagged, so later calls can reuse it.
        val binding = convertView?.tag as? LayoutPopupMenuItemBinding ?: LayoutPopupMenuItemBinding().apply {
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_popup_menu_item, parent, false) as TextView
            rootView.tag = this
        }
        binding.root.text = getItem(position)
        return binding.root
    }
}
