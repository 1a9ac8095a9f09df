/*
 * Shows the browse history list with search, multi-select and delete, and opens a tapped entry in
 * BrowserActivity. Selection state lives in the view model's selectedHistoryIds. Every path that
 * changes that state (a row checkbox, the select-all box, delete) mirrors it into the adapter and
 * then refreshes the delete button. onViewCreated wires the views and creates the adapter before
 * subscribeFlow starts collecting.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.FragmentHistoryBinding
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel.HistoryItem
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.launch

class HistoryFragment : Fragment(), BrowserHistoryAdapter.HistoryAdapterCallback {

    lateinit var binding: FragmentHistoryBinding
    /**
     * Built on first access with no locking (LazyThreadSafetyMode.NONE), so it must only be read
     * from the main thread; the closure receives this fragment and a requireActivity() provider.
     */
    val viewModel: BrowserHistoryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HistoryFragmentSpecialInlinedActivityViewModelDefaultClosure2(this, null, { requireActivity() }, null, null)
    )
    lateinit var adapter: BrowserHistoryAdapter
    
    // 列表数据，用于计算可选条目的数量
    var listData: List<HistoryItem>? = null
    // 全选按钮的监听器
    val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            selectAll()
        } else {
            // Unchecking select-all clears every selection, not only the rows currently shown.
            viewModel.selectedHistoryIds.clear()
            adapter.selectItems(emptySet())
        }
        updateDeleteButton()
    }

    override fun onHistoryItemClick(data: BrowseHistoryEntity, position: Int) {
        // The host activity is finished first, so back from the browser does not return to this
        // screen; the URL travels as the ACTION_VIEW intent data.
        requireActivity().finish()
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(data.url)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun initView() { 
        // 输入变化时显示清除按钮并搜索
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Runs on every edit, including the clear button: clearing makes s empty, which hides
            // the cancel button and searches with an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.btnCancelSearch.show(!s.isNullOrEmpty())
                viewModel.searchHistory(binding.editSearch.text?.toString())
            }
        })
        
        // 点击键盘搜索键时搜索
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchHistory(binding.editSearch.text?.toString())
                // Returning true consumes the search key so the IME does not handle it further.
                true
            } else {
                false
            }
        }
        
        binding.btnSelectAll.setOnCheckedChangeListener(checkedChangeListener)
        binding.btnCancelSearch.onThrottleClick {
            binding.editSearch.text?.clear()
        }
        binding.btnDelete.onThrottleClick {
            // Delete runs before leaving edit mode, while the selected ids are still in place.
            viewModel.deleteHistory()
            viewModel.toggleHistoryEditMode()
        }
        binding.btnDone.onThrottleClick {
            viewModel.toggleHistoryEditMode()
        }
        adapter = BrowserHistoryAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeFlow()
    }
    
    /**
     * 更新删除按钮的状态和文本
     */
    fun updateDeleteButton() {
        val isEnable = viewModel.selectedHistoryIds.isNotEmpty()
        // With 3 ids selected the label reads 删除(3) and the button is enabled; with none it falls
        // back to the string resource and is disabled.
        val text = if (isEnable) {
            "删除(${viewModel.selectedHistoryIds.size})"
        } else {
            // Throws if the fragment is detached, because context is force-unwrapped.
            context!!.resources.getString(R.string.text_delete)
        }
       
        binding.apply {
            btnDelete.isSelected = isEnable
            btnDelete.isEnabled = isEnable
            btnDelete.text = text
        }
    }
    
    /**
     * 全选操作
     */
    fun selectAll() {
        val allId = viewModel.allHistoryId
        // The adapter is updated before the view model's set; addAll merges with any ids already
        // selected.
        adapter.selectItems(allId)
        viewModel.selectedHistoryIds.addAll(allId)
    }

    fun subscribeFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED, is cancelled on STOPPED and
            // restarts on the next start; it ends with the view lifecycle, not the fragment.
            repeatOnLifecycle(Lifecycle.State.STARTED, HistoryFragmentSubscribeFlowClosure1x1(this@HistoryFragment))
        }
    }

    override fun onHistoryItemChecked(data: BrowseHistoryEntity, position: Int, checked: Boolean) {
        if (checked){
            viewModel.selectedHistoryIds.add(data.id)
        } else {
            viewModel.selectedHistoryIds.remove(data.id)
        }
        // The NotNotify variant is used here, presumably because the tapped row already shows its
        // new checkbox state.
        adapter.selectItemsNotNotify(viewModel.selectedHistoryIds)
        // Example: 5 list items including 2 Title headers give maxSize 3, so selecting 3 ids
        // checks the select-all box.
        var maxSize = listData?.size ?: 0
        listData?.forEach { if (it is HistoryItem.Title) {
            maxSize--
        }}
        if (viewModel.selectedHistoryIds.size == maxSize) {
            // 所有条目已选中，临时移除监听器以避免触发全选逻辑
            binding.btnSelectAll.setOnCheckedChangeListener(null)
            binding.btnSelectAll.isChecked = true
            binding.btnSelectAll.setOnCheckedChangeListener(checkedChangeListener)
        } else {
            binding.btnSelectAll.setOnCheckedChangeListener(null)
            binding.btnSelectAll.isChecked = false
            binding.btnSelectAll.setOnCheckedChangeListener(checkedChangeListener)
        }
        updateDeleteButton()
        // This sets the box again from viewModel.isAllSelected, so that value decides the final
        // checked state after the maxSize comparison above.
        updateSelectAllButton()
    }
    
    /**
     * 更新全选按钮的选中状态（不触发监听器）
     */
    fun updateSelectAllButton() {
        // The listener is detached so that setting isChecked does not run selectAll or clear the
        // selection.
        binding.btnSelectAll.setOnCheckedChangeListener(null)
        binding.btnSelectAll.isChecked = viewModel.isAllSelected
        // The new listener does the same as checkedChangeListener and replaces it on the button.
        binding.btnSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                selectAll()
            } else {
                viewModel.selectedHistoryIds.clear()
                adapter.selectItems(emptySet())
            }
            updateDeleteButton()
        }
    }
}
