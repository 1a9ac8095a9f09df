/*
 * Drives a favorites screen from a nullable search keyword held in a state flow: each keyword
 * change starts a repository query, and the latest result is cached as a list that starts empty.
 * Selected ids live in a plain set that callers fill, and deletion and the select-all check read
 * it against the current list. Edit mode flips between two states.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoritesViewModel : ViewModel(), KoinComponent {

    sealed interface EditMode {
        data object On : EditMode
        data object Off : EditMode
    }

    val favoritesRepository: FavoritesRepository by inject()

    val favoritesEditMode: MutableStateFlow<EditMode> = MutableStateFlow(EditMode.Off)

    private val _favoritesSearchKeywordFlow = MutableStateFlow<String?>(null)

    /**
     * transformLatest cancels the previous repository flow when a new keyword arrives, so only the
     * newest search's results reach the list; sharing stops five seconds after the last collector
     * leaves.
     */
    val favoritesFlow: StateFlow<List<FavoritesEntity>> = _favoritesSearchKeywordFlow
        .transformLatest {
            emitAll(favoritesRepository.favorites(it))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )

    val favoritesCountFlow = favoritesFlow.map { it.size }

    /**
     * Nothing in this class adds to or clears this set.
     */
    val selectedFavoritesIds = HashSet<Int>()

    fun getAllFavoritesId(): Set<Int> {
        return favoritesFlow.value.map { it.id }.toSet()
    }

    fun isAllSelected(): Boolean {
        val all = getAllFavoritesId()
        // Only sizes are compared, so with 3 favorites and 3 selected ids this is true, while an
        // empty list with nothing selected gives false.
        return all.size == selectedFavoritesIds.size && selectedFavoritesIds.isNotEmpty()
    }

    fun toggleFavoriteEditMode() {
        favoritesEditMode.update {
            when (it) {
                EditMode.On -> {
                    EditMode.Off
                }

                EditMode.Off -> {
                    EditMode.On
                }
            }
        }
    }

    fun deleteFavorites() {
        viewModelScope.launch {
            // The selection is not cleared after deleting.
            favoritesRepository.deleteByIds(*selectedFavoritesIds.toIntArray())
        }
    }

    fun searchFavorites(keyword: String?) {
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one, so repeating the same keyword does
            // not rerun the query.
            _favoritesSearchKeywordFlow.emit(keyword)
        }
    }
}
