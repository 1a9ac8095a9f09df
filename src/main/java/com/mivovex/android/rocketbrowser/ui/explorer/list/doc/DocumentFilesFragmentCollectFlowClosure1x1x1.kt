/*
 * Collects the document list for the fragment's type, shows or hides the empty view to match, and
 * hands each list to the adapter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DocumentFilesFragmentCollectFlowClosure1x1x1(
    private val fragment: DocumentFilesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.getDocumentFilesFlow(fragment.documentType).collectLatest {
            // Receives true for an empty list and false otherwise.
            fragment.binding.emptyView.root.show(it.isEmpty())
            fragment.adapter.submitList(it)
        }
    }
}
