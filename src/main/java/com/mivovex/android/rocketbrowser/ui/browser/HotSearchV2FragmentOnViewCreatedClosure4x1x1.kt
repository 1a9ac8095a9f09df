/*
 * Suspends collecting the fragment's recommended-search flow, refilling the fragment's full data
 * list from each emitted list.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 观察搜索推荐词，保存到全部数据列表
 */
class HotSearchV2FragmentOnViewCreatedClosure4x1x1(
    private val fragment: HotSearchV2Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mSearchViewModel.searchRecommendNewFlow.collectLatest {
            // Clearing first leaves only the latest emission in the list.
            fragment.mAllData.clear()
            fragment.mAllData.addAll(it)
        }
    }
}
