/*
 * Robolectric tests drive the custom search engine screen, the shortcut picker and the favorites
 * and history lists. Most tests seed rows through repositories taken from Koin, then launch an
 * activity. They wait on the main looper with awaitUi or awaitMain, find rows by their shown text,
 * tap them, and then check the repositories. The favorites and history tests share one exercise
 * routine that runs the same steps on either tab. After each test the user data store is cleared.
 */
package com.mivovex.android.rocketbrowser.lists

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.repo.favorites.FavoritesRepository
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.login.LoginRepository
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesFragment
import com.mivovex.android.rocketbrowser.ui.favorites.HistoryFragment
import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineActivity
import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import com.mivovex.android.utils.formatHumanReadableDay
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ListScreensTest : AppTestBase() {

    @After
    fun logOut() = settle().run { io { get<UserDataStore>().clearAll() } } // this test's server and its token end with the test

    /**
     * Seeds two favorites and two history entries. The favorites test keeps "Android" and deletes
     * "Kotlin", and the history test keeps "Wiki" and deletes "Example". The shortcut test adds
     * "Kotlin" and "Example".
     */
    private fun seed() = io {
        get<FavoritesRepository>().favoriteLink("Kotlin", "https://kotlinlang.org/", null)
        get<FavoritesRepository>().favoriteLink("Android", "https://developer.android.com/", null)
        get<BrowserHistoryRepository>().addBrowserHistory("Example", "https://example.com/", null)
        get<BrowserHistoryRepository>().addBrowserHistory("Wiki", "https://www.wikipedia.org/", null)
    }

    @Test
    fun customSearchEngineScreenAddsAndCloses() {
        val screen = Robolectric.buildActivity(CustomSearchEngineActivity::class.java).setup().get()
        // The add item is found by its label, and tapping it must raise a toast whose text equals
        // this literal.
        screen.binding.topBar.text(app.getString(R.string.text_add))!!.performClick()
        assertEquals("添加", ShadowToast.getTextOfLatestToast())
        // The back button is found by id among all of the top bar's descendants, and tapping it
        // must finish the activity.
        screen.binding.topBar.views().first { it.id == R.id.qmui_topbar_item_left_back }.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shortcutPickerAddsLinksFavoritesAndHistory() {
        seed()
        // the app's start logs in as a guest against this test's server; if it could not, log in as it does
        val store = get<UserDataStore>()
        // runCatching turns a failed wait into a guest login. The next line waits again, so the
        // picker only opens once a token is stored.
        if (runCatching { awaitMain { store.tokenFlow().first() != null } }.isFailure) io { get<LoginRepository>().guestLogin() }
        awaitMain { store.tokenFlow().first() != null }
        val screen = Robolectric.buildActivity(ShortCutActivity::class.java).setup().get()
        val frags = screen.supportFragmentManager.fragments
        val links = frags.filterIsInstance<LinkShortCutFragment>().single()
        dumpRoot = links.binding.recyclerView
        // First waits for the adapter to have items, and reports the flow's value on timeout. The
        // row itself is awaited next, because text() only matches views that are shown.
        awaitUi({ links.viewModel.linkShortCutFlow.value }) { links.adapter.itemCount > 0 }
        awaitUi { links.binding.recyclerView.text("淘宝") != null }
        // Flattens the names across every category of the list, and name!! requires each name to
        // be set.
        val names = links.adapter.currentList.flatMap { c -> c.shortCutList.map { it.name!! } }
        assertTrue("淘宝" in names && "GitHub" in names)
        // The name list is the failure message, and none of these names may appear in the picker.
        assertFalse(names.toString(), names.any { "百度" in it || "京东" in it || "58" in it })

        // Reads the stored shortcut links again on each call, so it sees any add made before the
        // call.
        val added = { io { get<ShortCutRepository>().localShortCutEntriesFlow().first().map { it.link } } }
        // Looks up the row's add button afresh on each call, since the row may be rebound after a
        // click.
        val addLink = { name: String -> links.binding.recyclerView.text(name)!!.item().findViewById<View>(R.id.btn_add) }
        assertTrue(addLink("淘宝").isSelected) // on the home grid already: shown as added
        assertFalse(addLink("新浪新闻").isSelected)
        addLink("新浪新闻").performClick()
        awaitUi { addLink("新浪新闻").isSelected }
        assertTrue("https://news.sina.com.cn" in added())

        // The favorites and history pickers are checked the same way. The seeded row's button
        // changes from add to added, then it is disabled, and the URL is stored.
        for ((list, title, url) in listOf(
            Triple(frags.filterIsInstance<FavoritesShortCutFragment>().single().binding.recyclerView, "Kotlin", "https://kotlinlang.org/"),
            Triple(frags.filterIsInstance<HistoryShortCutFragment>().single().binding.recyclerView, "Example", "https://example.com/"),
        )) {
            awaitUi { list.text(title) != null }
            val add = { list.text(title)!!.item().findViewById<TextView>(R.id.btn_add) }
            assertEquals(app.getString(R.string.text_add), add().text.toString())
            add().performClick()
            awaitUi { add().text.toString() == app.getString(R.string.text_added) }
            assertFalse(add().isEnabled)
            assertTrue(url in added())
        }
    }

    /**
     * Opens the list through FavoritesActivity.start from a plain activity and replays the started
     * intent. In these tests position 0 is favorites and 1 is history.
     */
    private fun openList(position: Int): FavoritesActivity {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        FavoritesActivity.start(from, position)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
    }

    /** Search, select all, delete the selected, done, then open an item: the same on both tabs. */
    private fun FavoritesActivity.exercise(
        edit: android.widget.EditText, cancel: View, list: androidx.recyclerview.widget.RecyclerView,
        selectAll: CheckBox, delete: TextView, done: View, bar: View, keep: String, drop: String, keepUrl: String,
    ) {
        // Set so that a timeout message lists every view under this list.
        dumpRoot = list
        awaitUi { list.text(keep) != null && list.text(drop) != null }
        // The first three characters of keep, such as "And" for "Android", filter out the drop
        // row.
        edit.setText(keep.take(3))
        awaitUi { list.text(drop) == null && list.text(keep) != null }
        assertTrue(cancel.isShown)
        edit.text.delete(2, 3) // still text: the clear button stays
        assertTrue(cancel.isShown)
        cancel.performClick()
        awaitUi { list.text(drop) != null }
        assertFalse(cancel.isShown)

        val checkbox = { name: String -> list.text(name)!!.item().findViewById<CheckBox>(R.id.checkbox) }
        // Enters edit mode, where checkboxes and the action bar appear.
        binding.btnSetting.performClick()
        awaitUi { bar.isShown && checkbox(keep).isShown }
        list.text(keep)!!.item().performClick() // in edit mode a tap checks the item
        // The delete label carries the checked count, here one item.
        awaitUi { delete.text.toString() == "删除(1)" }
        done.performClick()
        awaitUi { !bar.isShown && !checkbox(keep).isShown }
        Thread.sleep(510)
        binding.btnSetting.performClick() // back in edit mode: what was checked before is not
        awaitUi { bar.isShown && checkbox(keep).isShown }
        assertFalse(checkbox(keep).isChecked)
        assertEquals(app.getString(R.string.text_delete), delete.text.toString())
        // The first tap checks both rows, giving a count of two. The second unchecks all of them
        // and restores the plain delete label.
        selectAll.performClick()
        awaitUi { delete.text.toString() == "删除(2)" }
        selectAll.performClick()
        awaitUi { delete.text.toString() == app.getString(R.string.text_delete) && !checkbox(keep).isChecked }
        // Only drop is checked, so deleting removes drop alone and leaves edit mode.
        list.text(drop)!!.item().performClick()
        awaitUi { delete.text.toString() == "删除(1)" }
        delete.performClick()
        awaitUi { list.text(drop) == null && !bar.isShown }
        Thread.sleep(510) // the setting button ignores a second tap within 0.5 s
        binding.btnSetting.performClick()
        awaitUi { bar.isShown }
        done.performClick()
        awaitUi { !bar.isShown }

        // Outside edit mode a tap closes the list and starts BrowserActivity with ACTION_VIEW and
        // the row's URL as data.
        list.text(keep)!!.item().performClick()
        assertTrue(isFinishing)
        val open = shadowOf(this).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, open.component?.className)
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(keepUrl, open.dataString)
    }

    @Test
    fun favoritesListSearchDeleteAndOpen() {
        seed()
        val screen = openList(0)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single()
        with(page.binding) {
            screen.exercise(editSearch, btnCancelSearch, recyclerView, btnSelectAll, btnDelete, btnDone, editActionBar,
                "Android", "Kotlin", "https://developer.android.com/")
        }
        // Only entries whose type is not 0 are compared, so exactly "Android" must be left after
        // "Kotlin" was deleted.
        assertEquals(listOf("Android"), io { get<FavoritesRepository>().allFavorites().first() }.filter { it.type != 0 }.map { it.title })
    }

    @Test
    fun historyOpensOnItsTabGroupedByDay() {
        seed()
        val screen = openList(1)
        // Position 1 must land on the second pager page.
        assertEquals(1, screen.binding.viewPager.currentItem)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        awaitUi { page.binding.recyclerView.text("Wiki") != null }
        // The day header built from the current time must be the list's first child, above the
        // seeded rows.
        val day = page.binding.recyclerView.text(formatHumanReadableDay(System.currentTimeMillis()))
        assertTrue(day != null && page.binding.recyclerView.indexOfChild(day.item()) == 0)
        with(page.binding) {
            screen.exercise(editSearch, btnCancelSearch, recyclerView, btnSelectAll, btnDelete, btnDone, editActionBar,
                "Wiki", "Example", "https://www.wikipedia.org/")
        }
        // The deleted "Example" entry must also be gone from stored history, not only from the
        // list.
        assertNull(io { get<BrowserHistoryRepository>().allBrowserHistory().first() }.find { it.title == "Example" })
    }
}
