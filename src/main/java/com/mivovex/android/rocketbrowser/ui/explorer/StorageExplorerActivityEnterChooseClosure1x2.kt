/*
 * No-argument callback that asks the activity's view model to refresh.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

class StorageExplorerActivityEnterChooseClosure1x2(private val activity: StorageExplorerActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.refresh()
    }
}
