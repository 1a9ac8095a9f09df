/*
 * Shows the favorites list with a search box and an edit mode where items can be checked and
 * deleted. Views come from a binding inflated in onCreateView, and onViewCreated wires listeners
 * through initView before starting collection through subscribeFlow. Selection lives in the
 * selectedFavoritesIds set held by the activity-scoped view model. Item checkboxes, the select-all
 * toggle and delete all edit that set, copy it into the adapter and refresh the delete button.
 * Tapping an item closes the host activity and opens its URL in BrowserActivity.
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
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.FragmentFavoritesBinding
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent

class FavoritesFragment : Fragment(), KoinComponent, FavoritesAdapter.FavoritesAdapterCallback {

    /**
     * Scoped to the host activity, so the view model and its selection set outlive this fragment's
     * view.
     */
    val viewModel by activityViewModel<FavoritesViewModel>()

    lateinit var adapter: FavoritesAdapter
    lateinit var binding: FragmentFavoritesBinding
    /**
     * Compared against the selection size in onFavoritesItemChecked; while it is null, that method
     * always leaves the select-all toggle unchecked.
     */
    var listData: List<FavoritesEntity>? = null

    override fun onFavoritesItemClick(data: FavoritesEntity, position: Int) {
        // Finishes the host activity first, then opens the stored URL, parsed as-is, in an
        // ACTION_VIEW intent with the boolean extra set to true.
        requireActivity().finish()
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(data.url)
        intent.putExtra("RBRequestLoadAd", true)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun initView() {
        // 监听搜索框文本变化
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, including the clear from the cancel button, which then hides
                // that button and searches with an empty string.
                binding.btnCancelSearch.show(!text.isNullOrEmpty())
                viewModel.searchFavorites(binding.editSearch.text?.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 监听搜索键
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Re-runs the current query and returns true to consume the search key; other
                    // actions fall through to default handling.
                    viewModel.searchFavorites(binding.editSearch.text?.toString())
                    true
                }

                else -> false
            }
        }

        // 取消搜索
        binding.btnCancelSearch.onThrottleClick {
            binding.editSearch.text?.clear()
        }

        adapter = FavoritesAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnSelectAll.setOnCheckedChangeListener(checkedChangeListener)
        binding.btnDelete.onThrottleClick {
            // Deletes the current selection before leaving edit mode.
            viewModel.deleteFavorites()
            viewModel.toggleFavoriteEditMode()
        }

        binding.btnDone.onThrottleClick {
            viewModel.toggleFavoriteEditMode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the adapter and listeners are set before subscribeFlow starts.
        initView()
        subscribeFlow()
    }

    /**
     * Shared by the select-all toggle: checking selects every id, while unchecking empties both
     * the view model set and the adapter selection.
     */
    val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectAll()
            } else {
                viewModel.selectedFavoritesIds.clear()
                adapter.selectItems(emptySet())
            }
            updateDeleteButton()
        }


    fun subscribeFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The passed block runs each time the view reaches STARTED and is cancelled when the
            // view drops below that state.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                FavoritesFragmentSubscribeFlowClosure1x1(this@FavoritesFragment)
            )
        }
    }

    fun selectAll() {
        val allIds = viewModel.getAllFavoritesId()
        adapter.selectItems(allIds)
        // Ids come from the view model, and the adapter is told first; adding them to the shared
        // set keeps any ids already in it.
        viewModel.selectedFavoritesIds.addAll(allIds)
    }

    override fun onFavoritesItemChecked(
        data: FavoritesEntity,
        position: Int,
        checked: Boolean
    ) {
        if (checked) {
            viewModel.selectedFavoritesIds.add(data.id)
        } else {
            viewModel.selectedFavoritesIds.remove(data.id)
        }

        // Passes the shared set after the add or remove, so the adapter holds the same ids as the
        // view model.
        adapter.selectItemsNotNotify(viewModel.selectedFavoritesIds)

        if (listData != null && viewModel.selectedFavoritesIds.size == listData?.size) {
            // The listener is detached while isChecked is set, or the change would fire selectAll
            // or clear the selection. Example: checking the last of 5 items makes the set size 5
            // match listData size 5, so the toggle turns on without reselecting.
            binding.btnSelectAll.setOnCheckedChangeListener(null)
            binding.btnSelectAll.isChecked = true
            binding.btnSelectAll.setOnCheckedChangeListener(checkedChangeListener)

        } else {
            binding.btnSelectAll.setOnCheckedChangeListener(null)
            binding.btnSelectAll.isChecked = false
            binding.btnSelectAll.setOnCheckedChangeListener(checkedChangeListener)
        }

        updateDeleteButton()

        // Runs after the manual toggle update, so the final toggle state comes from isAllSelected,
        // and the listener is swapped for an equivalent lambda.
        updateSelectAllButton()
    }

    fun updateDeleteButton() {
        val hasSelect = viewModel.selectedFavoritesIds.isNotEmpty()
        // With 3 ids selected the label reads 删除(3); with none it falls back to the text_delete
        // string.
        val text = if (hasSelect) {
            "删除(${viewModel.selectedFavoritesIds.size})"
        } else {
            context!!.resources.getString(R.string.text_delete)
        }
        binding.btnDelete.isSelected = hasSelect
        // Delete is disabled and unselected whenever nothing is checked.
        binding.btnDelete.isEnabled = hasSelect
        binding.btnDelete.text = text
    }

    fun updateSelectAllButton() {
        binding.btnSelectAll.setOnCheckedChangeListener(null)
        binding.btnSelectAll.isChecked = viewModel.isAllSelected()
        binding.btnSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectAll()
            } else {
                viewModel.selectedFavoritesIds.clear()
                adapter.selectItems(emptySet())
            }
            updateDeleteButton()
        }
    }
}
