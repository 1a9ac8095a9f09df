/*
 * Suspending callback that passes each set of selected file items to the fragment's adapter, so
 * the adapter's edit mode follows the current selection.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import com.ralterix.android.filemanager.model.FileItem

/**
 * 选中项集合块
 **/
class SelectedItemsCollector(
    private val fragment: DocumentFilesFragment
): suspend (Set<FileItem>) -> Unit {
    override suspend fun invoke(selectedItems: Set<FileItem>) {
        fragment.adapter.updateEditMode(selectedItems)
    }
}
