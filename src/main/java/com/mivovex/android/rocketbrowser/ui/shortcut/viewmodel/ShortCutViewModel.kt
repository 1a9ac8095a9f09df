/*
 * Exposes shortcut, browsing-history and favorites data to the shortcut UI as StateFlows shared in
 * viewModelScope, and adds new shortcuts through ShortCutRepository on the IO dispatcher. The
 * history and favorites flows each sit behind a counter; bumping it makes flatMapLatest cancel the
 * running repository query and start a new one. Every shared flow keeps its upstream alive for 5
 * seconds after the last collector leaves.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.db.entity.BrowseHistoryEntity
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommentShortCut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShortCutViewModel: ViewModel(), KoinComponent {

    /**
     * The repositories are resolved from Koin lazily, but the linkShortCutFlow initializer reads
     * shortCutRepository, so that one is resolved while the ViewModel is being constructed.
     */
    val shortCutRepository: ShortCutRepository by inject()
    val historyRepository: BrowserHistoryRepository by inject()
    val favoritesRepository: FavoritesRepository by inject()

    /**
     * Collectors see Result.Loading until the repository emits. A collector that returns within 5
     * seconds reuses the upstream that is already running.
     */
    val linkShortCutFlow: StateFlow<Result<List<ShortCutUIData>>> = shortCutRepository.loadShortCuts().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        Result.Loading()
    )

    /**
     * Only changes to this value matter. The initial 0 runs the first query, and each later change
     * (0 to 1, 1 to 2) runs it again.
     */
    private val _historyRefreshTrigger = MutableStateFlow(0)
    val historyFlow: StateFlow<List<CommentShortCut.HistoryShortCut>> =
        ShortCutViewModelSpecialInlinedMapClosure(
            _historyRefreshTrigger.flatMapLatest { historyRepository.allBrowserHistory() }, this
        )
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )
    /**
     * MutableStateFlow ignores a value equal to the current one, so the counter must change for a
     * refresh to fire.
     */
    fun refreshHistory() {
        _historyRefreshTrigger.update { it + 1 }
    }


    private val _favoritesRefreshTrigger = MutableStateFlow(0)
    val favoritesFlow: StateFlow<List<CommentShortCut.FavoriteShortCut>> =
        ShortCutViewModelSpecialInlinedMapClosure2(
            _favoritesRefreshTrigger.flatMapLatest { favoritesRepository.allFavorites() }, this
        )
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )
    fun refreshFavorites() {
        _favoritesRefreshTrigger.update { it + 1 }
    }

    /**
     * The repository call runs on Dispatchers.IO, and its Result is returned to the caller
     * unchanged.
     */
    suspend fun addLinkShortCut(
        shortCutId: Int
    ): Result<Unit> {
        return withContext(Dispatchers.IO){
            shortCutRepository.addLinkShortCut(shortCutId)
        }
    }

    /**
     * A null icon is passed as an empty string.
     */
    suspend fun addHistoryShortCut(
        history: BrowseHistoryEntity
    ): Result<Unit> {
        return withContext(Dispatchers.IO){
            shortCutRepository.addHistoryShortCut(
                history.title,
                history.url,
                history.icon ?: "",
                history.isRootItem()
            )
        }
    }

    /**
     * Unlike history entries, both url and icon may be null here, and each falls back to an empty
     * string.
     */
    suspend fun addFavoriteShortCut(
        favorites: FavoritesEntity
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            shortCutRepository.addFavoriteShortCut(
                favorites.title,
                favorites.url ?: "",
                favorites.icon ?: "",
                favorites.isRootItem()
            )
        }
    }
}
