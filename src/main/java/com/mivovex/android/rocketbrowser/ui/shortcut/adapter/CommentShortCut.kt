/*
 * Pairs a favorites or browse-history entity with an added flag, so an exhaustive when over this
 * sealed interface must handle both cases.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.db.entity.FavoritesEntity

sealed interface CommentShortCut {
    data class FavoriteShortCut(
        val item: FavoritesEntity,
        val added: Boolean,
    ) : CommentShortCut

    data class HistoryShortCut(
        val item: BrowseHistoryEntity,
        val added: Boolean,
    ) : CommentShortCut
}
