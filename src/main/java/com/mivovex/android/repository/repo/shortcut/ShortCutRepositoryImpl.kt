package com.mivovex.android.repository.repo.shortcut

import androidx.room.withTransaction

import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.ShortCutDao
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.ShortCutService
import com.mivovex.android.repository.uidata.ShortCutUIData

import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ShortCutRepositoryImpl : ShortCutRepository, KoinComponent {

    val shortCutDao : ShortCutDao by inject()

    val database : CacheDatabase by inject()

    val shortCutService : ShortCutService by inject()

    val transformer : ResultFlowTransformer by inject()

    override suspend fun addLinkShortCut(shortCutId: Int): Result<Unit> =
        transformer.asResult(
            remoteFetch = { shortCutService.addShortCut(shortCutId, 1) },
            remoteSave = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplAddLinkShortCutClosure3x1(this, response, shortCutId)
                )
            },
            errorMessage = ShortCutRepositoryImplAddLinkShortCutClosure4
        )

    override suspend fun addHistoryShortCut(
        name: String,
        link: String,
        icon: String,
        isRoot: Boolean
    ): Result<Unit> {
        return transformer.asResult(
            remoteFetch = ShortCutRepositoryImplAddHistoryShortCutClosure2(isRoot, this, name, link, icon),
            remoteSave = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplAddHistoryShortCutClosure3x1(this, response, link)
                )
            },
            errorMessage = ShortCutRepositoryImplAddHistoryShortCutClosure4
        )
    }

    override suspend fun addFavoriteShortCut(
        name: String,
        link: String,
        icon: String,
        isRoot: Boolean
    ): Result<Unit> {
        return transformer.asResult(
            remoteFetch = ShortCutRepositoryImplAddFavoriteShortCutClosure2(isRoot, this, name, link, icon),
            remoteSave = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplAddFavoriteShortCutClosure3x1(this, response)
                )
            },
            errorMessage = ShortCutRepositoryImplAddFavoriteShortCutClosure4
        )
    }

    override suspend fun deleteShortCutEntry(shortCutId: Int): Result<Unit> =
        transformer.asResult(
            remoteFetch = { shortCutService.deleteShortCut(shortCutId) },
            remoteSave = { shortCutDao.deleteShortCutEntry(shortCutId) },
            errorMessage = ShortCutRepositoryImplDeleteShortCutEntryClosure4
        )

    override fun loadShortCuts(): Flow<Result<List<ShortCutUIData>>> =
        transformer.asBoundedResultFlow(
            localFetch = { shortCutDao.shortCutListFlow() },
            remoteFetch = { shortCutService.loadAllShortCuts() },
            remoteSave = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplLoadShortCutsClosure3x1(response, this)
                )
            }
        )

    override suspend fun loadShortCutEntries(): Result<Unit> =
        transformer.asResult(
            remoteFetch = { shortCutService.loadAllShortCutEntry() },
            remoteSave = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplLoadShortCutEntriesClosure3x1(response, this)
                )
            },
            errorMessage = ShortCutRepositoryImplLoadShortCutEntriesClosure4
        )

    override fun localShortCutEntriesFlow(): Flow<List<ShortCutEntryEntity>> =
        shortCutDao.shortCutEntriesFlow()

    // A blank title checks the root entries only
    override suspend fun isItemAdded(id: Int, title: String?): Boolean = (
            if(title.isNullOrBlank()) shortCutDao.getRootEntryCount(id) else shortCutDao.getEntryCount(
                id = id,
                title = title
            )
            ) > 0
}
