/*
 * Shows a storage browser in which the user walks directories through a list and breadcrumbs,
 * selects items for copy, move, send, delete, rename or detail, or picks a destination folder in
 * choose mode. The current path lives in StorageExplorerViewModel and the selection lives in
 * EditModeViewModel, and both are driven by this activity's clicks and adapter callbacks. An
 * external launch with a ChooseMode extra of 1 or 2 enters choose mode at once and returns the
 * folder the user picks as the activity result. Choose mode entered from the edit bar instead runs
 * the copy or move itself into the current directory. State flows are collected only while the
 * activity is STARTED.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding
import com.mivovex.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.gone
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.rocketbrowser.utils.visible
import com.ralterix.android.filemanager.model.FileItem
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StorageExplorerActivity : BaseActivity(), StorageExplorerAdapter.StorageExplorerAdapterCallback {

    companion object {
        /**
         * Builds an intent whose ChooseMode extra of 1 opens the explorer to pick a copy
         * destination, and the caller gets the chosen folder back as the activity result.
         */
        fun createIntentForCopy(context: Context): Intent {
            return Intent(context, StorageExplorerActivity::class.java).apply {
                putExtra("ChooseMode", 1)
            }
        }

        /**
         * Works like the copy intent but uses mode 2, which labels the confirm button as move and
         * sends 2 back in the result's ChooseMode extra.
         */
        fun createIntentForMove(context: Context): Intent {
            return Intent(context, StorageExplorerActivity::class.java).apply {
                putExtra("ChooseMode", 2)
            }
        }
    }

    /**
     * Holds -1 when the extra is absent, which means normal browsing. Any other value enters
     * choose mode in onCreate and changes how clicks, long clicks and cancel behave.
     */
    private val chooseMode by lazy {
        intent.getIntExtra(
            "ChooseMode",
            -1
        )
    }

    /**
     * The view model gets the same ChooseMode value, or -1, as its Koin constructor parameter.
     */
    internal val viewModel by viewModel<StorageExplorerViewModel> {
        parametersOf(
            intent.getIntExtra("ChooseMode", -1)
        )
    }

    internal val editViewModel by viewModel<EditModeViewModel>()

    private lateinit var binding: ActivityStorageExplorerBinding

    internal lateinit var topBinding: LayoutExplorerEditTopBinding
    internal lateinit var bottomBinding: LayoutExplorerEditBottomBinding

    internal lateinit var adapter: StorageExplorerAdapter
    internal lateinit var breadCrumbsAdapter: StorageBreadCrumbsAdapter

    private var inChooseMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorageExplorerBinding.inflate(layoutInflater)
        // Both edit bar bindings bind to the same root view, so their views must be part of the
        // activity layout.
        topBinding = LayoutExplorerEditTopBinding.bind(binding.root)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.root)
        setContentView(binding.root)
        initView()
        // Only an external launch enters choose mode here, and it passes fromSelf false so that
        // confirming returns a result and performs no copy.
        if (chooseMode != -1) {
            enterChoose(chooseMode, false)
        }
        collectFlow()
    }

    /**
     * Mode 1 labels the button as copy and any other mode labels it as move. When fromSelf is
     * true, only modes 1 and 2 start an operation.
     */
    private fun enterChoose(mode: Int, fromSelf: Boolean) {
        binding.btnSure.setText(
            if (mode == 1) {
                R.string.text_copy_to_dir
            } else {
                R.string.text_move_to_dir
            }
        )
        binding.btnSure.onThrottleClick {
            // Choose mode closes before any work starts, so the action bar hides whatever the copy
            // or move later does.
            exitChoose()
            if (fromSelf) {
                // The destination is the directory shown at the moment of the click, which comes
                // from the current breadcrumb path.
                val dstFolder = viewModel.getCurrentDirectory()
                if (mode == 1) {
                    editViewModel.copyItemsTo(
                        this,
                        dstFolder,
                        StorageExplorerActivityEnterChooseClosure1x1(this),
                        StorageExplorerActivityEnterChooseClosure1x2(this)
                    )
                } else if (mode == 2) {
                    editViewModel.moveItemsTo(
                        this,
                        dstFolder,
                        StorageExplorerActivityEnterChooseClosure1x3(this),
                        StorageExplorerActivityEnterChooseClosure1x4(this)
                    )
                }
            } else {
                // An external caller gets the absolute path of the current directory together with
                // the mode, so one result handler can tell a copy from a move.
                setResult(RESULT_OK, Intent().apply {
                    putExtra(
                        "SelectedFolder",
                        viewModel.getCurrentDirectory().absolutePath
                    )
                    putExtra("ChooseMode", mode)
                })
                finish()
            }
        }
        binding.moveActionContainer.visible()
        inChooseMode = true
    }

    private fun exitChoose() {
        inChooseMode = false
        binding.moveActionContainer.gone()
    }

    private fun initView() {
        binding.topBar.setTitle(R.string.text_root_storage)
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }
        // Tapping a crumb trims the path after that position, and tapping the root entry clears
        // the whole path.
        breadCrumbsAdapter = StorageBreadCrumbsAdapter { _, position ->
            viewModel.removeAfterPosition(position)
        }
        binding.rootDir.onThrottleClick {
            viewModel.removeAll()
        }
        binding.breadCrumbs.adapter = breadCrumbsAdapter
        binding.breadCrumbs.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = StorageExplorerAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Cancel in an externally launched choose mode finishes with RESULT_CANCELED. In a
        // self-started choose mode it only hides the action bar and stays in the current
        // directory.
        binding.btnCancel.onThrottleClick {
            if (chooseMode != -1) {
                setResult(RESULT_CANCELED)
                finish()
            } else {
                exitChoose()
            }
        }
        initEditModeBar()
    }

    private fun initEditModeBar() {
        topBinding.btnEditModeClose.onThrottleClick {
            editViewModel.exitSelectMode()
        }
        // Select mode is left first so the list can be browsed while a destination is chosen, and
        // the copy itself runs later from the confirm button.
        bottomBinding.btnCopy.onThrottleClick {
            editViewModel.exitSelectMode()
            enterChoose(1, true)
        }
        bottomBinding.btnMove.onThrottleClick {
            editViewModel.exitSelectMode()
            enterChoose(2, true)
        }
        bottomBinding.btnSend.onThrottleClick {
            editViewModel.sendSelectedItems(this)
        }
        bottomBinding.btnDelete.onThrottleClick {
            showDeleteConfirm()
        }
        bottomBinding.btnMore.onThrottleClick {
            showMoreMenu()
        }
    }

    private fun showItemDetail() {
        // This is null when nothing is selected, and then no sheet is shown.
        editViewModel.getFirstSelectedItem()?.let {
            FileItemDetailBottomSheet(this, it).show()
        }
    }

    private fun showRenameDialog() {
        editViewModel.getFirstSelectedItem()?.let {
            // The dialog opens prefilled with the item's current display name.
            SingleEditDialog(this, StorageExplorerActivityShowRenameDialogClosure1x1(it, this))
                .setTitle("重命名")
                .setContent(it.displayName)
                .show()
        }
    }

    private fun showMoreMenu() {
        val adapter = PopupMenuAdapter(this, R.array.explorer_menu)
        // The dialog is declared before the listener so the listener can dismiss the popup, which
        // exists only after listPopup returns.
        var dialog: QMUIPopup? = null
        val listener = AdapterView.OnItemClickListener { parent, view, position, id ->
            dialog?.dismiss()
            editViewModel.exitSelectMode()
            // Positions follow the entry order of R.array.explorer_menu, with 0 as rename and 1 as
            // info. Either action runs only when selectedItemCount is exactly 1, and otherwise the
            // click just closes the popup and leaves select mode.
            when (position) {
                0 -> {
                    //重命名
                    if (editViewModel.selectedItemCount() == 1) {
                        showRenameDialog()
                    }
                }
                1 -> {
                    //信息
                    if (editViewModel.selectedItemCount() == 1) {
                        showItemDetail()
                    }
                }
            }
        }

        // Sizes are given in dp and scaled by density. At density 2.0, for example, the popup is
        // 320 by 600 px with 16 px elevation and 32 px edge protection.
        dialog = QMUIPopups.listPopup(
            this,
            (160 * resources.displayMetrics.density).toInt(),
            (300 * resources.displayMetrics.density).toInt(), adapter, listener
        )
            .arrow(false)
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_TOP)
            .shadow(true)
            .skinManager(QMUISkinManager.defaultInstance(this))
            .shadowElevation((8 * resources.displayMetrics.density).toInt(), 0.3f)
            .edgeProtection((16 * resources.displayMetrics.density).toInt())
            .borderWidth(0)
            .bgColorAttr(R.attr.app_skin_common_dialog_bg_color)
            .show(bottomBinding.btnMore)
    }

    private fun collectFlow() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts when it
            // returns to the foreground. The work to collect is in
            // StorageExplorerActivityCollectFlowClosure1x1.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                StorageExplorerActivityCollectFlowClosure1x1(this@StorageExplorerActivity)
            )
        }
    }

    override fun doOnBackPressed() {
        // Back goes up one directory at a time, and the default back handling runs only once no
        // relative path remains.
        if (viewModel.hasRelativePath()) {
            viewModel.removeLast()
        } else {
            super.doOnBackPressed()
        }
    }

    override fun onItemClicked(data: FileItem) {
        // In choose mode a file only opens in an external viewer, with no image preview, while a
        // directory is entered in both modes.
        if (chooseMode != -1) {
            if (data.isDirectory) {
                viewModel.addRelativePath(data.displayName)
            } else {
                data.viewFile(this) {
                    toast("无法打开该文件类型")
                }
            }
        } else {
            if (data.isDirectory) {
                viewModel.addRelativePath(data.displayName)
            } else if (data.isImage) {
                // An image opens a preview over the image files of the current listing, starting
                // at the tapped item.
                ImagePreviewActivity.launch(this, viewModel.getImageFiles(), data)
            } else {
                data.viewFile(this) {
                    toast("无法打开该文件类型")
                }
            }
        }
    }

    override fun onItemLongClicked(data: FileItem) {
        // Long click starts selection only in normal browsing, so an externally launched chooser
        // never enters edit mode.
        if (chooseMode == -1) {
            editViewModel.selectItem(data)
        }
    }

    override fun onItemCheckedChange(data: FileItem, checked: Boolean) {
        // Each checkbox change adds the one item to the selection or removes it.
        if (checked) {
            editViewModel.selectItem(data)
        } else {
            editViewModel.removeItem(data)
        }
    }

    private fun showDeleteConfirm() {
        // deleteSelectedItem runs only from the dialog's confirm callback, so cancelling the
        // dialog leaves the files untouched.
        MessageConfirmDialog(this, sureCallback = {
            editViewModel.deleteSelectedItem(
                this,
                StorageExplorerActivityShowDeleteConfirmClosure1x1(this),
                StorageExplorerActivityShowDeleteConfirmClosure1x2(this)
            )
        })
            .setTitle("删除文件")
            .setContent("确认删除这些文件吗？删除之后无法恢复。")
            .show(false)
    }


}
