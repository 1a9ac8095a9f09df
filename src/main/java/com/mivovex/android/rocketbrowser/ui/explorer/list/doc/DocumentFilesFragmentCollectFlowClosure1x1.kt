/*
 * Runs on a coroutine scope and starts three sibling coroutines on it, each built from the same
 * fragment.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 文件集合块
 **/
class DocumentFilesFragmentCollectFlowClosure1x1(
    private val fragment: DocumentFilesFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(scope) {
            // launch returns at once, so all three blocks run concurrently and end together with
            // the scope.
            launch(block = DocumentFilesFragmentCollectFlowClosure1x1x1(fragment))
            launch(block = DocumentFilesFragmentCollectFlowClosure1x1x2(fragment))
            launch(block = SelectedItemsBlock(fragment))
        }
    }
}
