/*
 * Builds the app's pickers and menus. Some return a QMUI bottom sheet for the caller to show, and
 * the rest create and show a QMUIBaseDialog or an anchored popup at once. Each builder inflates a
 * footer or content binding, configures the QMUI builder or list adapter, and builds the dialog
 * before wiring the footer buttons, because those click handlers need the built dialog in order to
 * dismiss it. Selection dialogs hold the pending choice in local state (a view tag, a captured
 * variable or a view's visibility). They report it through the caller's lambda only on confirm or
 * on an item tap. Item sets, radius and gravity branch on isVBrowser, isYBrowser and isBrowser.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.graphics.Color
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogCenterBirthPickBinding
import com.mivovex.android.rocketbrowser.databinding.DialogCenterGenderPickBinding
import com.mivovex.android.rocketbrowser.databinding.DialogImgBlockCenterBinding
import com.mivovex.android.rocketbrowser.databinding.DialogSearchEnginePopupsBinding
import com.mivovex.android.rocketbrowser.databinding.DialogUsSetCenterBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.mivovex.android.rocketbrowser.qmui.getBottomSheetListAdapter
import com.mivovex.android.rocketbrowser.skin.SkinManager
import com.mivovex.android.rocketbrowser.ui.browser.adapter.SearchEnginePopupAdapter
import com.mivovex.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter
import com.mivovex.android.rocketbrowser.utils.gone
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.visible
import com.mivovex.android.rocketbrowser.views.decoration.HorizontalDividerItemDecoration
import com.jallenia.startover_lib.extension.dp
import com.jallenia.startover_lib.redpacket.clickDelay
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.mivovex.android.repository.network.api.model.UserInfoResponse

/**
 * Holds no state apart from searchEngineIconMap, so each call creates fresh bindings, builders and
 * dialogs, and nothing is kept between calls.
 */
object BottomSheetDialogHelper {

    /**
     * 搜索引擎 id 与图标资源ID的映射
     */
    @JvmField
    val searchEngineIconMap = SparseIntArray().apply {
        // Keys are SearchEngineEntity ids. Any id outside 1 to 6 falls back to whatever default
        // the caller of get supplies, and that default differs between createSearchEngineDialog
        // and getSearchEngineIcon.
        put(1, R.drawable.icon_engine_baidu)
        put(2, R.drawable.icon_engine_360)
        put(3, R.drawable.icon_engine_wuzhui)
        put(4, R.drawable.icon_engine_bing)
        put(5, R.drawable.icon_engine_kuake)
        put(6, R.drawable.icon_engine_google)
    }

