/*
 * Holds total and available disk bytes, and used() returns their difference on each call.
 */
package com.ralterix.android.filemanager.model

data class DiskStat(val total:Long, val available:Long) {
    fun used(): Long {
        return total - available
    }
}
