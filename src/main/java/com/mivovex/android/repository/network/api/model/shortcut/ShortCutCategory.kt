/*
 * Gson model grouping ShortCut entries under one category, mapping cate_id, cate_name and list
 * onto id, name and shortCutList.
 */
package com.mivovex.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortCutCategory(
    @SerializedName("cate_id")
    val id: Int,
    @SerializedName("cate_name")
    val name: String,
    @SerializedName("list")
    val shortCutList: List<ShortCut>
)
