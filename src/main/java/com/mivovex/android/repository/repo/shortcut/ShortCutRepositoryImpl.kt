/*
 * Implements a shortcut repository that pairs remote calls on ShortCutService with writes to the
 * local Room cache. Each suspend method gives ResultFlowTransformer.asResult a network call, a
 * success step and a transformer closure. Most success steps run inside database.withTransaction,
 * so their cache writes commit or roll back as one unit. loadShortCuts instead returns a flow that
 * asBoundedResultFlow builds from the DAO's cached list and a network load.
 */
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

/**
 * All four dependencies come from Koin through KoinComponent, so the Koin container must provide
 * them before any method runs.
 */
class ShortCutRepositoryImpl : ShortCutRepository, KoinComponent {

    /**
     * Resolved lazily by inject() on first access, as are the three fields below.
     */
    val shortCutDao : ShortCutDao by inject()

    val database : CacheDatabase by inject()

    val shortCutService : ShortCutService by inject()

    val transformer : ResultFlowTransformer by inject()

    /**
     * Always passes 1 as the second argument to addShortCut, and hands shortCutId to the
     * transaction step along with the response.
     */
    override suspend fun addLinkShortCut(shortCutId: Int): Result<Unit> =
        transformer.asResult(
            networkCall = { shortCutService.addShortCut(shortCutId, 1) },
            successCall = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplAddLinkShortCutClosure3x1(this, response, shortCutId)
                )
            },
            transformer = ShortCutRepositoryImplAddLinkShortCutClosure4
        )

    override suspend fun addHistoryShortCut(
        name: String,
        link: String,
        icon: String,
        isRoot: Boolean
    ): Result<Unit> {
        // Unlike addLinkShortCut, the network call is a prebuilt closure that captures isRoot and
        // the entry fields, and the transaction step gets the link along with the response.
        return transformer.asResult(
            networkCall = ShortCutRepositoryImplAddHistoryShortCutClosure2(isRoot, this, name, link, icon),
            successCall = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplAddHistoryShortCutClosure3x1(this, response, link)
                )
            },
            transformer = ShortCutRepositoryImplAddHistoryShortCutClosure4
        )
    }

    override suspend fun addFavoriteShortCut(
        name: String,
        link: String,
        icon: String,
        isRoot: Boolean
    ): Result<Unit> {
        // Same shape as addHistoryShortCut, except that the transaction step gets only the
        // response and not the link.
        return transformer.asResult(
            networkCall = ShortCutRepositoryImplAddFavoriteShortCutClosure2(isRoot, this, name, link, icon),
            successCall = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplAddFavoriteShortCutClosure3x1(this, response)
                )
            },
            transformer = ShortCutRepositoryImplAddFavoriteShortCutClosure4
        )
    }

    /**
     * The local delete is a single DAO call made as the success step, without withTransaction.
     */
    override suspend fun deleteShortCutEntry(shortCutId: Int): Result<Unit> =
        transformer.asResult(
            networkCall = { shortCutService.deleteShortCut(shortCutId) },
            successCall = { shortCutDao.deleteShortCutEntry(shortCutId) },
            transformer = ShortCutRepositoryImplDeleteShortCutEntryClosure4
        )

    /**
     * Unlike the other calls, no transformer is passed; the response is written inside a
     * transaction.
     */
    override fun loadShortCuts(): Flow<Result<List<ShortCutUIData>>> =
        transformer.asBoundedResultFlow(
            cacheFlow = { shortCutDao.shortCutListFlow() },
            networkCall = { shortCutService.loadAllShortCuts() },
            successCall = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplLoadShortCutsClosure3x1(response, this)
                )
            }
        )

    /**
     * Returns no entries, only the outcome; callers read the stored rows through
     * localShortCutEntriesFlow.
     */
    override suspend fun loadShortCutEntries(): Result<Unit> =
        transformer.asResult(
            networkCall = { shortCutService.loadAllShortCutEntry() },
            successCall = { response ->
                database.withTransaction(
                    ShortCutRepositoryImplLoadShortCutEntriesClosure3x1(response, this)
                )
            },
            transformer = ShortCutRepositoryImplLoadShortCutEntriesClosure4
        )

    /**
     * Reads straight from the DAO with no network call, so it emits only what earlier loads have
     * stored.
     */
    override fun localShortCutEntriesFlow(): Flow<List<ShortCutEntryEntity>> =
        shortCutDao.shortCutEntriesFlow()

    // A blank url checks the root entries only
    override suspend fun isItemAdded(type: Int, url: String?): Boolean = (
            if(url.isNullOrBlank()) shortCutDao.getRootEntryCount(type) else shortCutDao.getEntryCount(
                type = type,
                url = url
            )
            ) > 0
}
