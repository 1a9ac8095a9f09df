/*
 * Holds the current page URL in a state flow and turns it into a live favorite flag by switching
 * to the repository's check for each new URL; favorite and unFavorite act on the last URL set, so
 * they do nothing before updateCurrentUrl.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model to track the favorite status of the current url
 */
class FavoriteStateViewModel : ViewModel(), KoinComponent {

    private val favoritesRepository: FavoritesRepository by inject()

    private val currentUrlFlow = MutableStateFlow<String?>(null)

    /**
     * flatMapLatest drops the previous URL's query when a new one arrives; a null or blank URL
     * yields false without querying the repository.
     */
    val favoriteState: Flow<Boolean> = currentUrlFlow.flatMapLatest { url ->
        url.takeUnless { it.isNullOrBlank() }
            ?.let { nonBlankUrl ->
                favoritesRepository.checkUrlFavorite(nonBlankUrl)
            } ?: flowOf(false)
    }

    fun updateCurrentUrl(url: String) {
        viewModelScope.launch {
            // A StateFlow ignores a value equal to its current one, so re-sending the same URL
            // does not restart the query.
            currentUrlFlow.emit(url)
        }
    }

    fun unFavorite() {
        viewModelScope.launch {
            currentUrlFlow.value?.let { url ->
                favoritesRepository.deleteByUrl(url)
            }
        }
    }

    fun favorite(title: String, favicon: Bitmap?) {
        viewModelScope.launch {
            currentUrlFlow.value?.let { url ->
                favoritesRepository.favoriteLink(title, url, favicon)
            }
        }
    }

}
