/*
 * Shows a list of files of one type, chosen by an int passed in the launch intent, inside an
 * editable explorer screen. The type is handed to a Koin-built view model whose files flow is
 * collected while the activity is started and submitted to a FileItemAdapter, with the empty view
 * shown for an empty list. The base class calls the overridden hooks for refresh, edit mode,
 * selection and item clicks. The lateinit adapter is set in initView, so those hooks and the
 * collector depend on initView having run first.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.rocketbrowser.utils.toast
import com.ralterix.android.filemanager.model.FileItem
import com.qmuiteam.qmui.kotlin.dip
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SingleTypeFilesActivity :
  BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {

  /**
   * The view model receives -1 when the intent carries no "fileType" extra.
   */
  val viewModel: SingleTypeFileViewModel by viewModel {
    parametersOf(intent.getIntExtra("fileType", -1))
  }

  lateinit var adapter: FileItemAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    collectFlow()
  }

  override fun createContentBinding(): ActivityEditableRecyclerViewBinding {
    return ActivityEditableRecyclerViewBinding.inflate(layoutInflater)
  }

  override fun refreshContent() {
    viewModel.refresh()
  }

  override fun onEditModeChange(editMode: Boolean) {
    if (editMode) {
      adapter.enterEditMode()
    } else {
      adapter.exitEditMode()
    }
  }

  override fun onItemSelected(selectedItems: Set<FileItem>) {
    adapter.updateEditMode(selectedItems)
  }

  /**
   * Directories are ignored here, images open a preview and other files go to viewFile, whose
   * lambda shows a toast.
   */
  override fun onFileItemClicked(fileItem: FileItem) {
    if (fileItem.isDirectory) {
      return
    }

    if (fileItem.isImage) {
      // Fetching the image files suspends, so the preview launches from a coroutine tied to this
      // activity's lifecycle.
      lifecycleScope.launch {
        val imageFiles = viewModel.getImageFiles()
        ImagePreviewActivity.launch(this@SingleTypeFilesActivity, imageFiles, fileItem)
      }
    } else {
      fileItem.viewFile(this) {
        toast("无法打开该文件类型")
      }
    }
  }

  override fun initView() {
    binding.topBar.setTitle(intent.getStringExtra("title"))
    binding.topBar.addLeftBackImageButton().onThrottleClick {
      finish()
    }
    adapter = FileItemAdapter(fileItemAdapterCallback, false)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        // Only the first item gets top space, and every item gets bottom space, so neighbouring
        // items stay 16dp apart rather than 32dp.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = dip(16)
        }
        outRect.bottom = dip(16)
      }
    })
  }

  fun collectFlow() {
    lifecycleScope.launch {
      // Collection is cancelled when the activity stops and restarts when it starts again, and
      // collectLatest abandons an older list once a newer one arrives.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.filesFlow.collectLatest {
            binding.emptyView.root.show(it.isEmpty())
            adapter.submitList(it)
          }
        }
      }
    }
  }

  companion object {
    /**
     * These extra keys must match the ones read for the title and the view model parameter.
     */
    fun launch(context: Context, title: String, fileType: Int) {
      val intent = Intent(context, SingleTypeFilesActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("fileType", fileType)
      context.startActivity(intent)
    }
  }
}
