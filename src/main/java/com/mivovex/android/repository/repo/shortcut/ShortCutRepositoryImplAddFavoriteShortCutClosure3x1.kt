/*
 * Suspendable action that saves a shortcut from a service response into the local database as a
 * favorite, with a sort order above the current highest.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

class ShortCutRepositoryImplAddFavoriteShortCutClosure3x1(
    private val repository: ShortCutRepositoryImpl,
    private val response: ApiResponse<ShortCutEntry>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // With no stored entries the max is null, so the new entry gets order 1; with a max of 4
        // it gets 5.
        val maxOrder = repository.shortCutDao.getMaxShortCutEntrySortOrder()
        repository.shortCutDao.upsertShortCutEntry(
            ShortCutEntryEntity(
                response.data.id,
                ShortCutEntryEntity.TYPE_FAVORITE,
                response.data.icon,
                response.data.fixedName,
                response.data.link,
                (maxOrder ?: 0) + 1,
                response.data.isRoot
            )
        )
    }
}
