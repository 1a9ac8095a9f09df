/*
 * Handles an edit-mode flag for the given activity by passing it to onEditModeChange, then calling
 * show with it on the bottom and top edit action bars.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import com.mivovex.android.rocketbrowser.utils.show

class BaseExplorerEditableActivityCollectEditFlowClosure1x1x1x1(
    private val activity: BaseExplorerEditableActivity<*>
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(editMode: Boolean) {
        activity.onEditModeChange(editMode)
        activity.bottomBinding.editActionBarBottom.show(editMode)
        activity.topBinding.editActionBarTop.show(editMode)
    }
}