    /**
     * 创建性别选择 Dialog
     * @param context 上下文
     * @param onGenderPick 设置点击后的回调
     */
    fun createGenderPickDialog(context: Context, onGenderPick: (Int) -> Unit): QMUIBottomSheet {
        // 添加底部自定义布局
        val footerBinding: LayoutBottomSheetCancelBinding = BottomSheetDialogHelper.createCancelFooterView(context)

        // The footer is inflated before the builder because addContentFooterView needs its root,
        // while its cancel button can only be wired once build has returned the dialog.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        builder.apply {
            setSkinManager(QMUISkinManager.defaultInstance(context))
            addItem("男")
            addItem("女")
            setGravityCenter(true)
            setRadius((16 * context.resources.displayMetrics.density).toInt())
            setFitNav(true)
            addContentFooterView(footerBinding.root)
            // The tag is compared with the same two literal strings passed to addItem. A tag
            // matching neither still dismisses the sheet, but onGenderPick is not called.
            setOnSheetItemClickListener { dialog, _, _, tag ->
                if (tag == "男") {
                    onGenderPick(UserInfoResponse.MALE)
                } else if (tag == "女") {
                    onGenderPick(UserInfoResponse.FEMALE)
                }
                dialog.dismiss()
            }
        }
        // build returns the sheet without showing it, so the caller must call show, unlike the
        // center dialogs further down, which show themselves.
        val dialog: QMUIBottomSheet = builder.build()
        // Attached after build because the handler closes over the built dialog. The cancel path
        // never calls onGenderPick.
        footerBinding.btnCancel.onThrottleClick {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * 创建底部菜单弹窗
     * @param context 上下文
     * @param userClickListener 用户信息区域点击回调接口
     * @param menuSettingClickListener 设置理器点击回调接口
     * @param menuItemListener 菜单项点击事件监听器
     * @param onPageSelected 分页指示器页面选择监听器
     * @return 返回构建的 MenuBottomSheet 实例
     */
    fun createMenuDialog(
        context: Context,
        userClickListener: MenuBottomSheet.UserClickListener? = null,
        menuSettingClickListener: MenuBottomSheet.MenuSettingClickListener? = null,
        menuItemListener: MenuBottomSheet.MenuItemListener? = null,
        onPageSelected: (Int) -> Unit = {}
    ): MenuBottomSheet {
        // 创建 MenuBottomSheet 构建器
        val builder = MenuBottomSheet.Builder(context).apply {
            // All four listeners are forwarded exactly as given, so null listeners and the empty
            // default page lambda reach MenuBottomSheet unchanged.
            setUserClickListener (userClickListener)
            setMenuSettingClickListener(menuSettingClickListener)
            setMenuItemClickListener(menuItemListener)
            setPageSelectListener(onPageSelected)
            // Three rows under isVBrowser and two otherwise. The add calls below produce 15 items
            // in the first case and 13 in the second.
            setRowCount(if (isVBrowser()) 3 else 2)
            // isVBrowser is checked before isYBrowser, so it wins if both are true. The dp value
            // is scaled by display density and toInt truncates, so 24 dp at density 3.0 becomes 72
            // px and 12 dp at density 2.75 becomes 33 px.
            val radiusDp = if (isVBrowser()) 12 else if (isYBrowser()) {
                20
            } else {
                24
            }
            setRadius((radiusDp * context.resources.displayMetrics.density).toInt())
            // 添加普通菜单项 - 我的收藏
            addNormalMenuItem(
                R.id.menu_id_favorites,
                R.string.menu_item_favorites,
                R.attr.app_skin_state_menu_icon_favorites,
                false
            )
            // Each isVBrowser block is exclusive with its !isVBrowser counterpart, so explorer,
            // dark mode and exit are each added once, only at different points. Under isVBrowser
            // the calls run favorites, history, collect, refresh, set, exit, explorer, dark mode.
            // Otherwise they run favorites, explorer, collect, dark mode, refresh, exit. Both
            // variants then share the same tail from no image to windows.
            if (isVBrowser()) {
                addNormalMenuItem(
                    R.id.menu_id_history,
                    R.string.menu_item_history,
                    R.attr.app_skin_state_menu_icon_history,
                    false
                )
            }
            if (!isVBrowser()) {
                // 添加普通菜单项 - 浏览器下载资源
                addNormalMenuItem(
                    R.id.menu_id_explorer,
                    R.string.menu_item_explorer,
                    R.attr.app_skin_state_menu_icon_explorer,
                    false
                )
            }
            // 添加切换菜单项 - 收藏网页
            addToggleMenuItem(
                R.id.menu_id_collect,
                R.string.menu_item_collect,
                R.attr.app_skin_state_menu_icon_collect,
                false,
                false,
                R.string.menu_item_cancel_collect
            )

            if (!isVBrowser()) {
                // 添加普通菜单项 - 夜间模式
                addNormalMenuItem(
                    R.id.menu_id_dark_mode,
                    R.string.menu_item_dark_mode,
                    R.attr.app_skin_state_menu_icon_dark_mode,
                    false
                )
            }
            // 添加普通菜单项 - 刷新网页
            addNormalMenuItem(
                R.id.menu_id_refresh,
                R.string.menu_item_refresh,
                R.attr.app_skin_state_menu_icon_refresh,
                false
            )

            if (!isVBrowser()) {
                // 添加普通菜单项 - 退出浏览器
                addNormalMenuItem(
                    R.id.menu_id_exit,
                    R.string.menu_item_exit,
                    R.attr.app_skin_state_menu_icon_exit,
                    false
                )
            }

            // Only this branch adds menu_id_set. It also places exit, explorer and dark mode after
            // refresh instead of interleaving them as the other variant does.
            if (isVBrowser()) {
                addNormalMenuItem(
                    R.id.menu_id_set, // 唯一标识符
                    R.string.menu_item_set, // 文本标题资源
                    R.attr.app_skin_state_menu_icon_set, // 图标皮肤资源
                    false
                )
                addNormalMenuItem(
                    R.id.menu_id_exit, // 唯一标识符
                    R.string.menu_item_exit, // 文本标题资源
                    R.attr.app_skin_state_menu_icon_exit, // 图标皮肤资源
                    false
                )
                addNormalMenuItem(
                    R.id.menu_id_explorer, // 唯一标识符
                    R.string.menu_item_explorer, // 文本标题资源
                    R.attr.app_skin_state_menu_icon_explorer, // 图标皮肤资源
                    false
                )
                addNormalMenuItem(
                    R.id.menu_id_dark_mode,
                    R.string.menu_item_dark_mode,
                    R.attr.app_skin_state_menu_icon_dark_mode,
                    false
                )
            }

            // 添加普通菜单项 - 不显示图片
            addNormalMenuItem(
                R.id.menu_id_no_image,
                R.string.menu_item_no_image,
                R.attr.app_skin_state_menu_icon_no_image_mode,
                false
            )
            // 添加切换菜单项 - 隐私模式
            addToggleMenuItem(
                R.id.menu_id_privacy_mode,
                R.string.menu_item_privacy_mode,
                R.attr.app_skin_state_menu_icon_privacy_mode,
                false,
                false
            )
            // 添加切换菜单项 - 锁定竖屏
            addToggleMenuItem(
                R.id.menu_id_lock_portrait,
                R.string.menu_item_lock_portrait,
                R.attr.app_skin_state_menu_icon_lock_portrait,
                false,
                false
            )

            // 添加普通菜单项 - 清除缓存
            addNormalMenuItem(
                R.id.menu_id_clear_cache,
                R.string.menu_item_clear_cache,
                R.attr.app_skin_state_menu_icon_clear_cache,
                false
            )
            // 添加普通菜单项 - UA设置
            addNormalMenuItem(
                R.id.menu_id_ua_setting,
                R.string.menu_item_ua,
                R.attr.app_skin_state_menu_icon_ua,
                false
            )
            // 添加普通菜单项 - 网页字体
            addNormalMenuItem(
                R.id.menu_id_font,
                R.string.menu_item_font,
                R.attr.app_skin_state_menu_icon_font,
                false
            )
            // 添加普通菜单项 - 窗口管理
            addNormalMenuItem(
                R.id.menu_id_windows, R.string.menu_item_windows, R.attr.app_skin_state_menu_icon_windows, false
            )
        }
        // 返回构建好的菜单对话框
        return builder.build()
    }

    /**
     * 创建暗黑模式选择 Dialog
     * @param context 上下文
     * @param darkMode 当前使用的模式
     * @param onDarkModeSelected 设置点击后的回调
     */
    fun createDarkModeDialog(
        context: Context,
        darkMode: Int,
        onDarkModeSelected: (QMUIBottomSheet, Int) -> Unit
    ): QMUIBottomSheet {
        // 添加底部自定义布局
        val footerBinding: LayoutBottomSheetConfirmBinding = createConfirmFooterView(context)
        // Uses the two-argument constructor with true, unlike the gender sheet. darkMode is used
        // directly as the checked row index, so it must be 0, 1 or 2 to match the three items
        // added below in the order default, force dark, follow system.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, true)
        builder.apply {
            // 设置选中列表项
            setCheckedIndex(darkMode)
            setSkinManager(QMUISkinManager.defaultInstance(context))
            // 设置对话框标题
            setTitle(context.resources.getText(R.string.title_dark_mode))
            // 设置对话框是否可拖动
            setAllowDrag(true)
            // 添加暗黑模式选项
            addItem(QMUIBottomSheetListItemModel(context.resources.getText(R.string.dark_mode_default), null).apply {
                // Under isVBrowser the rows get no icon attribute. Otherwise each row takes its
                // icon from the skin attribute.
                if (!isVBrowser()) {
                    skinImageSrcAttr(R.attr.app_skin_icon_dark_mode_off)
                }
            })
            addItem(QMUIBottomSheetListItemModel(context.resources.getText(R.string.dark_mode_force_dark), null).apply {
                if (!isVBrowser()) {
                    skinImageSrcAttr(R.attr.app_skin_icon_dark_mode_on)
                }
            })
            addItem(QMUIBottomSheetListItemModel(context.resources.getText(R.string.dark_mode_follow_system), null).apply {
                if (!isVBrowser()) {
                    skinImageSrcAttr(R.attr.app_skin_icon_dark_mode_auto)
                }
            })
            setFitNav(true)
            addContentFooterView(footerBinding.root)
            // 设置列表项点击事件监听器
            setOnSheetItemClickListener { dialog, _, position, _ ->
                footerBinding.root.tag = position // 将点击的位置存储到底部视图的标签中
                // A tap only moves the check mark and stores the position in the footer root's
                // tag. The sheet stays open and nothing is reported until confirm.
                val adapter = dialog.getBottomSheetListAdapter() // 获取底部列表适配器
                adapter?.setCheckedIndex(position) // 更新选中索引
            }
        }
        val dialog: QMUIBottomSheet = builder.build() // 构建对话框
        // 设置取消按钮点击事件监听器
        footerBinding.btnCancel.onThrottleClick {
            dialog.dismiss() // 点击取消按钮时关闭对话框
        }
        // 设置确定按钮点击事件监听器
        footerBinding.btnSure.onThrottleClick {
            // The tag is either unset, which gives back darkMode, or the last tapped position.
            // toString().toInt() turns whichever Any results into an Int. Example: opened with
            // darkMode 2, the user taps row 0 and then row 1, and confirm sends 1; confirming with
            // no tap sends 2. The dialog is passed along so the caller can use it before dismiss
            // runs.
            onDarkModeSelected(
                dialog, (footerBinding.root.tag ?: darkMode).toString().toInt()
            ) // 回调选中的深色模式
            dialog.dismiss() // 关闭对话框
        }
        return dialog
    }

    /**
     * 创建图片模式选择对话框
     *
     * 该函数用于创建一个底部对话框，允许用户选择图片显示模式。根据当前图片模式初始化默认选中项，
     * 并提供确认和取消操作的回调处理。
     *
     * @param context 上下文对象，用于访问资源和系统服务
     * @param imageMode 当前图片模式常量，用于确定默认选中项
     * @param onImageModeSelected 图片模式选择回调函数，接收对话框实例和选中后的新模式
     * @return 返回构建好的 QMUIBottomSheet 对话框实例
     */
    fun createImageModeDialog(
        context: Context,
        imageMode: Int,
        onImageModeSelected: (QMUIBottomSheet, Int) -> Unit
    ): QMUIBottomSheet {
        // 根据当前图片模式确定默认选中项，如果为无图模式(2)则选中第二项，否则选中第一项
        val currentIndex = if (imageMode == 2) 1 else 0
        // 添加底部自定义布局
        val footerBinding: LayoutBottomSheetConfirmBinding = createConfirmFooterView(context)
        // Only mode 2 maps to row 1. Any other imageMode, including values outside 1 and 2,
        // preselects row 0.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, true)
        builder.apply {
            // 设置选中列表项
            setCheckedIndex(currentIndex)
            setSkinManager(QMUISkinManager.defaultInstance(context))
            // 设置对话框标题
            setTitle(context.resources.getText(R.string.title_image_mode))
            // 设置对话框是否可拖动
            setAllowDrag(true)
            // 添加图片模式选项
            addItem(context.resources.getString(R.string.image_mode_auto))
            addItem(context.resources.getString(R.string.image_mode_block))
            setFitNav(true)
            addContentFooterView(footerBinding.root)
            // 设置列表项点击事件监听器
            setOnSheetItemClickListener { dialog, _, position, _ ->
                footerBinding.root.tag = position // 将点击的位置存储到底部视图的标签中
                // Same deferred pattern as the dark mode sheet: the tag holds the pending row
                // until confirm, and cancel or any other dismissal discards it.
                val adapter = dialog.getBottomSheetListAdapter() // 获取底部列表适配器
                adapter?.setCheckedIndex(position) // 更新选中索引
            }
        }
        // 构建对话框实例
        val dialog: QMUIBottomSheet = builder.build() // 构建对话框
        // 设置取消按钮点击事件监听器
        footerBinding.btnCancel.onThrottleClick {
            dialog.dismiss() // 点击取消按钮时关闭对话框
        }
        // 设置确定按钮点击事件监听器
        footerBinding.btnSure.onThrottleClick {
            // Adding one turns the row back into a mode, so rows 0 and 1 yield 1 and 2. Example:
            // opened with imageMode 5, row 0 is preselected, and confirming without a tap sends 1,
            // not 5.
            onImageModeSelected(
                dialog, (footerBinding.root.tag ?: currentIndex).toString().toInt() + 1
            ) // 回调选中的图片模式（项 0、1 即模式 1 拦截网络图片、2 不加载图片）
            dialog.dismiss() // 关闭对话框
        }
        // 返回构建完成的对话框
        return dialog
    }

    /**
     * 创建搜索引擎选择对话框
     * 该对话框允许用户从列表中选择一个搜索引擎，并提供取消操作
     *
     * @param context 启动对话框所需的上下文
     * @param searchEngines 搜索引擎列表
     * @param onItemClick 点击列表项时的回调
     * @param onDismiss 对话框关闭时的回调
     * @return 构建完成的 QMUIBottomSheet 对话框实例
     */
    fun createSearchEngineDialog(
        context: Context,
        searchEngines: MutableList<SearchEngineEntity>,
        onItemClick: (SearchEngineEntity?) -> Unit,
        onDismiss: () -> Unit
    ): QMUIBottomSheet {
        // 获取用户偏好搜索引擎的索引
        val currentIndex = searchEngines.indexOfFirst { it.preferred }

        // 添加底部自定义布局
        val footerBinding: LayoutBottomSheetCancelBinding = BottomSheetDialogHelper.createCancelFooterView(context)
        // 创建底部列表对话框构建器
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, true)
        builder.apply {
            // 设置是否需要显示右侧标记（例如，选中状态的标记）
            setNeedRightMark(true)
            // indexOfFirst gives -1 when no engine is preferred, and that -1 is passed on
            // unchanged. If several engines are preferred, only the first one counts.
            setCheckedIndex(currentIndex)
            setSkinManager(QMUISkinManager.defaultInstance(context))
            // 设置对话框标题
            setTitle(context.resources.getText(R.string.text_search_engine))
            // 允许对话框拖动
            setAllowDrag(true)
            // 遍历搜索引擎列表，添加每个搜索引擎为列表项
            for (searchEngine in searchEngines) {
                // Unknown ids fall back to icon_engine_default here, whereas getSearchEngineIcon
                // falls back to icon_search.
                val iconRes = searchEngineIconMap.get(searchEngine.id, R.drawable.icon_engine_default)
                // The tag is the engine id as a string, but the click handler ignores it and looks
                // the engine up by position. List order and item order must therefore stay
                // identical.
                addItem(iconRes, searchEngine.name, searchEngine.id.toString())
            }
            setFitNav(true)
            addContentFooterView(footerBinding.root)
            // 设置列表项点击事件
            setOnSheetItemClickListener { dialog, _, position, _ ->
                // 触发点击回调，将点击的位置的搜索引擎传递给回调方法
                onItemClick(searchEngines.getOrNull(position))
                // 关闭对话框
                dialog.dismiss()
            }
            // 设置对话框关闭时的监听器
            setOnBottomDialogDismissListener {
                // 触发关闭回调
                onDismiss()
            }
        }
        // Picking an engine calls onItemClick before dismiss, so the dismiss listener's onDismiss
        // runs after the selection has been delivered. Cancelling runs only onDismiss.
        val dialog: QMUIBottomSheet = builder.build()
        // 为取消按钮设置点击监听器
        footerBinding.btnCancel.onThrottleClick {
            // 点击取消按钮时关闭对话框
            dialog.dismiss()
        }

        // 返回构建完成的对话框实例
        return dialog
    }

