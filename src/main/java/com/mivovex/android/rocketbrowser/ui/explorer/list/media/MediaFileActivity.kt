/*
 * Lists the files of one directory for a given media type in a four-column grid and opens them on
 * tap. `launch` puts the directory and media type into the intent, and the Koin view model
 * receives them as constructor parameters. `onCreate` starts collecting the view model's file list
 * into the adapter that `initView` builds. Edit-mode and selection changes from the base activity
 * are passed straight to the adapter. Image taps open a preview of all image files, and other
 * files go to `viewFile`.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import com.ralterix.android.filemanager.model.FileItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter

class MediaFileActivity : BaseExplorerEditableActivity<ActivityEditableRecyclerViewBinding>() {

    companion object {
        /**
         * The extra keys "dir" and "mediaType" must match the keys read in the `viewModel`
         * delegate below.
         */
        fun launch(context: Context, dir: String, mediaType: Int) {
            val intent = Intent(context, MediaFileActivity::class.java)
            intent.putExtra("dir", dir)
            intent.putExtra("mediaType", mediaType)
            context.startActivity(intent)
        }
    }

    val viewModel: MediaFileViewModel by viewModel {
        // This lambda runs on first access of `viewModel`, so the intent is already set. A missing
        // media type becomes 2, and a missing directory becomes an empty string.
        parametersOf(intent.getIntExtra("mediaType", 2), intent.getStringExtra("dir") ?: "")
    }

    lateinit var adapter: FileItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectFlow()
    }

    override fun initView() {
        binding.topBar.setTitle(viewModel.dir)
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }
        adapter = FileItemAdapter(fileItemAdapterCallback)
        binding.recyclerView.adapter = adapter

        // Every span size below depends on this value. Four image items share one row, and a
        // non-image item takes all 4 spans, so it sits alone on its row.
        val spanCount = 4
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        // Image items take a single cell; every other view type fills the whole row.
        val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == BaseFileItemAdapter.VIEW_TYPE_IMAGE) {
                    1
                } else {
                    spanCount
                }
            }
        }
        // These caches hold up only while `getSpanSize` depends on the item's view type alone.
        gridSpanSizeLookup.isSpanIndexCacheEnabled = true
        gridSpanSizeLookup.isSpanGroupIndexCacheEnabled = true
        gridLayoutManager.spanSizeLookup = gridSpanSizeLookup
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(
            FileItemDecoration(this, spanCount, adapter)
        )
    }

    fun collectFlow() {
        lifecycleScope.launch {
            // Collection begins only after the activity reaches STARTED, which is after `onCreate`
            // returns. It is cancelled at STOPPED and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.filesFlow.collectLatest { list ->
                        adapter.submitList(list)
                    }
                }
            }
        }
    }

    override fun createContentBinding(): ActivityEditableRecyclerViewBinding {
        return ActivityEditableRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun refreshContent() {
        viewModel.refresh()
    }

    override fun onEditModeChange(editMode: Boolean) {
        // Edit mode changes only the adapter's display; the selection itself arrives through
        // `onItemSelected`.
        if (editMode) {
            adapter.enterEditMode()
        } else {
            adapter.exitEditMode()
        }
    }

    override fun onItemSelected(selectedItems: Set<FileItem>) {
        // The whole current selection set is passed on each change, not just the item that
        // changed.
        adapter.updateEditMode(selectedItems)
    }

    override fun onFileItemClicked(fileItem: FileItem) {
        // Directories are ignored here, so taps on them do nothing.
        if (fileItem.isDirectory) {
            return
        }
        if (fileItem.isImage) {
            // `getImageFiles` is called inside a lifecycle-bound coroutine, so if the activity is
            // destroyed first, the preview is never launched.
            lifecycleScope.launch {
                val imageFileItems = viewModel.getImageFiles()
                ImagePreviewActivity.launch(this@MediaFileActivity, imageFileItems, fileItem)
            }
        } else {
            // The lambda runs when `viewFile` cannot open the file, and it shows a toast.
            fileItem.viewFile(this) {
                toast("无法打开该文件类型")
            }
        }
    }
}
