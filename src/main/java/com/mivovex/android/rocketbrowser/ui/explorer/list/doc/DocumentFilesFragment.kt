/*
 * Shows the files of one document type in a vertical list, and passes taps and checkbox changes on
 * to a shared edit-mode selection. The view is inflated in onCreateView and the adapter is built
 * in initView. A coroutine tied to the view lifecycle then feeds data into them while the view is
 * at least started. Both view models are scoped to the activity, so the selection is shared with
 * the host and any sibling fragments.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.utils.toast
import com.ralterix.android.filemanager.repository.FileRepository
import com.qmuiteam.qmui.kotlin.dip
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import splitties.fragmentargs.arg

class DocumentFilesFragment : Fragment(), BaseFileItemAdapter.FileItemAdapterCallback {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentRecyclerViewBinding
    /**
     * Stays null unless the host is DocumentFilesActivity; see onAttach.
     */
    var fileItemAdapterCallback: BaseFileItemAdapter.FileItemAdapterCallback? = null
    lateinit var adapter: FileItemAdapter

    /**
     * Backed by the fragment's arguments, so the value survives recreation of the fragment; set it
     * through createFragment.
     */
    var documentType: FileRepository.DocumentType by arg()
    val viewModel by activityViewModel<DocumentFilesViewModel>()
    val editViewModel by activityViewModel<EditModeViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DocumentFilesActivity) {
            fileItemAdapterCallback = context.fileItemAdapterCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        collectFlow()
    }

    fun initView() {
        // Must be assigned before collectFlow runs, because the collectors read fragment.adapter.
        adapter = FileItemAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first row gets 16dp above it and every row gets 16dp below it, so rows sit
                // 16dp apart with 16dp at both ends of the list.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dip(16)
                }
                outRect.bottom = dip(16)
            }
        })
    }

    fun collectFlow() {
        // Tied to the view lifecycle rather than the fragment, so collection ends with the view
        // and its binding. repeatOnLifecycle cancels the block on stop and runs it again on each
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                DocumentFilesFragmentCollectFlowClosure1x1(this@DocumentFilesFragment)
            )
        }
    }

    override fun onItemClicked(data: FileItemUiData) {
        if (data is FileItemUiData.ContentItem) {
            val fileItem = data.item
            // Directories are not opened here, and other item kinds are ignored.
            if (fileItem.isDirectory) {
                return
            }
            // The lambda is the fallback given to viewFile; it shows a toast saying the file type
            // cannot be opened.
            fileItem.viewFile(requireContext()) {
                toast("无法打开该文件类型")
            }
        }
    }

    override fun onItemLongClicked(data: FileItemUiData) {
        if (data is FileItemUiData.ContentItem) {
            editViewModel.selectItem(data.item)
        }
    }

    /**
     * Keeps the shared selection in step with the checkbox: checked adds the item and unchecked
     * removes it.
     */
    override fun onItemCheckedChange(data: FileItemUiData, checked: Boolean) {
        if (data is FileItemUiData.ContentItem) {
            val fileItem = data.item
            if (checked) {
                editViewModel.selectItem(fileItem)
            } else {
                editViewModel.removeItem(fileItem)
            }
        }
    }

    companion object {
        /**
         * Stores docType in the arguments that documentType reads.
         */
        fun createFragment(docType: FileRepository.DocumentType): DocumentFilesFragment {
            return DocumentFilesFragment().apply {
                this.documentType = docType
            }
        }
    }
}
