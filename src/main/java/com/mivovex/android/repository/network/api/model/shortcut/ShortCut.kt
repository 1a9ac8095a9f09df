/*
 * Gson model of one shortcut module, where JSON keys cate_id, module_name, is_select and sort fill
 * renamed fields and added stays an Int.
 */
package com.mivovex.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortCut(
    val id: Int,
    @SerializedName("cate_id")
    val categoryId: Int,
    val icon: String?,
    val link: String?,
    @SerializedName("module_name")
    val name: String?,
    @SerializedName("is_select")
    val added: Int,
    @SerializedName("sort")
    val sortOrder: Int
)
