/*
 * Room row keyed by the search text itself, so the same text always maps to one row, with its last
 * update time.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey
    val key: String,
    val updateTime: Date,
)
