/*
 * Reflects the edit view model's selected-item set in the top title, the delete button label and
 * the adapter each time the selection changes.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StorageExplorerActivityCollectFlowClosure1x1x4(
    private val activity: StorageExplorerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        activity.editViewModel.selectedItemsFlow.collectLatest { set ->
            activity.topBinding.textEditTitle.text = "已选择${set.size}项"
            activity.bottomBinding.btnDelete.text = "删除(${set.size})"
            activity.adapter.updateEditMode(set)
        }

    }
}
