/*
 * Keeps the adapter and both edit action bars in step with the edit view model's edit-mode flag,
 * updating all three on each emitted value.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StorageExplorerActivityCollectFlowClosure1x1x3(
    private val activity: StorageExplorerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // A true value puts the adapter into edit mode, and false takes it out.
        activity.editViewModel.editModeUiVisibleState.collectLatest { editMode ->
            if (editMode) {
                activity.adapter.enterEditMode()
            }else{
                activity.adapter.exitEditMode()
            }
            // Both bars take the same flag, so they are shown or hidden together.
            activity.bottomBinding.editActionBarBottom.show(editMode)
            activity.topBinding.editActionBarTop.show(editMode)
        }

    }
}
