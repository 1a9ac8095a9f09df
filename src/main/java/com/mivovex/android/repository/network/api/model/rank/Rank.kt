/*
 * Gson model of one rank list entry; the JSON key cate_id fills type.
 */
package com.mivovex.android.repository.network.api.model.rank

import com.google.gson.annotations.SerializedName

data class Rank(
    val id: Int,
    @SerializedName("cate_id")
    val type: Int,
    val title: String,
    val url: String,
    val sort: Int
)
