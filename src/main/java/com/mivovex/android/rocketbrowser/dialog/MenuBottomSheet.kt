/*
 * Shows a bottom sheet menu with a user header (avatar, name, setting and share buttons) above a
 * horizontally paged grid of menu items. A Builder collects the items, listeners, row count and
 * corner radius, and build() hands the Builder itself to the sheet. The sheet's items list is the
 * same list object the Builder filled, and its MenuItem objects hold mutable selected, checked and
 * enabled flags that are read on every page bind. The page RecyclerView and the TabLayout
 * indicator keep each other in step in both directions. Dragging down to close is allowed only for
 * touches that start inside menuDragDecisionMaker, so horizontal page swipes don't close the
 * sheet.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.tabs.TabLayout
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetMenuBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuItemNormalBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuItemToggleBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.qmuiteam.qmui.kotlin.skin
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * 浏览器底部菜单：顶部为用户信息与设置/分享按钮，下方为分页的菜单项（每页 rowCount 行，每行 5 个），
 * 页数大于 1 时由 TabLayout 作为分页指示器
 */
class MenuBottomSheet private constructor(
    context: Context,
    private val builder: Builder,
) : QMUIBottomSheet(context) {

    /** 用户信息区域点击 */
    interface UserClickListener {
        /**
         * Both the avatar and the name send this callback, and isGuest is the sheet's guest flag
         * at the moment of the click.
         */
        fun onMenuUserClick(dialog: MenuBottomSheet, isGuest: Boolean)
    }

    /** 顶部设置、分享按钮点击 */
    interface MenuSettingClickListener {
        fun onMenuSettingClick(dialog: MenuBottomSheet)

        fun onMenuShareClick(dialog: MenuBottomSheet)
    }

    /** 菜单项点击（普通项）与勾选变化（切换项） */
    interface MenuItemListener {
        /**
         * position is the item's index in the full items list across all pages, not its index
         * within one page.
         */
        fun onMenuItemClick(dialog: MenuBottomSheet, menuItem: MenuItem, position: Int)

        /**
         * The toggle's click stores checked in menuItem.checked before this is called.
         */
        fun onMenuItemCheckChanged(dialog: MenuBottomSheet, menuItem: MenuItem, position: Int, checked: Boolean)
    }

    /** 菜单项，viewId 为唯一标识 */
    class MenuItem internal constructor(
        val viewId: Int,
        @StringRes internal val title: Int,
        @AttrRes internal val icon: Int,
        internal val toggle: Boolean,
        @StringRes internal val checkedTitle: Int,
    ) {
        /**
         * These three flags are copied onto the item view on every page bind. The sheet's check,
         * select and enable methods change them, and a toggle click also writes checked directly.
         */
        internal var selected = false
        internal var checked = false
        internal var enabled = true
    }

    private val binding = LayoutBottomSheetMenuBinding.inflate(layoutInflater)
    private val items: List<MenuItem> = builder.items
    /**
     * Items per page are the row count, raised to at least 1, times 5 columns. For example,
     * rowCount 2 gives 10 items per page.
     */
    private val pageSize = builder.rowCount.coerceAtLeast(1) * COLUMN_COUNT
    /**
     * This is a ceiling division. For example, 12 items with pageSize 10 give (12 + 9) / 10 = 2
     * pages. An empty list still gives 1 page, so the adapter shows one empty page and one tab.
     */
    private val pageCount = ((items.size + pageSize - 1) / pageSize).coerceAtLeast(1)
    private val pageAdapter = PageAdapter()

    /**
     * The sheet starts as a guest, so the refreshUser call in init shows the login text and the
     * default avatar until setIsGuest(false) is called.
     */
    private var isGuest = true
    private var avatar: String? = null
    private var nickname: String? = null

    init {
        addContentView(binding.root)
        setFitNav(true)
        // A radius of 0 (the Builder default) or below leaves the sheet's own corner radius
        // unchanged.
        if (builder.radius > 0) {
            setRadius(builder.radius)
        }
        setSkinManager(QMUISkinManager.defaultInstance(context))

        // 用户信息、设置、分享
        binding.userAvatar.onThrottleClick { builder.userClickListener?.onMenuUserClick(this, isGuest) }
        // The avatar and the name trigger the same user callback.
        binding.userName.onThrottleClick { builder.userClickListener?.onMenuUserClick(this, isGuest) }
        binding.btnSetting.onThrottleClick { builder.menuSettingClickListener?.onMenuSettingClick(this) }
        binding.btnShare.onThrottleClick { builder.menuSettingClickListener?.onMenuShareClick(this) }

        // 菜单分页：横向列表，每一项为一页
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = pageAdapter
        // Each adapter item is one full-width page, and the snap helper makes a fling settle on a
        // whole page.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The tab is synced only once scrolling has settled. Dragging and settling states
                // are ignored.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // This returns NO_POSITION while no page is fully visible. The comparison with
                // selectedTabPosition selects a tab only when the settled page differs from the
                // current tab. Selecting a tab runs onTabSelected, so swipes also reach
                // pageSelectListener.
                val page = lm.findFirstCompletelyVisibleItemPosition()
                if (page != RecyclerView.NO_POSITION && page != binding.tabLayout.selectedTabPosition) {
                    binding.tabLayout.getTabAt(page)?.select()
                }
            }
        })

        // 分页指示器
        repeat(pageCount) { binding.tabLayout.addTab(binding.tabLayout.newTab()) }
        // The tabs carry no text and serve only as a page indicator. Their visibility follows
        // pageCount > 1.
        binding.tabLayout.show(pageCount > 1)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Both a tab tap and the scroll listener's select() end up here. TabLayout selects
                // the first tab when it is added, which happens before this listener is attached,
                // so page 0 is not reported when the sheet opens.
                binding.recyclerView.smoothScrollToPosition(tab.position)
                builder.pageSelectListener.invoke(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // 只有按在 menuDragDecisionMaker 区域内时才允许下拉关闭，避免和左右翻页冲突
        behavior.setAllowDrag(true)
        // Returning true allows the downward drag. The result is true only when the touch point
        // lies inside the visible area of menuDragDecisionMaker.
        behavior.setDownDragDecisionMaker { _, _, event -> isTouchInside(binding.menuDragDecisionMaker, event) }

        // Renders the header once with the initial guest state.
        refreshUser()
    }

    /**
     * Changes the first item with this viewId and rebinds every page. An unknown viewId is ignored
     * and nothing is rebound. This call does not invoke onMenuItemCheckChanged.
     */
    fun checkMenuItem(viewId: Int, checked: Boolean) {
        findMenuItem(viewId)?.let {
            it.checked = checked
            refreshItems()
        }
    }

    /**
     * Works like checkMenuItem but sets the item's selected state, which becomes isSelected on its
     * text view.
     */
    fun selectMenuItem(viewId: Int, selected: Boolean) {
        findMenuItem(viewId)?.let {
            it.selected = selected
            refreshItems()
        }
    }

    /**
     * Works like checkMenuItem. A disabled item has both its text view and its root view disabled
     * at the next bind.
     */
    fun enableMenuItem(viewId: Int, enabled: Boolean) {
        findMenuItem(viewId)?.let {
            it.enabled = enabled
            refreshItems()
        }
    }

    /**
     * Each user setter stores its value and re-renders the whole header through refreshUser.
     */
    fun setIsGuest(isGuest: Boolean) {
        this.isGuest = isGuest
        refreshUser()
    }

    fun setUserAvatar(avatar: String?) {
        this.avatar = avatar
        refreshUser()
    }

    fun setUserNickname(nickname: String?) {
        this.nickname = nickname
        refreshUser()
    }

    /**
     * An out-of-range page is ignored. Otherwise the list jumps there without animation and the
     * matching tab is selected. If that tab was not already selected, its listener runs and calls
     * pageSelectListener.
     */
    fun selectPage(page: Int) {
        if (page !in 0 until pageCount) {
            return
        }
        binding.recyclerView.scrollToPosition(page)
        binding.tabLayout.getTabAt(page)?.select()
    }

    /**
     * If several items share a viewId, only the first one is found.
     */
    private fun findMenuItem(viewId: Int): MenuItem? = items.firstOrNull { it.viewId == viewId }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItems() {
        // The page of the changed item is not tracked, so every page is rebound, and each bind
        // rebuilds all of its item views.
        pageAdapter.notifyDataSetChanged()
    }

    private fun refreshUser() {
        // A guest always sees the login text, whatever the nickname. A logged-in user with a null
        // nickname gets empty text.
        binding.userName.text = if (isGuest) context.getString(R.string.text_login_now) else nickname.orEmpty()
        val url = avatar
        // The avatar URL is loaded only for a logged-in user with a non-empty URL. Every other
        // case shows the default avatar drawable.
        if (isGuest || url.isNullOrEmpty()) {
            binding.userAvatar.load(R.drawable.icon_default_user_avatar)
        } else {
            binding.userAvatar.load(url)
        }
    }

    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect()
        // A hidden view, or one with no visible area on screen, counts as not touched, so the
        // downward drag is refused.
        if (!view.isShown || !view.getGlobalVisibleRect(rect)) {
            return false
        }
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /** 生成一个菜单项的视图 */
    private fun createItemView(parent: ViewGroup, item: MenuItem, position: Int): View {
        val inflater = layoutInflater
        // Toggle items use the toggle layout, whose text view has textOn and textOff and keeps its
        // own checked state.
        if (item.toggle) {
            val itemBinding = LayoutMenuItemToggleBinding.inflate(inflater, parent, false)
            itemBinding.text.apply {
                val title = context.getString(item.title)
                textOff = title
                // A checkedTitle of 0 means the checked state shows the same title as the
                // unchecked state.
                textOn = if (item.checkedTitle != 0) context.getString(item.checkedTitle) else title
                isChecked = item.checked
                isSelected = item.selected
                isEnabled = item.enabled
                skin { textCompoundTopSrc(item.icon) }
                // ToggleButton 在 onClick 之前已经切换了勾选状态
                setOnClickListener {
                    // The new state is written back into the MenuItem so that later rebinds keep
                    // it. No rebind happens here.
                    item.checked = isChecked
                    builder.menuItemListener?.onMenuItemCheckChanged(this@MenuBottomSheet, item, position, isChecked)
                }
            }
            // The root view's enabled state follows the item as well as the text view's.
            itemBinding.root.isEnabled = item.enabled
            return itemBinding.root
        }
        val itemBinding = LayoutMenuItemNormalBinding.inflate(inflater, parent, false)
        itemBinding.text.apply {
            setText(item.title)
            isSelected = item.selected
            isEnabled = item.enabled
            skin { textCompoundTopSrc(item.icon) }
        }
        itemBinding.root.isEnabled = item.enabled
        // Normal items report their click through the root view, and position is the global index
        // passed in from onBindViewHolder.
        itemBinding.root.onThrottleClick {
            builder.menuItemListener?.onMenuItemClick(this, item, position)
        }
        return itemBinding.root
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageHolder>() {

        inner class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

        /**
         * This is never below 1, so at least one page is always bound.
         */
        override fun getItemCount(): Int = pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return PageHolder(page)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val page = holder.page
            // Holders are recycled between pages, so the old rows are removed and rebuilt on every
            // bind.
            page.removeAllViews()
            val start = position * pageSize
            // The row count is clamped the same way as in pageSize, so rows and page size stay
            // consistent.
            for (row in 0 until builder.rowCount.coerceAtLeast(1)) {
                val rowLayout = LinearLayout(page.context).apply { orientation = LinearLayout.HORIZONTAL }
                for (column in 0 until COLUMN_COUNT) {
                    // For example, with rowCount 2 on page 1, row 1, column 2: start is 10, so the
                    // index is 10 + 5 + 2 = 17.
                    val index = start + row * COLUMN_COUNT + column
                    // Each cell has width 0 and weight 1, so the 5 columns share the row width
                    // equally.
                    val cellParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    // 不足一行的位置用空白占位，保持列对齐
                    val cell = if (index < items.size) createItemView(rowLayout, items[index], index) else View(page.context)
                    rowLayout.addView(cell, cellParams)
                }
                page.addView(
                    rowLayout,
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
        }
    }

    /**
     * Collects the menu configuration. The sheet keeps this Builder and reads its items and
     * listeners for its whole life.
     */
    class Builder(private val context: Context) {
        internal val items = mutableListOf<MenuItem>()
        internal var userClickListener: UserClickListener? = null
        internal var menuSettingClickListener: MenuSettingClickListener? = null
        internal var menuItemListener: MenuItemListener? = null
        /**
         * The default is a no-op, so the page-change report is optional.
         */
        internal var pageSelectListener: (Int) -> Unit = {}
        /**
         * The default is 2 rows per page. Values below 1 are treated as 1 by the sheet.
         */
        internal var rowCount = 2
        internal var radius = 0

        fun setUserClickListener(listener: UserClickListener?): Builder {
            userClickListener = listener
            return this
        }

        fun setMenuSettingClickListener(listener: MenuSettingClickListener?): Builder {
            menuSettingClickListener = listener
            return this
        }

        fun setMenuItemClickListener(listener: MenuItemListener?): Builder {
            menuItemListener = listener
            return this
        }

        fun setPageSelectListener(listener: (Int) -> Unit): Builder {
            pageSelectListener = listener
            return this
        }

        /** 每页的行数 */
        fun setRowCount(rowCount: Int): Builder {
            // The value is stored unchecked. The sheet raises anything below 1 to 1.
            this.rowCount = rowCount
            return this
        }

        /** 弹框顶部圆角，单位 px */
        fun setRadius(radius: Int): Builder {
            this.radius = radius
            return this
        }

        /**
         * 添加普通菜单项（点击回调 onMenuItemClick）
         * @param selected 初始是否为选中状态
         */
        fun addNormalMenuItem(viewId: Int, @StringRes title: Int, @AttrRes icon: Int, selected: Boolean): Builder {
            // Normal items have toggle false and checkedTitle 0, and their checked flag stays
            // false.
            items.add(MenuItem(viewId, title, icon, false, 0).also { it.selected = selected })
            return this
        }

        /**
         * 添加切换菜单项（点击回调 onMenuItemCheckChanged）
         * @param selected 初始是否为选中状态
         * @param checked 初始是否勾选
         * @param checkedTitle 勾选时显示的标题，0 表示与 title 相同
         */
        fun addToggleMenuItem(
            viewId: Int,
            @StringRes title: Int,
            @AttrRes icon: Int,
            selected: Boolean,
            checked: Boolean,
            @StringRes checkedTitle: Int = 0,
        ): Builder {
            // Toggle items start with both the selected and checked flags given here.
            items.add(MenuItem(viewId, title, icon, true, checkedTitle).also {
                it.selected = selected
                it.checked = checked
            })
            return this
        }

        /**
         * Every call builds a new sheet that shares this Builder's items list and listeners.
         */
        fun build(): MenuBottomSheet = MenuBottomSheet(context, this)
    }

    companion object {
        /** 每行菜单项个数 */
        private const val COLUMN_COUNT = 5
    }
}