    /**
     * 创建UA(User-Agent)设置对话框
     * @param context 上下文
     * @param items UA设置项列表
     * @param onItemClick UA设置项点击回调
     * @return 返回创建好的QMUIBottomSheet对话框
     */
    fun createUASettingDialog(
        context: Context,
        items: List<UserAgentEntity>,
        onItemClick: (UserAgentEntity?) -> Unit,
        onDismiss: () -> Unit = {}
    ): QMUIBottomSheet {
        // 获取当前选中的UA设置项的索引
        val currentIndex = items.indexOfFirst { it.preferred }
        // 添加底部自定义布局
        val footerBinding: LayoutBottomSheetCancelBinding = createCancelFooterView(context)
        // 创建底部列表对话框构建器
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, true)
        builder.apply {
            // 设置是否需要显示右侧标记
            setNeedRightMark(true)
            setSkinManager(QMUISkinManager.defaultInstance(context))
            // 设置当前选中索引
            setCheckedIndex(currentIndex)
            // 设置对话框标题
            setTitle(context.resources.getText(R.string.text_ua_setting))
            // 设置是否允许拖动
            setAllowDrag(true)
            // 遍历UA设置项列表，添加到对话框中
            for (item in items) {
                // These rows have no icon, unlike the search engine list. Selection again goes by
                // position into items, and getOrNull turns a position outside the list into a null
                // argument.
                addItem(item.name, item.id.toString())
            }
            // 设置底部视图样式
            setFitNav(true)
            // 添加底部视图到对话框内容中
            addContentFooterView(footerBinding.root)
            // 设置列表项点击事件监听器
            setOnSheetItemClickListener { dialog, _, position, _ ->
                onItemClick(items.getOrNull(position)) // 触发列表项点击回调
                dialog.dismiss() // 点击后关闭对话框
            }
            // 设置对话框关闭时的监听器
            setOnBottomDialogDismissListener {
                onDismiss() // 触发关闭回调
            }
        }

