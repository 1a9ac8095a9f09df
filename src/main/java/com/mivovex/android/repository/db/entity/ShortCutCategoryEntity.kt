package com.mivovex.android.repository.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sortOrder is 0 both when omitted in Kotlin and, via the column default, when an insert leaves it
 * out.
 */
@Entity(tableName = "short_cut_category")
data class ShortCutCategoryEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    @ColumnInfo(defaultValue = "0")
    val sortOrder: Int = 0
)
