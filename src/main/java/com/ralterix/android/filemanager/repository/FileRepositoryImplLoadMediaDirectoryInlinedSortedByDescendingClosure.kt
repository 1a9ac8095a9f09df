/*
 * Comparator that orders MediaDirectory values by fileCount, largest first.
 */
package com.ralterix.android.filemanager.repository

import com.ralterix.android.filemanager.model.MediaDirectory
import kotlin.comparisons.compareValues

class FileRepositoryImplLoadMediaDirectoryInlinedSortedByDescendingClosure : Comparator<MediaDirectory> {

    override fun compare(a: MediaDirectory, b: MediaDirectory): Int {

        // Passing b before a reverses the order, so a fileCount of 7 sorts ahead of 3.
        return compareValues(
            b.fileCount,
            a.fileCount
        )
    }
}
