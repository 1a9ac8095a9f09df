package com.mivovex.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortCutEntry(
    val id: Int,
    val type: Int,
    val icon: String?,
    @SerializedName("module_name")
    val name: String?,
    @SerializedName("module_link")
    val link: String?,
    @SerializedName("is_root")
    val root: Int
) {
    val isRoot: Boolean
        get() = root == 1

    // Root favorites (type 2) and history (type 3) entries get a fixed label
    val fixedName: String?
        get() = when {
            type == 2 && isRoot -> "收藏夹"
            type == 3 && isRoot -> "历史"
            else -> name
        }
}
