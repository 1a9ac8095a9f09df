/*
 * Room row for a favorite entry that names its parent through pid and carries a type, title, add
 * date, optional icon and URL, and a visibility flag that defaults to true.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = FavoritesEntity.FAVORITE_TABLE)
data class FavoritesEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val pid: Int = 0,
    val type: Int,
    val title: String,
    val addDate: Date,
    val icon: String? = null,
    val visible: Boolean = true,
    val url: String? = null
) {

    /**
     * Either test is enough: id -1 or type 0 marks the root.
     */
    fun isRootItem(): Boolean  {
        return id == FAVORITE_ROOT_ID || type == TYPE_ROOT
    }

    companion object {
        const val TYPE_ROOT = 0
        const val FAVORITE_ROOT_ID = -1
        const val FAVORITE_TABLE = "favorite"
    }
}
