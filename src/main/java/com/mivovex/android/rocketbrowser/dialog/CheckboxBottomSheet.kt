/*
 * Shows a bottom sheet with a title and a list of checkboxes, built through Builder. The Builder,
 * the sheet and its adapter all share one items list. Each checkbox toggle writes straight into
 * its CheckItem, so the confirm button can pass the currently checked items to onItemChecked.
 * Confirm leaves the sheet open; cancel dismisses it.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ItemCheckboxBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutCheckboxBottomSheetBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * 多选底部弹框（如清除缓存），点击确定时回调勾选的选项，由调用方决定是否关闭
 */
class CheckboxBottomSheet private constructor(
    context: Context,
    title: String?,
    private val items: List<CheckItem>,
    private val onItemChecked: ((CheckboxBottomSheet, List<CheckItem>) -> Unit)?,
) : QMUIBottomSheet(context) {

    /** 选项：文字、是否勾选、标识 */
    class CheckItem(val text: String, var checked: Boolean, val tag: Int)

    /**
     * Declared before init so the binding exists when init adds its root. Moving it below the init
     * block would leave it null there.
     */
    private val binding = LayoutCheckboxBottomSheetBinding.inflate(layoutInflater)

    init {
        addContentView(binding.root)
        setFitNav(true)
        setRadius(context.dip(24))
        setSkinManager(QMUISkinManager.defaultInstance(context))

        binding.title.text = title
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = CheckboxAdapter()

        binding.confirmActionBar.btnCancel.onThrottleClick {
            dismiss()
        }
        binding.confirmActionBar.btnSure.onThrottleClick {
            // filter builds a new list of the items checked right now. For example, three items
            // with only the second ticked give a one-element list, and nothing ticked gives an
            // empty list. With a null listener the button does nothing.
            onItemChecked?.invoke(this, items.filter { it.checked })
        }
    }

    private inner class CheckboxAdapter : RecyclerView.Adapter<CheckboxAdapter.Holder>() {

        inner class Holder(val itemBinding: ItemCheckboxBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.itemBinding.checkbox.apply {
                // Clears the old listener before setting isChecked. Otherwise a recycled row's
                // listener would write this item's state into the item it was last bound to.
                setOnCheckedChangeListener(null)
                text = item.text
                isChecked = item.checked
                // The listener captures this row's item, so each toggle updates the shared list
                // that confirm filters.
                setOnCheckedChangeListener { _, checked -> item.checked = checked }
            }
        }
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private val items = mutableListOf<CheckItem>()
        private var onItemChecked: ((CheckboxBottomSheet, List<CheckItem>) -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun addItem(text: String, checked: Boolean, tag: Int): Builder {
            items.add(CheckItem(text, checked, tag))
            return this
        }

        fun setOnItemChecked(listener: (CheckboxBottomSheet, List<CheckItem>) -> Unit): Builder {
            onItemChecked = listener
            return this
        }

        /**
         * The sheet keeps the builder's list itself. title stays null if setTitle was never
         * called.
         */
        fun build(): CheckboxBottomSheet = CheckboxBottomSheet(context, title, items, onItemChecked)
    }
}
