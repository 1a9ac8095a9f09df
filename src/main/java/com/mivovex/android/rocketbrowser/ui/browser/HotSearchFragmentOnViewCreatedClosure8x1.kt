/*
 * Starts one coroutine in the given scope that chooses a hot-search flow on the fragment's view
 * model by mSourceType and sends each emitted list to a handler built around the fragment.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HotSearchFragmentOnViewCreatedClosure8x1(
    private val fragment: HotSearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // mSourceType is read once, when this coroutine starts, so a later change does not switch
        // flows; collectLatest cancels a still-running handler when a newer list arrives.
        scope.launch {
            // Collect the hot-search list of the fragment's source type
            when (fragment.mSourceType) {
                1 -> fragment.mBrowserViewModel.weiboHotSearchFlow.collectLatest(
                    HotSearchFragmentOnViewCreatedClosure8x1x1x1(fragment)
                )
                2 -> fragment.mBrowserViewModel.zhihuHotSearchFlow.collectLatest(
                    HotSearchFragmentOnViewCreatedClosure8x1x1x3(fragment)
                )
                5 -> fragment.mBrowserViewModel.toutiaoHotSearchFlow.collectLatest(
                    HotSearchFragmentOnViewCreatedClosure8x1x1x2(fragment)
                )
                10 -> fragment.mBrowserViewModel.zongyiHotSearchFlow.collectLatest(
                    HotSearchFragmentOnViewCreatedClosure8x1x1x4(fragment)
                )
                else -> fragment.mBrowserViewModel.baiduHotSearchFlow.collectLatest {
                    // Any source type other than 1, 2, 5 or 10, such as 0 or 3, falls back to the
                    // baidu flow and hands each value straight to loadContent.
                    fragment.loadContent(it)
                }
            }
        }
    }
}
