/*
 * Base activity for file-explorer screens with a multi-select edit mode, whose actions all run
 * through a shared EditModeViewModel. onCreate inflates the subclass's binding, binds the top and
 * bottom edit bars onto the same root, and wires their buttons to copy, move, send, delete, rename
 * and detail actions. Copy and move first open StorageExplorerActivity to pick a folder, then
 * finish in the selectDirForResult callback. Two adapter callback objects turn item clicks, long
 * clicks and checkbox changes into view-model selection calls, so subclasses only supply the
 * layout, view setup and plain-click handling.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.os.Bundle
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding
import com.mivovex.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.dialog.SingleEditDialog
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.jallenia.startover_lib.extension.dp
import com.ralterix.android.filemanager.model.FileItem
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

abstract class BaseExplorerEditableActivity<T : ViewBinding> : BaseActivity() {

    /**
     * Resolved lazily through Koin, so it is shared by the bars, dialogs and adapter callbacks of
     * this activity.
     */
    val editViewModel: EditModeViewModel by viewModel()
    lateinit var binding: T
    lateinit var topBinding: LayoutExplorerEditTopBinding
    lateinit var bottomBinding: LayoutExplorerEditBottomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content binding must exist first: both edit bars are bound from its root, so that
        // root has to contain the views of both edit-bar layouts or binding fails.
        binding = createContentBinding()
        topBinding = LayoutExplorerEditTopBinding.bind(binding.root)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.root)
        setContentView(binding.root)
        // Subclass setup runs before the edit bars are wired and before collection starts.
        initView()
        initEditModeBar()
        collectEditFlow()
    }

    /**
     * repeatOnLifecycle starts the passed block each time the activity reaches STARTED and cancels
     * it when it drops below, so collection stops while the screen is in the background.
     */
    fun collectEditFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                BaseExplorerEditableActivityCollectEditFlowClosure1x1(this@BaseExplorerEditableActivity)
            )
        }
    }

    /**
     * Empty by default; subclasses override it to react when edit mode turns on or off.
     */
    open fun onEditModeChange(editMode: Boolean) {

    }

    /**
     * Empty by default; receives the current selection set.
     */
    open fun onItemSelected(selectedItems: Set<FileItem>) {

    }

    fun initEditModeBar() {
        topBinding.btnEditModeClose.onThrottleClick {
            editViewModel.exitSelectMode()
        }
        bottomBinding.run {
            // Copy and move share one launcher; the folder picker's returned ChooseMode tells the
            // result callback which operation to run.
            btnCopy.onThrottleClick {
                selectDirForResult.launch(
                    StorageExplorerActivity.createIntentForCopy(this@BaseExplorerEditableActivity)
                )
            }
            btnMove.onThrottleClick {
                selectDirForResult.launch(
                    StorageExplorerActivity.createIntentForMove(this@BaseExplorerEditableActivity)
                )
            }
            btnSend.onThrottleClick {
                editViewModel.sendSelectedItems(this@BaseExplorerEditableActivity)
            }
            btnDelete.onThrottleClick {
                showDeleteConfirm()
            }
            btnMore.onThrottleClick {
                showMoreMenu()
            }
        }

    }

    /**
     * Builds a 160dp by 300dp list popup anchored above the More button, with its rows loaded from
     * R.array.explorer_menu.
     */
    fun showMoreMenu() {
        val adapter = PopupMenuAdapter(
            this@BaseExplorerEditableActivity,
            R.array.explorer_menu
        )
        val width = 160.dp
        val height = 300.dp
        // Declared before the listener so the click lambda can dismiss it; it is assigned once the
        // popup is built, before any row can be clicked.
        var listPopup: QMUIPopup? = null
        val listener = AdapterView.OnItemClickListener { _, _, position, _ ->
            listPopup?.dismiss()
            editViewModel.exitSelectMode()
            // Row 0 opens rename and row 1 opens details, each only when exactly one item is
            // selected; any other row only closes the popup and exits select mode.
            when (position) {
                0 -> {
                    if (editViewModel.selectedItemCount() == 1) {
                        showRenameDialog()
                    }
                }

                1 -> {
                    if (editViewModel.selectedItemCount() == 1) {
                        showItemDetail()
                    }
                }

            }
        }
        listPopup = QMUIPopups.listPopup(
            this@BaseExplorerEditableActivity,
            width,
            height,
            adapter,
            listener
        )
            .arrow(false)
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_TOP)
            .shadow(true)
            .skinManager(QMUISkinManager.defaultInstance(this@BaseExplorerEditableActivity))
            .shadowElevation(8.dp, 0.3f)
            .edgeProtection(16.dp)
            .borderWidth(0)
            .bgColorAttr(R.attr.app_skin_common_dialog_bg_color)
            .show(bottomBinding.btnMore)
    }

    /**
     * Does nothing when the view model returns no first selected item.
     */
    fun showItemDetail() {
        val item = editViewModel.getFirstSelectedItem()
        if (item != null) {
            FileItemDetailBottomSheet(this@BaseExplorerEditableActivity, item).show()
        }
    }

    /**
     * Opens an edit dialog prefilled with the item's display name; the callback given to the
     * dialog receives the item and this activity.
     */
    fun showRenameDialog() {
        val item = editViewModel.getFirstSelectedItem()
        if (item != null) {
            val dialog = SingleEditDialog(
                this,
                BaseExplorerEditableActivityShowRenameDialogClosure1x1(item, this)
            ).apply {
                setTitle("重命名")
                setContent(item.displayName)
            }

            dialog.show()
        }
    }

    /**
     * Deletion starts only from the dialog's confirm action, with two callbacks from this activity
     * passed to the view model.
     */
    fun showDeleteConfirm() {
        val msg = MessageConfirmDialog(
            this@BaseExplorerEditableActivity
        ) {
            editViewModel.deleteSelectedItem(
                this@BaseExplorerEditableActivity,
                BaseExplorerEditableActivityShowDeleteConfirmClosure1x1(this@BaseExplorerEditableActivity),
                BaseExplorerEditableActivityShowDeleteConfirmClosure1x2(this@BaseExplorerEditableActivity)
            )
        }.apply {
            setTitle("删除文件")
            setContent("确认删除这些文件吗？删除之后无法恢复。")
        }
        msg.show(false)

    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started.
     */
    private val selectDirForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultPath = result.data?.getStringExtra("SelectedFolder")
            // Falls back to -1 when there is no result data or no ChooseMode extra, which matches
            // neither branch below.
            val mode = result.data?.getIntExtra("ChooseMode", -1) ?: -1
            // A null or blank folder path skips both operations, so nothing is copied or moved.
            if (!resultPath.isNullOrBlank()) {
                // 1 = copy, 2 = move
                when (mode) {
                    // For example, mode 1 with path "/sdcard/Docs" copies the selection into
                    // File("/sdcard/Docs").
                    1 -> editViewModel.copyItemsTo(
                        this,
                        File(resultPath),
                        BaseExplorerEditableActivitySelectDirForResultClosure1x1(this),
                        BaseExplorerEditableActivitySelectDirForResultClosure1x2(this)
                    )

                    2 -> editViewModel.moveItemsTo(
                        this,
                        File(resultPath),
                        BaseExplorerEditableActivitySelectDirForResultClosure1x3(this),
                        BaseExplorerEditableActivitySelectDirForResultClosure1x4(this)
                    )
                }
            }
        }
    }

    /**
     * Adapter-facing entry point that turns raw FileItem events into selection changes.
     */
    val storageExplorerAdapterCallback =
        object : StorageExplorerAdapter.StorageExplorerAdapterCallback {
            override fun onItemClicked(data: FileItem) {
                onFileItemClicked(data)
            }

            // A long click only adds the item to the selection; it never removes it.
            override fun onItemLongClicked(data: FileItem) {
                editViewModel.selectItem(data)
            }

            // Checking adds the item to the selection and unchecking removes it.
            override fun onItemCheckedChange(data: FileItem, checked: Boolean) {
                if (checked) {
                    editViewModel.selectItem(data)
                } else {
                    editViewModel.removeItem(data)
                }
            }

        }


    /**
     * Adapts FileItemUiData events to the callback above by unwrapping ContentItem; every other
     * variant is ignored.
     */
    val fileItemAdapterCallback =
        object : BaseFileItemAdapter.FileItemAdapterCallback {
            override fun onItemClicked(data: FileItemUiData) {
                when (data) {
                    is FileItemUiData.ContentItem -> storageExplorerAdapterCallback.onItemClicked(data.item)
                    else -> Unit
                }
            }

            override fun onItemLongClicked(data: FileItemUiData) {
                when (data) {
                    is FileItemUiData.ContentItem -> storageExplorerAdapterCallback.onItemLongClicked(
                        data.item
                    )

                    else -> Unit
                }
            }

            override fun onItemCheckedChange(data: FileItemUiData, checked: Boolean) {
                when (data) {
                    is FileItemUiData.ContentItem -> storageExplorerAdapterCallback.onItemCheckedChange(
                        data.item,
                        checked
                    )

                    else -> Unit
                }
            }

        }

    /**
     * Subclasses implement these; createContentBinding's root must include both edit-bar layouts,
     * and onFileItemClicked handles a plain click on a content item.
     */
    abstract fun refreshContent()
    abstract fun createContentBinding(): T
    abstract fun initView()
    abstract fun onFileItemClicked(file: FileItem)
}
