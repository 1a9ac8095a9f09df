/*
 * Shows link shortcuts grouped by category in a vertical list and adds a chosen shortcut through
 * the view model. When the view is created, the adapter is built first and then the view model's
 * link shortcut flow is collected. Before each successful result is submitted, entries whose names
 * contain fixed keywords are dropped. The adapter calls back into this fragment when an item's add
 * action fires, and failures from either path show a toast.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.LinkItemAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.utils.LOG
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LinkShortCutFragment : androidx.fragment.app.Fragment(), LinkItemAdapter.LinkItemCallback {

    lateinit var binding: FragmentRecyclerViewBinding
    /**
     * Scoped to the host activity by Koin, so other fragments of the same activity share this view
     * model instance and its flow.
     */
    val viewModel: ShortCutViewModel by activityViewModel()
    lateinit var adapter: LinkShortCutAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the collector calls adapter.submitList, and the lateinit adapter would
        // throw if collection started before initView assigned it.
        initView()
        collectFlow()
    }

    fun initView() {
        adapter = LinkShortCutAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns;
            // collectLatest drops work on an older result once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.linkShortCutFlow.collectLatest { result ->
                        if (result is Result.Success) {
                            // Hide shortcuts whose names contain these keywords
                            result.data.forEach { category ->
                                category.shortCutList = category.shortCutList.filter { entity ->
                                    !entity.name!!.contains("百度") && !entity.name.contains(
                                        "京东"
                                    ) && !entity.name.contains(
                                        "58"
                                    )
                                }
                            }
                            // Each category's shortCutList was replaced in place above, so the
                            // submitted categories no longer hold the keyword-matched entries.
                            adapter.submitList(result.data)
                        } else if (result is Result.Error) {
                            failToast(result.error.errorMessage)
                        }
                    }
                }
            }
        }
    }

    override fun onLinkItemAdd(shortCut: ShortCutEntity) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The suspend call runs in the view's lifecycle scope, so it is cancelled if the view
            // is destroyed; results other than Success or Error are ignored.
            when (val result = viewModel.addLinkShortCut(shortCut.id)) {
                is Result.Success -> successToast("添加成功")
                is Result.Error -> {
                    failToast("添加失败")
                    // Only the log gets the error detail, while the user sees a fixed failure
                    // text.
                    LOG.d("error , ${result.error.errorMessage}")
                }
                else -> {}
            }
        }
    }
}
