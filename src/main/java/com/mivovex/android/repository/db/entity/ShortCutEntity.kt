/*
 * Room row for a shortcut with a caller-supplied id, category, sort order and nullable icon, link
 * and name; added is its only mutable field.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "short_cut")
data class ShortCutEntity(
    @PrimaryKey
    val id: Int,
    val categoryId: Int,
    val icon: String?,
    val link: String?,
    val name: String?,
    var added: Boolean,
    val sortOrder: Int,
)
