/*
 * Callback with no arguments that reloads the activity's content through refreshContent each time
 * it runs.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

class BaseExplorerEditableActivitySelectDirForResultClosure1x2(private val activity: BaseExplorerEditableActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.refreshContent()
    }
}
