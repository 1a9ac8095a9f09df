/*
 * Room row for one visited page: title, optional icon, URL and visit time, with id 0 left for Room
 * to assign on insert and visitTime set when the object is built.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = BrowseHistoryEntity.BROWSE_HISTORY_TABLE)
data class BrowseHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    val icon: String? = null,
    val url: String,
    val visitTime: Date = Date()
) {
    /**
     * True only when id is the -1 sentinel; no other field is checked.
     */
    fun isRootItem(): Boolean {
        return id == BROWSE_HISTORY_ROOT_ID
    }

    companion object {
        const val BROWSE_HISTORY_ROOT_ID = -1
        const val BROWSE_HISTORY_TABLE = "browse_history"
    }
}
