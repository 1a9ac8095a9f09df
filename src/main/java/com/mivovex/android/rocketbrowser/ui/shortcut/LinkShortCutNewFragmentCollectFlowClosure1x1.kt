/*
 * Collects the fragment view model's shortcut flow in the given scope and refreshes the fragment
 * on each result. On success it rebuilds the fragment's data list from the result, dropping
 * filtered shortcuts from each group, then calls initData. On error it shows a toast with the
 * error message. collectLatest cancels unfinished handling of an older result once a newer one
 * arrives.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.utils.failToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LinkShortCutNewFragmentCollectFlowClosure1x1(
    private val fragment: LinkShortCutNewFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // invoke returns at once, and the collection runs until the scope is cancelled.
        scope.launch {
            fragment.viewModel.linkShortCutFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Clearing first stops entries from earlier results from building up.
                        fragment.mData.clear()
                        result.data.forEach {
                            val keptShortCuts = mutableListOf<ShortCutEntity>()
                            // Leave out shortcuts whose names mention these sites
                            it.shortCutList.forEach { shortcut ->
                                if (!shortcut.name!!.contains("百度") && !shortcut.name.contains("京东") && !shortcut.name.contains("58")) {
                                    keptShortCuts.add(shortcut)
                                }
                            }
                            // The filtered list replaces the group's list in place, so the
                            // following addAll adds already-filtered groups.
                            it.shortCutList = keptShortCuts
                        }
                        fragment.mData.addAll(result.data)
                        // Runs only after mData holds the new data.
                        fragment.initData()
                    }

                    is Result.Error -> {
                        fragment.failToast(result.error.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }
}
