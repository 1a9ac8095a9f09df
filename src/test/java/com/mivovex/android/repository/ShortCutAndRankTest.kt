package com.mivovex.android.repository

import com.mivovex.android.repository.db.dao.ShortCutDao
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.repo.login.LoginRepository
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.koin.core.component.inject

class ShortCutAndRankTest : RepositoryTestBase() {
    private val shortCutRepository: ShortCutRepository by inject()
    private val searchRepository: SearchRepository by inject()

    private fun login() {
        val token = (io { get<LoginRepository>().guestLogin() } as Result.Success).data.token
        awaitMain { get<LoginRepository>().tokenFlow().first() == token }
    }

    @Test
    fun catalogueComesFromCacheThenServerAndIsStored() {
        val results = io {
            shortCutRepository.loadShortCuts().takeWhile { it !is Result.Success || it.data.isEmpty() }.toList()
        }
        assertTrue(results.first() is Result.Loading)
        val cached = io { get<ShortCutDao>().shortCutListFlow().first() }
        assertTrue(cached.isNotEmpty() && cached.all { it.shortCutList.isNotEmpty() })
        val again = io { shortCutRepository.loadShortCuts().take(2).toList() }
        assertEquals(cached, (again[1] as Result.Success).data)
    }

    @Test
    fun homeEntriesSyncAddAndDelete() {
        login()
        awaitMain { shortCutRepository.localShortCutEntriesFlow().first().isNotEmpty() }
        val synced = io { shortCutRepository.localShortCutEntriesFlow().first() }
        assertFalse(synced.any { it.name!!.contains("百度") || it.name!!.contains("京东") || it.name!!.contains("58") })

        io { shortCutRepository.loadShortCuts().take(2).toList() }
        awaitMain { get<ShortCutDao>().shortCutListFlow().first().isNotEmpty() }
        val link = io { get<ShortCutDao>().shortCutListFlow().first() }
            .flatMap { it.shortCutList }.first { !it.added && synced.none { e -> e.link == it.link } }
        assertTrue(io { shortCutRepository.addLinkShortCut(link.id) } is Result.Success)
        awaitMain { shortCutRepository.isItemAdded(1, link.link) }
        awaitMain { get<ShortCutDao>().shortCutListFlow().first().flatMap { it.shortCutList }.single { it.id == link.id }.added }

        io {
            assertFalse(shortCutRepository.isItemAdded(3, "https://kotlinlang.org/"))
            shortCutRepository.addHistoryShortCut("Kotlin", "https://kotlinlang.org/", "", false)
            shortCutRepository.addFavoriteShortCut("Room", "https://developer.android.com/room", "", false)
            shortCutRepository.addFavoriteShortCut("收藏夹", "收藏夹", "", true)
        }
        awaitMain {
            shortCutRepository.isItemAdded(3, "https://kotlinlang.org/") &&
                shortCutRepository.isItemAdded(2, "https://developer.android.com/room") &&
                shortCutRepository.isItemAdded(2, null)
        }
        val added = io { shortCutRepository.localShortCutEntriesFlow().first() }.first { it.link == "https://kotlinlang.org/" }
        assertTrue(io { shortCutRepository.deleteShortCutEntry(added.id) } is Result.Success)
        awaitMain { !shortCutRepository.isItemAdded(3, "https://kotlinlang.org/") }
    }

    @Test
    fun hotSearchRanksAreCachedPerSourceType() {
        io { searchRepository.loadHotSearch() }
        awaitMain { listOf(4, 5, 1, 2, 10).all { searchRepository.hotSearchList(it).first().isNotEmpty() } }
        val baidu = io { searchRepository.hotSearchList(4).first() }
        assertTrue(baidu.size <= 10 && baidu.all { it.sourceType == 4 })
        assertEquals(baidu.map { it.order }.sorted(), baidu.map { it.order })
        val recommend = io { searchRepository.searchRecommendList().first() }
        assertEquals(setOf(4, 5, 1), recommend.map { it.sourceType }.toSet())
    }
}
