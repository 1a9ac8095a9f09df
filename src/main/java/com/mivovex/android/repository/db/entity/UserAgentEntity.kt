/*
 * Room row for a named user agent string with a preferred flag; id has no default, so callers pass
 * 0 to let Room generate one.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_agent")
data class UserAgentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val name: String,
    val content: String,
    val preferred: Boolean,
)
