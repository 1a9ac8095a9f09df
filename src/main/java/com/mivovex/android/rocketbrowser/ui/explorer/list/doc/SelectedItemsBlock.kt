/*
 * Collects the edit view model's selected-items flow and hands each emission to a
 * SelectedItemsCollector.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 选中项集合块
 **/
class SelectedItemsBlock(
    private val fragment: DocumentFilesFragment
): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels unfinished handling of an older emission when a newer one arrives.
        fragment.editViewModel.selectedItemsFlow.collectLatest(SelectedItemsCollector(fragment))
    }
}
