/*
 * Starts the fragment's flow collectors as child coroutines of the given scope, so cancelling that
 * scope stops them all together. Seven collectors come from numbered closure classes, two are
 * written inline, and one more is launched last. The shortcut collector updates the adapter first,
 * then refreshes the page dots after a delay.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Runs on every repeatOnLifecycle start and launches one collector per flow.
class BrowserFragmentSubscribeFlowClosure1x1(
    private val fragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x1(fragment))
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x2(fragment))
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x3(fragment))
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x4(fragment))
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x5(fragment))
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x6(fragment))
        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x7(fragment))

        scope.launch {
            // collectLatest drops any still-running block when a newer list arrives, so the
            // marquee always gets the latest data.
            fragment.browserViewModel.weiboHotSearchFlow.collectLatest { fragment.weiboMarqueeAdapter.setData(it) }
        }

        scope.launch {
            fragment.shortCutEntryViewModel.localShortCutEntryFlow.collectLatest { entries ->
                fragment.shortCutEntryAdapter.submitList(entries)
                // only leave edit mode once the edit snackbar has been created
                if (entries.isEmpty() && fragment.editSnackbar != null) {
                    fragment.shortCutEntryAdapter.updateEditMode(false)
                    fragment.editSnackbar?.dismiss()
                }
                // The page count is read 500 ms after each submission, not right away, giving the
                // recycler view time to lay out the new list.
                fragment.binding.recyclerView.postDelayed({
                    val pagerCount = fragment.pagerGridLayoutManager?.pagerCount ?: 0
                    // A missing layout manager counts as zero pages, and a count of 1 hides the
                    // dots, so they show only for two or more pages.
                    fragment.binding.dotIndicator.show(pagerCount > 1)
                    fragment.binding.dotIndicator.refreshDots()
                }, 500)
            }
        }

        scope.launch(block = BrowserFragmentSubscribeFlowClosure1x1x10(fragment))
    }
}
