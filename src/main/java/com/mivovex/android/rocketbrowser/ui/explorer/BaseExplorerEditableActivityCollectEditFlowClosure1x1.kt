/*
 * Starts two coroutines in the given scope that keep the activity's edit-mode UI in step with its
 * edit view model.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BaseExplorerEditableActivityCollectEditFlowClosure1x1(
    private val activity: BaseExplorerEditableActivity<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.editViewModel.editModeUiVisibleState.collectLatest(
                BaseExplorerEditableActivityCollectEditFlowClosure1x1x1x1(activity)
            )
        }
        // A separate launch is needed because collectLatest suspends until its flow ends, so a
        // second collector in the same coroutine would never start.
        scope.launch {
            activity.editViewModel.selectedItemsFlow.collectLatest {
                // The same list size feeds the title, the delete button and onItemSelected. For
                // example, three selected items show 3 in both texts.
                activity.topBinding.textEditTitle.text = "已选择${it.size}项"
                activity.bottomBinding.btnDelete.text = "删除(${it.size})"
                activity.onItemSelected(it)
            }
        }
    }
}
