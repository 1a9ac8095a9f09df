/*
 * Exercises the Koin-supplied stores that hold a user's local data: search history, favorites,
 * browsing history and the flags in AppDataStore. Each check reads the current state with first()
 * on a repository flow. runBlocking keeps the suspend calls in order, so every assertion sees the
 * data as the preceding call left it.
 */
package com.mivovex.android.repository

import android.graphics.Bitmap
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.utils.BitmapUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.inject

class UserDataTest : RepositoryTestBase() {
    private val searchRepository: SearchRepository by inject()
    private val favoritesRepository: FavoritesRepository by inject()
    private val historyRepository: BrowserHistoryRepository by inject()
    private val appDataStore: AppDataStore by inject()
    private val settings: Settings by inject()
    /**
     * A 4×4 bitmap serves as favicon; its width of 4 later shows that an icon survived storage and
     * reading back.
     */
    private val icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Test
    fun searchHistoryIsRecordedNewestFirstAndCleared() = runBlocking {
        searchRepository.saveSearchHistory("kotlin")
        // The 5 ms pauses give each save a distinct moment, so the newest-first order the test
        // expects has no ties.
        Thread.sleep(5)
        searchRepository.saveSearchHistory("room")
        Thread.sleep(5)
        searchRepository.saveSearchHistory("kotlin")
        // Saving "kotlin" again leaves one entry, moved to the front: the list reads kotlin, room
        // and not kotlin, room, kotlin.
        val list = searchRepository.searchList().first()
        assertEquals(listOf("kotlin", "room"), list.map { it.key })
        // list[1] is "room", so this one deletion leaves only "kotlin".
        searchRepository.deleteSearchHistory(list[1])
        assertEquals(listOf("kotlin"), searchRepository.searchList().first().map { it.key })
        searchRepository.deleteAllSearchHistory()
        assertTrue(searchRepository.searchList().first().isEmpty())
    }

    @Test
    fun favoritesAreAddedSearchedGivenIconsAndDeleted() = runBlocking {
        settings.init()
        favoritesRepository.favoriteLink("Kotlin", "https://kotlinlang.org/", null)
        favoritesRepository.favoriteLink("Room", "https://developer.android.com/room", icon)
        // Room was added second and comes first, so favorites(null) lists every entry newest
        // first.
        assertEquals(listOf("Room", "Kotlin"), favoritesRepository.favorites(null).first().map { it.title })
        // The query "kotlin" keeps only the Kotlin entry; neither Room's title nor its URL
        // contains it.
        assertEquals(listOf("Kotlin"), favoritesRepository.favorites("kotlin").first().map { it.title })
        assertTrue(favoritesRepository.checkUrlFavorite("https://kotlinlang.org/").first())
        favoritesRepository.updateFavicon("https://kotlinlang.org/", icon)
        val kotlin = favoritesRepository.favorites("kotlin").first().single()
        // The stored icon is a Base64 string; decoding it to a 4-pixel-wide bitmap shows that
        // updateFavicon replaced the null icon.
        assertEquals(4, BitmapUtils.base64ToBitmap(kotlin.icon!!).width)
        favoritesRepository.deleteByIds(kotlin.id)
        favoritesRepository.deleteByUrl("https://developer.android.com/room")
        assertTrue(favoritesRepository.favorites(null).first().isEmpty())
        // Once deleted by id, the URL no longer counts as a favorite.
        assertFalse(favoritesRepository.checkUrlFavorite("https://kotlinlang.org/").first())
    }

    @Test
    fun browsingHistoryIsListedSearchedAndClearedKeepingTheRoot() = runBlocking {
        settings.init()
        historyRepository.addBrowserHistory("Kotlin", "https://kotlinlang.org/", null)
        Thread.sleep(5)
        historyRepository.addBrowserHistory("Room", "https://developer.android.com/room", null)
        historyRepository.updateFavicon("https://kotlinlang.org/", icon)
        val list = historyRepository.browserHistoryList(null).first()
        assertEquals(listOf("Room", "Kotlin"), list.map { it.title })
        // list[1] is Kotlin, added without an icon; the later updateFavicon gave it one.
        assertNotNull(list[1].icon)
        assertEquals(listOf("Room"), historyRepository.browserHistoryList("room").first().map { it.title })
        // list[0] is Room, the newest entry.
        historyRepository.deleteByIds(intArrayOf(list[0].id))
        assertEquals(listOf("Kotlin"), historyRepository.browserHistoryList(null).first().map { it.title })
        historyRepository.clearAllHistory()
        assertTrue(historyRepository.browserHistoryList(null).first().isEmpty())
        assertEquals(1, historyRepository.allBrowserHistory().first().size) // the root row stays
    }

    @Test
    fun appFlagsPrivacyDeviceIdAndAdBlockEntry() = runBlocking {
        // Privacy agreement is written false, then true, and each read must follow the latest
        // write.
        appDataStore.updatePrivacyAgree(false)
        assertFalse(appDataStore.isPrivacyAgree())
        appDataStore.updatePrivacyAgree(true)
        assertTrue(appDataStore.isPrivacyAgree())
        // Two calls must return the same device id.
        val deviceId = appDataStore.getDeviceId()
        assertEquals(deviceId, appDataStore.getDeviceId())
        appDataStore.updateBlockAdTime()
        assertFalse(appDataStore.showAdBlockEntry().first())
    }
}
