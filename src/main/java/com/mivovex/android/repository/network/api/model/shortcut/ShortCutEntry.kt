/*
 * Holds one shortcut entry that Gson reads from JSON, mapping snake_case keys onto properties and
 * deriving a root flag and a display label from the integer type and root fields.
 */
package com.mivovex.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity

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
    /**
     * Only 1 counts as root; 0, 2 or any other value gives false.
     */
    val isRoot: Boolean
        get() = root == 1

    // Root favorites and history entries get a fixed label
    val fixedName: String?
        get() = when {
            // The type constants come from the database entity, so both layers share one
            // numbering; otherwise name is returned, even when null.
            type == ShortCutEntryEntity.TYPE_FAVORITE && isRoot -> "收藏夹"
            type == ShortCutEntryEntity.TYPE_HISTORY && isRoot -> "历史"
            else -> name
        }
}
