/*
 * Builds and shows the app's modal dialogs, each from its own freshly inflated layout. Most
 * methods follow the same path: create a CustomDialog, inflate a layout, find views by id, and
 * wire buttons through clickDelay so they dismiss the dialog and then call the caller's callbacks.
 * Each dialog can be cancelled with back but not by touching outside. It is shown only while the
 * activity is not finishing. The list pickers share one layout and SearchEngineDialogAdapter, and
 * differ in which button row is visible and in how a tap is turned into a result.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.db.entity.SearchEngineEntity
import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.rocketbrowser.R
import com.jallenia.startover_lib.redpacket.clickDelay
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter

/**
 * Holds no state; every call creates and configures a new dialog, so repeated calls stack separate
 * dialogs rather than reusing one.
 */
object DialogHelper {
    //服务弹框
    fun showServiceDialog(
        activity: FragmentActivity
    ) {
        val dialog = CustomDialog(activity)
        // Inflated with a null root, so the layout's own root layout parameters are not applied
        // against a parent; the dialog receives the view later through setContentView.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_service, null)
        val mustSaveAny = view.findViewById<View>(R.id.must_save_any)
        val mustCloseAny = view.findViewById<View>(R.id.must_close_any)
        mustSaveAny!!.clickDelay(clickAction = {
        })
        // The close button only dismisses; there is no caller callback for this dialog.
        mustCloseAny?.clickDelay(clickAction = {
            dialog.dismiss()
        })
        dialog.setCancelable(true)
        // Back press still cancels the dialog, but a stray tap outside the panel does not.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        // Skips showing when the activity is already finishing, so no dialog window is attached to
        // an activity that is being torn down.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Row model for the image-mode list; its id is only display data, because the dialog reports
     * the row position, not this id.
     */
    class ImageBlockBean(val id: Int, val title: String)

    //无图设置
    fun showImageBlockDialog(
        activity: Activity,
        onConfirm: (Int) -> Unit,
        onCancel: () -> Unit = {}
    ) {
        val dialog = CustomDialog(activity)
        // Reuses the search engine layout; this picker shows the confirm/cancel row instead of the
        // lone cancel button.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_search_engine, null)
        val mustTitleTv = view.findViewById<TextView>(R.id.must_title_tv)
        val mustRecyclerView = view.findViewById<RecyclerView>(R.id.must_recycler_view)
        val mustCancelAny = view.findViewById<View>(R.id.must_cancel_any)
        val mustReAny = view.findViewById<View>(R.id.must_re_any)
        val mustCancelReAny = view.findViewById<View>(R.id.must_cancel_re_any)
        val mustConfirmReAny = view.findViewById<View>(R.id.must_confirm_re_any)
        mustTitleTv?.text = "开启无图模式"
        // Selection here takes two steps (tap a row, then confirm), so the row holding confirm and
        // cancel is made visible.
        mustReAny?.visibility = View.VISIBLE

        val searchEngineDialogAdapter = SearchEngineDialogAdapter()
        mustRecyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = searchEngineDialogAdapter
        }
        val data = arrayListOf(
            ImageBlockBean(1, activity.resources.getString(R.string.image_mode_auto)),
            ImageBlockBean(2, activity.resources.getString(R.string.image_mode_block)),
        )
        searchEngineDialogAdapter.setList(data)
        // A tap only records the position in the adapter; nothing reaches the caller until confirm
        // is pressed.
        searchEngineDialogAdapter.setOnItemClickListener { _, _, position ->
            searchEngineDialogAdapter.curSelect = position
        }
        // Reports the zero-based row index, e.g. choosing the second row ("block") passes 1, not
        // its id 2.
        mustConfirmReAny?.clickDelay(clickAction = {
            dialog.dismiss()
            onConfirm.invoke(searchEngineDialogAdapter.curSelect)
        })
        // Cancel goes through the bottom row's cancel button here, not must_cancel_any, which this
        // dialog leaves hidden.
        mustCancelReAny?.clickDelay(clickAction = {
            dialog.dismiss()
            onCancel.invoke()
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Builds but does not show the dialog; the caller owns when it is shown and dismissed, since
     * no buttons are wired. The default texts describe the storage permission.
     */
    fun getTopPermissionTipsDialog(
        activity: Activity,
        permissionName:String = "存储权限",
        permissionDesc:String = "为联系客服提供保存二维码到相册功能"
    ): CustomDialog {
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_top_permission_tips, null)
        val mustPermissionNameTv = view.findViewById<TextView>(R.id.must_permission_name_tv)
        val mustPermissionDescTv = view.findViewById<TextView>(R.id.must_permission_desc_tv)
        mustPermissionNameTv.text = permissionName
        mustPermissionDescTv.text = permissionDesc

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        return dialog
    }


    //vip弹框
    fun showVipDialog(
        activity: Activity,
        dialogLayoutRes: Int,
        onConfirm: (onConfirmCallback: () -> Unit) -> Unit,//按钮回调 Callback
        onCancel: () -> Unit = {}
    ) {
        // The layout comes from the caller and only needs must_confirm_any and must_cancel_any for
        // the buttons to work; a missing id just leaves that button without a handler.
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(dialogLayoutRes, null)
        val mustConfirmAny = view.findViewById<View>(R.id.must_confirm_any)
        val mustCancelAny = view.findViewById<View>(R.id.must_cancel_any)
        // Confirm does not dismiss by itself; it hands onConfirm a closure that dismisses, so the
        // caller decides whether and when the dialog closes, for example after its own work
        // finishes.
        mustConfirmAny?.clickDelay(clickAction = {
            onConfirm.invoke {//按钮回调
                dialog.dismiss()
            }
        })
        mustCancelAny?.clickDelay(clickAction = {
            dialog.dismiss()
            onCancel.invoke()
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    //样式选择 弹框
    fun showChangeItemStyleDialog(
        activity: Activity,
        curItemStyle:Int,
        onConfirm: (itemStyle: Int) -> Unit,
        onCancel: () -> Unit = {}
    ) {
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_change_item_style, null)
        val option1 = view.findViewById<View>(R.id.option_1)
        val option2 = view.findViewById<View>(R.id.option_2)
        val option3 = view.findViewById<View>(R.id.option_3)
        val mustCancelAny = view.findViewById<View>(R.id.must_cancel_any)
        // Highlights the current style: STYLE_FOLD marks option 1, STYLE_LIST marks option 3, and
        // any other value, STYLE_GRID included, marks option 2.
        when (curItemStyle) {
            TabPreviewAdapter.STYLE_FOLD -> {
                option1.isSelected = true
                option2.isSelected = false
                option3.isSelected = false
            }
            TabPreviewAdapter.STYLE_LIST -> {
                option1.isSelected = false
                option2.isSelected = false
                option3.isSelected = true
            }
            else -> {
                option1.isSelected = false
                option2.isSelected = true
                option3.isSelected = false
            }
        }
        // Options map to styles in the order fold, grid, list; picking the style already in use
        // still dismisses and calls onConfirm with it.
        option1?.clickDelay(clickAction = {
            dialog.dismiss()
            onConfirm.invoke(TabPreviewAdapter.STYLE_FOLD)
        })
        option2?.clickDelay(clickAction = {
            dialog.dismiss()
            onConfirm.invoke(TabPreviewAdapter.STYLE_GRID)
        })
        option3?.clickDelay(clickAction = {
            dialog.dismiss()
            onConfirm.invoke(TabPreviewAdapter.STYLE_LIST)
        })
        mustCancelAny?.clickDelay(clickAction = {
            dialog.dismiss()
            onCancel.invoke()
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    //搜索引擎
    fun showSearchEngineDialog(
        activity: Activity,
        data: List<SearchEngineEntity>,//需要显示的数据
        onConfirm: (bean: SearchEngineEntity) -> Unit,
        onCancel: () -> Unit = {}
    ) {
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_search_engine, null)
        val mustTitleTv = view.findViewById<TextView>(R.id.must_title_tv)
        val mustRecyclerView = view.findViewById<RecyclerView>(R.id.must_recycler_view)
        val mustCancelAny = view.findViewById<View>(R.id.must_cancel_any)
        val mustReAny = view.findViewById<View>(R.id.must_re_any)
        val mustCancelReAny = view.findViewById<View>(R.id.must_cancel_re_any)
        val mustConfirmReAny = view.findViewById<View>(R.id.must_confirm_re_any)
        mustTitleTv?.text = "搜索引擎"
        // Only the top cancel button is shown; there is no confirm step because tapping a row
        // picks it at once.
        mustCancelAny?.visibility = View.VISIBLE

        val searchEngineDialogAdapter = SearchEngineDialogAdapter()
        mustRecyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = searchEngineDialogAdapter
        }
        // Rows appear in the order of the given list, so a tapped position indexes straight back
        // into it.
        searchEngineDialogAdapter.setList(data)
        searchEngineDialogAdapter.setOnItemClickListener { _, _, position ->
            val bean = searchEngineDialogAdapter.data[position] as SearchEngineEntity
            dialog.dismiss()
            // Dismisses before calling back, so the dialog is already closing while the caller
            // handles the choice.
            onConfirm.invoke(bean)
        }
        mustCancelAny?.clickDelay(clickAction = {
            dialog.dismiss()
            onCancel.invoke()
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    //UA设置
    fun showUASettingDialog(
        activity: Activity,
        data: List<UserAgentEntity>,//需要显示的数据
        onConfirm: (bean: UserAgentEntity) -> Unit,
        onCancel: () -> Unit = {}
    ) {
        val dialog = CustomDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_search_engine, null)
        val mustTitleTv = view.findViewById<TextView>(R.id.must_title_tv)
        val mustRecyclerView = view.findViewById<RecyclerView>(R.id.must_recycler_view)
        val mustCancelAny = view.findViewById<View>(R.id.must_cancel_any)
        val mustReAny = view.findViewById<View>(R.id.must_re_any)
        val mustCancelReAny = view.findViewById<View>(R.id.must_cancel_re_any)
        val mustConfirmReAny = view.findViewById<View>(R.id.must_confirm_re_any)
        mustTitleTv?.text = "UA设置"
        mustCancelAny?.visibility = View.VISIBLE

        val searchEngineDialogAdapter = SearchEngineDialogAdapter()
        mustRecyclerView?.apply {
            // User agents are laid out in two columns, unlike the single-column lists of the other
            // pickers.
            layoutManager = GridLayoutManager(activity,2)
            adapter = searchEngineDialogAdapter
        }
        searchEngineDialogAdapter.setList(data)
        searchEngineDialogAdapter.setOnItemClickListener { _, _, position ->
            val bean = searchEngineDialogAdapter.data[position] as UserAgentEntity
            dialog.dismiss()
            onConfirm.invoke(bean)
        }
        mustCancelAny?.clickDelay(clickAction = {
            dialog.dismiss()
            onCancel.invoke()
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
