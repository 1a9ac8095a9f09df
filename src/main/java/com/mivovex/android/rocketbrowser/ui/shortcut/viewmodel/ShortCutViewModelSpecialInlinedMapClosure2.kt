/*
 * Wraps the upstream favorites-list flow so that each collect call starts one upstream collection.
 * Every emitted list is handed to a FavoritesShortCutCollector built from the downstream collector
 * and view model.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommentShortCut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据库条目转换成快捷方式Item
 */
class ShortCutViewModelSpecialInlinedMapClosure2(
    private val upstream: Flow<List<FavoritesEntity>>,
    private val viewModel: ShortCutViewModel
) : Flow<List<CommentShortCut.FavoriteShortCut>> {
    override suspend fun collect(collector: FlowCollector<List<CommentShortCut.FavoriteShortCut>>) {
        // This call suspends until upstream completes or is cancelled.
        upstream.collect(FavoritesShortCutCollector(collector, viewModel))
    }
}
