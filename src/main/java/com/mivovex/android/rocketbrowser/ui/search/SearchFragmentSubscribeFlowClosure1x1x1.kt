/*
 * Collects the view model's search history flow and pushes each emitted list into the history
 * section adapter.
 */
package com.mivovex.android.rocketbrowser.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SearchFragmentSubscribeFlowClosure1x1x1(private val fragment: SearchFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished block when a newer list arrives.
        fragment.viewModel.searchHistoryFlow.collectLatest {
            // Submit the latest search history to the adapter.
            fragment.searchHistorySectionAdapter.submitList(it)
            // An empty history also calls the fragment's dismissSnackbar.
            if (it.isEmpty()) {
                fragment.dismissSnackbar()
            }
        }
    }
}
