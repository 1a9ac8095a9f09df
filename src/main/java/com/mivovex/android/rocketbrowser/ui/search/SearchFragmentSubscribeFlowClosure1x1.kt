/*
 * Starts four coroutines in the given scope: one runs SearchFragmentSubscribeFlowClosure1x1x1, and
 * the others collect view-model flows into the fragment's search-engine icon, recommendation
 * adapter and URL header. collectLatest cancels unfinished handling whenever a newer value
 * arrives.
 */
package com.mivovex.android.rocketbrowser.ui.search

import com.mivovex.android.rocketbrowser.dialog.BottomSheetDialogHelper
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 启动 SearchFragment 的多个 Flow 收集协程。
 */
internal class SearchFragmentSubscribeFlowClosure1x1(private val fragment: SearchFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = SearchFragmentSubscribeFlowClosure1x1x1(fragment))
        scope.launch {
            fragment.viewModel.currentSearchEngineFlow.collectLatest {
                // A null engine leaves the previously shown icon unchanged.
                if (it != null) fragment.binding.imageSearchEngine.setImageResource(
                    BottomSheetDialogHelper.getSearchEngineIcon(it.id)
                )
            }
        }
        scope.launch {
            fragment.viewModel.searchRecommendFlow.collectLatest { list ->
                if (isVBrowser()) {
                    // An empty list is skipped, so old suggestions stay; otherwise five random
                    // items are shown, e.g. 12 give 5 and 3 give all 3 reordered.
                    if (list.isNotEmpty())
                        fragment.searchRecommendSectionAdapter.submitList(list.shuffled().take(5))
                } else {
                    // The full list is shown unchanged, and an empty list clears it.
                    fragment.searchRecommendSectionAdapter.submitList(list)
                }
            }
        }
        scope.launch {
            fragment.browserTabViewModel.currentUrlFlow.collectLatest { (title, url) ->
                if (!fragment.fromHome) {
                    // Swaps the clipboard section for the current-URL section at the top.
                    fragment.concatAdapter.removeAdapter(fragment.searchClipboardAdapter)
                    fragment.concatAdapter.addAdapter(0, fragment.currentUrlAdapter)
                    fragment.currentUrlAdapter.updateContent(title, url)
                }
            }
        }
    }
}
