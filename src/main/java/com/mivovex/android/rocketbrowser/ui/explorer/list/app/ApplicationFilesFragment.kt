/*
 * Shows file items in a four-column grid, with image items as single tiles and other items filling
 * a whole row. createFragment stores loadType as a fragment argument, and the hosting
 * ApplicationFilesActivity supplies the item callback in onAttach. That callback must be in place
 * before onViewCreated builds the adapter, and flow collection starts after that. Both view models
 * are shared at activity scope.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import splitties.fragmentargs.arg

class ApplicationFilesFragment: Fragment() {
    /**
     * Kept in the fragment's arguments bundle through arg(), so the framework restores it when the
     * fragment is recreated.
     */
    var loadType: Int by arg()

    companion object {
        fun createFragment(loadType: Int): ApplicationFilesFragment {
            return ApplicationFilesFragment().apply {
                this.loadType = loadType
            }
        }
    }

    /**
     * activityViewModel returns the instances owned by the host activity, so other fragments in
     * that activity see the same state.
     */
    val viewModel: ApplicationFilesViewModel by activityViewModel()
    val editViewModel: EditModeViewModel by activityViewModel()
    lateinit var binding: FragmentRecyclerViewBinding
    lateinit var adapter: FileItemAdapter
    lateinit var fileItemAdapterCallback: BaseFileItemAdapter.FileItemAdapterCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initView reads this callback, so the assignment must run before the view is created.
        if (context is ApplicationFilesActivity) fileItemAdapterCallback = context.fileItemAdapterCallback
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
        adapter = FileItemAdapter(fileItemAdapterCallback)
        binding.recyclerView.adapter = adapter
        // The column count 4 is repeated in the span size below and in the decoration, and all
        // three must stay equal.
        GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                init {
                    // Span sizes depend only on view type, so cached span and group indexes stay
                    // valid until the adapter's data changes.
                    setSpanIndexCacheEnabled(true)
                    setSpanGroupIndexCacheEnabled(true)
                }
                // Image items take a single grid cell, every other type spans the whole row
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == BaseFileItemAdapter.VIEW_TYPE_IMAGE) 1 else 4
                }
            }
        }.let { layoutManager ->
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(FileItemDecoration(requireContext(), 4, adapter))
        }
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs the block while the view lifecycle is at least CREATED and cancels it when the
            // view is destroyed, so collection stops with the view.
            repeatOnLifecycle(
                Lifecycle.State.CREATED,
                ApplicationFilesFragmentCollectFlowClosure1x1(this@ApplicationFilesFragment)
            )
        }
    }
}
