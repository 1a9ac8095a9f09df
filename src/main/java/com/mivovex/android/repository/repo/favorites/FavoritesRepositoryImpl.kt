/*
 * Stores browser favorites through an injected DAO, turning favicon bitmaps into Base64 text
 * before saving and returning queries as Flows. init seeds a root entry with a fixed id and title.
 */
package com.mivovex.android.repository.repo.favorites

import android.graphics.Bitmap
import com.mivovex.android.repository.db.dao.FavoritesDao
import com.mivovex.android.repository.db.entity.FavoritesEntity
import com.mivovex.android.utils.BitmapUtils
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoritesRepositoryImpl : FavoritesRepository, KoinComponent {

    val favoritesDao: FavoritesDao by inject()

    override suspend fun init() {
        favoritesDao.addFavorites(
            FavoritesEntity(
                id = FavoritesEntity.FAVORITE_ROOT_ID,
                type = FavoritesEntity.TYPE_ROOT,
                title = "收藏夹",
                addDate = Date(),
                url = "收藏夹"
            )
        )
    }

    /**
     * Saves a link as type 2. A null title becomes empty text, a null favicon leaves icon null,
     * and url is passed through as given.
     */
    override suspend fun favoriteLink(title: String?, url: String?, favicon: Bitmap?) {
        favoritesDao.addFavorites(
            FavoritesEntity(
                type = 2,
                title = title.orEmpty(),
                addDate = Date(),
                icon = favicon?.let { BitmapUtils.bitmapToBase64(it) },
                url = url
            )
        )
    }

    override fun allFavorites(): Flow<List<FavoritesEntity>> =
        favoritesDao.allFavorites()

    /**
     * A null or blank keyword uses the unfiltered query; otherwise the keyword is wrapped in % on
     * both sides, so "news" becomes "%news%".
     */
    override fun favorites(keyword: String?): Flow<List<FavoritesEntity>> =
        if (keyword.isNullOrBlank()) {
            favoritesDao.favorites()
        } else {
            favoritesDao.favorites("%$keyword%")
        }

    /**
     * Any count above zero yields true, so duplicate rows for one url still report it as saved.
     */
    override fun checkUrlFavorite(url: String): Flow<Boolean> =
        favoritesDao.favoriteCount(url).map { it > 0 }

    override suspend fun deleteByIds(vararg ids: Int) {
        favoritesDao.deleteByIds(ids)
    }

    override suspend fun deleteByUrl(url: String?) {
        favoritesDao.deleteByUrl(url)
    }

    /**
     * A null favicon sends a null icon value.
     */
    override suspend fun updateFavicon(url: String?, favicon: Bitmap?) {
        favoritesDao.updateFavicon(favicon?.let { BitmapUtils.bitmapToBase64(it) }, url)
    }

}
