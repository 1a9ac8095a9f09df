/*
 * Suspendable action that saves a shortcut from a service response into the local database as
 * history, ordered after the current highest.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

class ShortCutRepositoryImplAddHistoryShortCutClosure3x1(
    private val repository: ShortCutRepositoryImpl,
    private val response: ApiResponse<ShortCutEntry>,
    private val link: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null max from an empty table gives order 1; a max of 7 gives 8.
        val maxOrder = repository.shortCutDao.getMaxShortCutEntrySortOrder()
        // The stored link comes from the constructor, not from response.data.link as in the
        // favorite version.
        repository.shortCutDao.upsertShortCutEntry(
            ShortCutEntryEntity(
                response.data.id,
                ShortCutEntryEntity.TYPE_HISTORY,
                response.data.icon,
                response.data.fixedName,
                link,
                (maxOrder ?: 0) + 1,
                response.data.isRoot
            )
        )
    }
}