        // onDismiss defaults to a no-op, so callers may omit it. It runs from the sheet's dismiss
        // listener after an item tap and after cancel alike.
        val dialog: QMUIBottomSheet = builder.build()
        // 为底部取消按钮设置点击事件监听器，点击后关闭对话框
        footerBinding.btnCancel.onThrottleClick {
            dialog.dismiss()
        }
        // 返回创建好的对话框实例
        return dialog
    }

    /**
     * 根据传入的索引获取搜索引擎图标
     * 如果索引不存在，则返回默认图标
     *
     * @param id 搜索引擎图标的索引
     * @return 搜索引擎图标的资源ID
     */
    fun getSearchEngineIcon(id: Int): Int {
        // 根据索引获取对应的图标资源ID，如果索引不存在则返回默认图标
        return searchEngineIconMap.get(id, R.drawable.icon_search)
    }

    /**
     * 创建取消按钮底部视图
     */
    fun createCancelFooterView(context: Context): LayoutBottomSheetCancelBinding {
        // Each call inflates a new view with no parent. It is added to a sheet only through
        // addContentFooterView.
        return LayoutBottomSheetCancelBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 创建确认按钮底部视图
     * @param context 上下文
     * @return 返回创建好的布局、
     */
    fun createConfirmFooterView(context: Context): LayoutBottomSheetConfirmBinding {
        // Like the cancel footer but with btnCancel and btnSure. The confirm sheets use this
        // root's tag as scratch storage for the pending row, so a binding must not be shared
        // between dialogs.
        return LayoutBottomSheetConfirmBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Shows a QMUIPopup anchored to view right away and returns nothing, so the caller cannot
     * dismiss it directly. It closes through an item tap or its own dismissal, and both end in the
     * onDismiss hook.
     */
    fun createSearchEnginePopupsDialog(
        context: Context,
        view: View,
        searchEngines: MutableList<SearchEngineEntity>,
        onItemClick: (engine: SearchEngineEntity?) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // 找到当前选中的搜索引擎的位置
        val currentPosition = searchEngines.indexOfFirst { it.preferred }
        // Inflated first so its root can be passed to view(). The RecyclerView inside it is only
        // configured after show.
        val binding = DialogSearchEnginePopupsBinding.inflate(LayoutInflater.from(context))
        // 构建popup并显示
        val popup: QMUIPopup = QMUIPopups.popup(context)
            .skinManager(QMUISkinManager.defaultInstance(context)) // 设置皮肤管理器，用于切换主题
            .view(binding.root) // 设置弹出框的视图内容
            .shadow(true)
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER) // 设置动画样式
            .arrow(false)
            .offsetX(90.dp)
            .onDismiss { onDismiss() }
            .show(view) // 显示弹出框


        // The decoration adds 15 dp of transparent spacing between rows rather than a visible
        // divider line.
        binding.rcvView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(15.dp)
                    .color(Color.TRANSPARENT)
                    .build()
            )

        }.also {
            // checkPosition is set before setList and carries -1 through when no engine is
            // preferred, as the bottom sheet version does.
            val mAdapter = SearchEnginePopupAdapter()
            it.adapter = mAdapter
            // 设置当前选中的位置
            mAdapter.checkPosition = currentPosition
            mAdapter.setList(searchEngines)
            // popup is the value returned by show, captured so that a tap closes this same popup.
            // onItemClick runs first, so the selection arrives before onDismiss.
            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(searchEngines.getOrNull(position)) // 触发列表项点击回调
                popup.dismiss() // 关闭pop
            }
        }
    }

    /**
     * Centered counterpart of createUASettingDialog built on QMUIBaseDialog. It is shown
     * immediately instead of returned, looks items up by position in the same way, and reports
     * closing through the dialog's dismiss listener.
     */
    fun createUASetCenterDialog(
        context: Context,
        items: List<UserAgentEntity>,
        onItemClick: (item: UserAgentEntity?) -> Unit,
        onDismiss: () -> Unit = {},
    ) {
        // 创建一个QMUI基础对话框
        val dialog = QMUIBaseDialog(context, R.style.MessageDialogStyle)
        // 设置对话框的皮肤管理器
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        // 找到当前选中的UA设置项的索引
        val currentIndex = items.indexOfFirst { it.preferred }
        // 绑定本地布局到自定义的视图
        val binding: DialogUsSetCenterBinding = DialogUsSetCenterBinding.inflate(LayoutInflater.from(context))
        // 设置对话框的内容视图
        dialog.setContentView(binding.root)
        // Same 15 dp transparent spacing as the search engine popup.
        binding.rcvView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(15.dp)
                    .color(Color.TRANSPARENT)
                    .build()
            )
        }.also {
            // 创建并配置适配器
            val mAdapter = UaSetCenterAdapter()
            it.adapter = mAdapter
            // Cancel here uses clickDelay while the other buttons in this object use
            // onThrottleClick. Either way it only dismisses, so onDismiss fires without
            // onItemClick.
            binding.tvCancle.clickDelay {
                dialog.dismiss()
            }
            // 无论如何关闭（取消、点外部、选中一项）都回调onDismiss
            dialog.setOnDismissListener { onDismiss() }
            // 设置当前选中的UA设置项的索引
            mAdapter.checkPosition = currentIndex
            // 设置适配器数据
            mAdapter.setList(items)
            // 设置列表项点击事件监听器
            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(items.getOrNull(position)) // 获取点击项的数据
                dialog.dismiss() // 关闭对话框
            }
        }
        // 获取对话框自定义布局控制器
        val window: Window? = dialog.window
        // Without a window, the defaults from MessageDialogStyle stay in force. Otherwise the
        // params are edited and then written back through the attributes setter so the window
        // picks up the new width, height and gravity. The transparent background lets the layout's
        // own shape show.
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 设置居中
            lp.gravity = Gravity.CENTER
            // 选中后需要将对话框背景色进行透明
            window.setBackgroundDrawableResource(R.color.transparent)
            // 重新设置自定义布局
            window.attributes = lp
        }
        // A touch outside cancels the dialog, which also ends in dismiss and so in onDismiss.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Shows immediately. The caller learns the choice only when btnSure is pressed, and cancel or
     * an outside touch reports nothing.
     */
    fun createCenterGenderPickDialog(
        context: Context,
        onGenderPick: (sex: Int) -> Unit
    ) {
        val dialog = QMUIBaseDialog(context, R.style.MessageDialogStyle)
        // 设置对话框的皮肤管理器
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        // 绑定本地布局到自定义的视图
        val binding: DialogCenterGenderPickBinding = DialogCenterGenderPickBinding.inflate(LayoutInflater.from(context))
        // 设置对话框的内容视图
        dialog.setContentView(binding.root)
        // The pending choice lives in this captured var. It starts as MALE, so confirming without
        // touching either toggle reports MALE.
        var sex = UserInfoResponse.MALE // 1 男 2女
        binding.apply {
            // Each handler writes both isChecked values, so after a tap exactly one toggle is
            // checked and it matches sex.
            tbMan.onThrottleClick {
                sex = UserInfoResponse.MALE
                tbMan.isChecked = true
                tbWoman.isChecked = false
            }
            tbWoman.onThrottleClick {
                sex = UserInfoResponse.FEMALE
                tbMan.isChecked = false
                tbWoman.isChecked = true
            }
            // buttonGroup is a nested binding, so these btnCancel and btnSure belong to it rather
            // than to the outer layout.
            buttonGroup.apply {
                btnCancel.onThrottleClick { dialog.dismiss() }
                btnSure.onThrottleClick {
                    onGenderPick(sex)
                    dialog.dismiss()
                }
            }
        }
        // 获取对话框自定义布局控制器
        val window: Window? = dialog.window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 设置居中
            lp.gravity = Gravity.CENTER
            // 选中后需要将对话框背景色进行透明
            window.setBackgroundDrawableResource(R.color.transparent)
            // 重新设置自定义布局
            window.attributes = lp
        }
        // Same outside-touch cancel as the other center dialogs, and nothing is reported in that
        // case.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Shows a date wheel and reports the choice as a year-month-day string joined by hyphens. If
     * the picker returns no date, it reports an empty string.
     */
    fun createCenterBirthPickDialog(
        context: Context,
        onBirthPick: (birth: String) -> Unit
    ) {
        val dialog = QMUIBaseDialog(context, R.style.MessageDialogStyle)
        // 设置对话框的皮肤管理器
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        // 绑定本地布局到自定义的视图
        val binding: DialogCenterBirthPickBinding = DialogCenterBirthPickBinding.inflate(LayoutInflater.from(context))
        // 设置对话框的内容视图
        dialog.setContentView(binding.root)
        binding.pickerView.apply {
            setDateMode(DateMode.YEAR_MONTH_DAY) // 设置日期模式为完整的年、月、日模式（仅用于日期选择器）
            setDateFormatter(UnitDateFormatter()) // 设置日期格式为单位格式（仅用于日期选择器）
            // Selectable dates run from 1900-01-01 to the day the dialog is built.
            setRange(DateEntity.target(1900, 1, 1), DateEntity.today())
            setTextColor(
                QMUIResHelper.getAttrColor(
                    SkinManager.currentTheme(context),
                    R.attr.app_skin_birth_picker_text_color
                )
            )
            setSelectedTextColor(
                QMUIResHelper.getAttrColor(
                    SkinManager.currentTheme(context),
                    R.attr.app_skin_home_tab_selected_text_color
                )
            )
            setResetWhenLinkage(true) // 当设置为true时，当关联的数据发生变化时，系统会重置滚轮选择器的状态。这可能包括将滚轮选择器重置为初始状态，以便用户重新开始选择。
            setIndicatorEnabled(false) // 不显示指示器
            // Today is preselected, so confirming at once sends today's date.
            setDefaultValue(DateEntity.today())
        }
        binding.buttonGroup.apply {
            btnCancel.onThrottleClick { dialog.dismiss() }
            btnSure.onThrottleClick {
                // getCurrentDate is declared nullable here. A null leaves dateStr empty, and the
                // callback still runs with it.
                val date: DateEntity? = binding.pickerView.getCurrentDate()
                var dateStr = ""
                if (date != null) {
                    // Month and day are zero-padded by hand. Year 1990, month 3, day 7 gives
                    // 1990-03-07, while month 11, day 25 gives 1990-11-25. Each padded part is
                    // either a String or the Int itself, and both interpolate the same way.
                    val month = if (date.month < 10) "0${date.month}" else date.month
                    val day = if (date.day < 10) "0${date.day}" else date.day
                    dateStr = "${date.year}-${month}-${day}"
                }
                onBirthPick(dateStr)
                dialog.dismiss()
            }
        }
        // 获取对话框自定义布局控制器
        val window: Window? = dialog.window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 浏览器版本在底部显示，其余居中
            if (isBrowser()) {
                // Under isBrowser the layout must also contain btn_confirm and iv_dialog_close.
                // The extra confirm forwards to btnSure.performClick, so formatting and the
                // callback stay in one place, and the dialog is anchored to the bottom instead of
                // the center.
                binding.root.findViewById<View>(R.id.btn_confirm).onThrottleClick {
                    binding.buttonGroup.btnSure.performClick()
                }
                binding.root.findViewById<View>(R.id.iv_dialog_close).onThrottleClick { dialog.dismiss() }
                lp.gravity = Gravity.BOTTOM
            } else {
                lp.gravity = Gravity.CENTER
            }
            // 选中后需要将对话框背景色进行透明
            window.setBackgroundDrawableResource(R.color.transparent)
            // 重新设置自定义布局
            window.attributes = lp
        }
        // Outside touch dismisses without calling onBirthPick.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * The font size comes from the left thumb of a RangeSeekBar. The caller receives every change
     * rather than one final value, and there is no confirm or cancel button.
     */
    fun createFontSizeVBrowserDialog(
        context: Context,
        onProgressChanged: (progress: Int) -> Unit,
        fontSize: Int
    ) {
        val dialog = QMUIBaseDialog(context, R.style.MessageDialogStyle)
        // 设置对话框的皮肤管理器
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        // 绑定本地布局到自定义的视图
        val binding: LayoutMenuFontSizeBinding = LayoutMenuFontSizeBinding.inflate(LayoutInflater.from(context))
        // 设置对话框的内容视图
        dialog.setContentView(binding.root)
        binding.apply {
            btnFontDecrease.onThrottleClick {
                // The step buttons move the left thumb by one and stop at 1 and 9. These bounds
                // apply only to the buttons; dragging is limited by the seek bar's own range.
                if (binding.fontSizeSeekBar.leftSeekBar.progress > 1) {
                    binding.fontSizeSeekBar.leftSeekBar.progress = binding.fontSizeSeekBar.leftSeekBar.progress - 1
                }
            }
            btnFontIncrease.onThrottleClick {
                if (binding.fontSizeSeekBar.leftSeekBar.progress < 9) {
                    binding.fontSizeSeekBar.leftSeekBar.progress = binding.fontSizeSeekBar.leftSeekBar.progress + 1
                }
            }
            fontSizeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // leftValue is a Float and toInt truncates, so 4.8 reports 4. isFromUser is
                    // ignored, so changes made in code are reported the same way as drags.
                    onProgressChanged(leftValue.toInt())
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }
            })
            // fontSize sets the starting position. The listener is registered before this call, so
            // any change event it raises also reaches onProgressChanged.
            fontSizeSeekBar.setProgress(fontSize.toFloat())
        }
        // 获取对话框自定义布局控制器
        val window: Window? = dialog.window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 设置居中
            lp.gravity = if (isYBrowser()) {
                // Centered under isYBrowser and anchored to the bottom otherwise, unlike the other
                // center dialogs here, which choose by isBrowser or always center.
                Gravity.CENTER
            } else {
                Gravity.BOTTOM
            }
            // 选中后需要将对话框背景色进行透明
            window.setBackgroundDrawableResource(R.color.transparent)
            // 重新设置自定义布局
            window.attributes = lp
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Unlike createImageModeDialog, this dialog reports a row position, not a mode: 1 when the
     * block row is chosen and 0 otherwise, so callers must map it themselves.
     */
    fun createImageBlockCenterDialog(
        context: Context,
        imageMode: Int,
        onImageModeSelected: (imageMode: Int) -> Unit
    ) {
        val dialog = QMUIBaseDialog(context, R.style.MessageDialogStyle)
        // 设置对话框的皮肤管理器
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        // 绑定本地布局到自定义的视图
        val binding: DialogImgBlockCenterBinding = DialogImgBlockCenterBinding.inflate(LayoutInflater.from(context))
        // 设置对话框的内容视图
        dialog.setContentView(binding.root)
        // 2 为无图模式
        if (imageMode == 2) {
            // Only imageMode 2 preselects the block row. Every other value shows the auto row as
            // chosen.
            binding.ivImgBlock.visible()
            binding.ivImgBlockAuto.gone()
        } else {
            binding.ivImgBlock.gone()
            binding.ivImgBlockAuto.visible()
        }
        binding.apply {
            // The visibility of the two check icons is the only record of the pending choice. A
            // tap on a row swaps them without notifying the caller.
            llImgBlock.onThrottleClick {
                ivImgBlock.visible()
                ivImgBlockAuto.gone()
            }
            llImgBlockAuto.onThrottleClick {
                ivImgBlock.gone()
                ivImgBlockAuto.visible()
            }
            btnCancel.onThrottleClick { dialog.dismiss() }
            // Example: opened with imageMode 2, the user taps the auto row, ivImgBlock becomes
            // gone, and confirm sends 0. Cancel or an outside touch reports nothing.
            btnSure.onThrottleClick {
                // 回调选中项的位置：0 自动加载，1 无图
                onImageModeSelected(if (ivImgBlock.visibility == View.VISIBLE) 1 else 0)
                dialog.dismiss()
            }
        }
        // 获取对话框自定义布局控制器
        val window: Window? = dialog.window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            // 选中后需要将对话框背景色进行透明
            window.setBackgroundDrawableResource(R.color.transparent)
            // 重新设置自定义布局
            window.attributes = lp
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}
