/*
 * Converts each received list of favorites entities into favorite shortcut items and emits the
 * whole mapped list to the downstream collector. Each item carries whether the shortcut repository
 * already holds a favorite entry for it.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommentShortCut
import com.mivovex.android.utils.LOG
import kotlinx.coroutines.flow.FlowCollector
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity

/**
 * 数据库条目转换成快捷方式Item
 */
class FavoritesShortCutCollector(
    private val downstream: FlowCollector<List<CommentShortCut.FavoriteShortCut>>,
    private val viewModel: ShortCutViewModel
) : FlowCollector<List<FavoritesEntity>> {
    override suspend fun emit(value: List<FavoritesEntity>) {
        downstream.emit(value.map {
            val repo = viewModel.shortCutRepository
            // Root-type entries are checked with a null url instead of their own url, so every
            // root shares one lookup key.
            CommentShortCut.FavoriteShortCut(
                it,
                repo.isItemAdded(ShortCutEntryEntity.TYPE_FAVORITE, if (it.type == FavoritesEntity.TYPE_ROOT) null else it.url).also { added ->
                    LOG.d("Favorites item $it , itemAdded $added")
                }
            )
        })
    }
}
