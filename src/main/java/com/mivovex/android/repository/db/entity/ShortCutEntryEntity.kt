/*
 * Room row for a shortcut entry with a caller-supplied id, type and sort order; isRoot gets a
 * column default of 0, so rows written without that column read back as not root.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "short_cut_entry")
data class ShortCutEntryEntity(
    @PrimaryKey
    val id: Int,
    val type: Int,
    val icon: String?,
    val name: String?,
    val link: String?,
    val sortOrder: Int,
    @ColumnInfo(defaultValue = "0")
    val isRoot: Boolean
){
    /**
     * Both checks need isRoot set as well as the type: type 2 or 3 alone is not enough.
     */
    fun isFavoriteRoot(): Boolean = type == TYPE_FAVORITE && isRoot

    fun isHistoryRoot(): Boolean = type == TYPE_HISTORY && isRoot

    companion object {
        const val TYPE_FAVORITE = 2
        const val TYPE_HISTORY = 3
    }
}
