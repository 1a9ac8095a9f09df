/*
 * Collects the fragment's file list for its load type and passes each emitted list to the empty
 * view's show helper, as an emptiness flag, and to the adapter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ApplicationFilesFragmentCollectFlowClosure1x1x1(
    private val fragment: ApplicationFilesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            // collectLatest cancels handling of an older list if a newer one arrives first.
            viewModel.getFilesFlow(loadType).collectLatest { list ->
                binding.emptyView.root.show(list.isEmpty())
                adapter.submitList(list)
            }
        }
    }
}
