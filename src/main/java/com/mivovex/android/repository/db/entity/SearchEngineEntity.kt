/*
 * Room row for a search engine whose preferred flag defaults to false and whose id Room assigns
 * when left at 0.
 */
package com.mivovex.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_engine")
data class SearchEngineEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val icon: String? = null,
    val urlPattern: String,
    val preferred: Boolean = false,
) {
    /**
     * Appends the query as given, with no encoding: pattern "s?q=" and query "cat" give "s?q=cat".
     */
    fun getUrl(query: String): String = urlPattern + query
}
