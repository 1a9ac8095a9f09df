/*
 * Shows the history list from a view model shared with the hosting activity in a RecyclerView, and
 * lets each list row ask to save that history entry as a shortcut. The view is inflated first.
 * onViewCreated then builds the adapter and starts collecting, so the collector has an adapter to
 * submit into. Adding an entry runs a suspend call on the view model. On success it asks the view
 * model to refresh history, so the list flow can emit again.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommentShortCut
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommonShortCutAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.utils.LOG
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HistoryShortCutFragment : Fragment(), CommonShortCutAdapter.CommonShortCutAdapterCallback {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its state.
     */
    val viewModel: ShortCutViewModel by activityViewModel()

    lateinit var binding: FragmentRecyclerViewBinding
    lateinit var adapter: CommonShortCutAdapter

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
        // initView runs first so the lateinit adapter is set before any list is submitted to it.
        collectFlow()
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.historyFlow.collectLatest {
                        adapter.submitList(it)
                    }
                }
            }
        }
    }

    fun initView() {
        adapter = CommonShortCutAdapter(this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun addCommentShortCut(data: CommentShortCut) {
        // Other CommentShortCut kinds are ignored here.
        if (data is CommentShortCut.HistoryShortCut){
            viewLifecycleOwner.lifecycleScope.launch {
                // Any Result other than Success or Error falls to the else branch and does
                // nothing.
                when(val result = viewModel.addHistoryShortCut(data.item)){
                    is Result.Success->{
                        successToast("添加成功")
                        viewModel.refreshHistory()
                    }
                    is Result.Error->{
                        failToast("添加失败")
                        LOG.d("error , ${result.error.errorMessage}")
                    }
                    else -> {}
                }
            }
        }
    }

}
