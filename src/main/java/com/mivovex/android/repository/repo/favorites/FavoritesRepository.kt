/*
 * Defines storage for favorite links: suspend functions change the saved links, while the
 * functions that return a Flow let callers observe the list or one URL's status.
 */
package com.mivovex.android.repository.repo.favorites

import android.graphics.Bitmap
import com.mivovex.android.repository.db.entity.FavoritesEntity
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {

    suspend fun init()

    suspend fun favoriteLink(title: String?, url: String?, favicon: Bitmap?)

    fun allFavorites(): Flow<List<FavoritesEntity>>

    fun favorites(keyword: String?): Flow<List<FavoritesEntity>>

    /**
     * Emits whether the given URL is currently saved as a favorite.
     */
    fun checkUrlFavorite(url: String): Flow<Boolean>

    suspend fun deleteByIds(vararg ids: Int)

    suspend fun deleteByUrl(url: String?)

    suspend fun updateFavicon(url: String?, favicon: Bitmap?)

}
