/*
 * Callback with no arguments that asks the activity to refresh its displayed content whenever it
 * is invoked.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

class BaseExplorerEditableActivityShowDeleteConfirmClosure1x2(private val activity: BaseExplorerEditableActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.refreshContent()
    }
}
