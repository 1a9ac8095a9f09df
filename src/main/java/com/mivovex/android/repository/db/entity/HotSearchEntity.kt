/*
 * Room row for a hot search item with a caller-supplied id, source type, text, order value and
 * URL.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hot_search")
data class HotSearchEntity(
    @PrimaryKey
    val id: Int,
    val sourceType: Int,
    val content: String,
    val order: Int,
    val url: String,
) {
    companion object
}
