/*
 * Moves the fragment's adapter into or out of edit mode each time the edit view model's visibility
 * state emits, so the list follows the edit-mode UI state.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ApplicationFilesFragmentCollectFlowClosure1x1x2(
    private val fragment: ApplicationFilesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            editViewModel.editModeUiVisibleState.collectLatest { visible ->
                adapter.run {
                    if (visible) enterEditMode() else exitEditMode()
                }
            }
        }
    }
}
