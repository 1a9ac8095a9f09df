/*
 * Collects the shared edit-mode visibility state and switches the fragment's adapter into or out
 * of edit mode for each value.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DocumentFilesFragmentCollectFlowClosure1x1x2(
    private val fragment: DocumentFilesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished handler when a newer value arrives.
        fragment.editViewModel.editModeUiVisibleState.collectLatest { editMode ->
            if (editMode) {
                fragment.adapter.enterEditMode()
            } else {
                fragment.adapter.exitEditMode()
            }
        }
    }
}
