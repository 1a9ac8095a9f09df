package com.mivovex.android.rocketbrowser.lists

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.util.MMKVUtil
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Depth-first and lazy, with the root itself first; searches stop at the first match.
 */
fun View.views(): Sequence<View> = sequence {
    yield(this@views)
    if (this@views is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).views())
}

/** The shown view whose text is [t]. */
fun View.text(t: String): View? = views().firstOrNull { it is TextView && it.isShown && it.text.toString() == t }

/** The list item (view holder root) holding this view. */
fun View.item(): View {
    // Climbs until the direct child of a RecyclerView; a view outside any RecyclerView ends in a
    // failed cast.
    var v = this
    while (v.parent !is RecyclerView) v = v.parent as View
    return v
}

/** Lets the main looper (frames, animations, Room's callbacks) run until [cond] holds on the main thread. */
var dumpRoot: View? = null
/**
 * Waits at most 10 s of wall time; on timeout the message holds [what] and a dump of every view
 * under dumpRoot.
 */
fun awaitUi(what: () -> Any? = { null }, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out " + what() + dumpRoot?.views()?.map { "${it.javaClass.simpleName}:${(it as? TextView)?.text}:${it.isShown}:${it.width}x${it.height}" }?.toList() }
        // Advances the main looper's clock by 50 ms of scheduled work per round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Gives background threads real time to post their results.
        Thread.sleep(5)
    }
}

class SearchPageTest : AppTestBase() {
    lateinit var controller: ActivityController<BrowserActivity>
    val browser get() = controller.get()
    val repo get() = get<SearchRepository>()
    /**
     * Fails unless a current tab exists; openBrowser waits for one.
     */
    val tab get() = browser.tabViewModel.currentTab!!.fragment as BrowserFragment

    private fun openBrowser() {
        // Saved before the activity is built, so its start sees the agreement accepted.
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        controller = Robolectric.buildActivity(BrowserActivity::class.java, Intent(app, BrowserActivity::class.java)).setup()
        awaitMain { browser.tabViewModel.tabList.size == 1 }
    }

    private fun openSearch(fromHome: Boolean): SearchFragment {
        Thread.sleep(510) // the home page's buttons ignore a second tap within 0.5 s
        (if (fromHome) tab.binding.btnSearch else tab.binding.textSearch).performClick()
        // Clicks post work, so the search page shows up in the full-screen container only after
        // the looper runs.
        awaitUi { browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is SearchFragment }
        return browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as SearchFragment
    }

    /**
     * The search the page asked the browser for. Delivering it (onNewIntent) would load the page in a new
     * RocketWebView, whose dark-mode setup throws under Robolectric (see the report); so the browser's first step
     * for "RBSearch", closing the search page, is taken here and the intent itself is checked.
     */
    private fun searched(fromHome: Boolean = true): String {
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        assertEquals("RBSearch", intent.action)
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(fromHome, intent.getBooleanExtra("RBClearHistory", !fromHome))
        browser.hideSearchFragment()
        return intent.getStringExtra("query")!!
    }

    /**
     * The history row [t]. The history section can arrive after the recommendations are laid out; inserted above the
     * first row shown, it stays above the screen until the list is scrolled up, as a user does.
     */
    private fun SearchFragment.history(t: String): View? = binding.recyclerView.run { scrollToPosition(0); text(t) }

    /**
     * Reads stored keys from the repository, not from what the screen shows.
     */
    private fun SearchFragment.history(): List<String> = io { repo.searchList().first().map { it.key } }

    @Test
    fun engineSwitchAndSearchHistory() {
        openBrowser()
        var page = openSearch(true)
        // An empty field must start no search at all.
        page.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH) // empty: nothing happens
        assertNull(shadowOf(browser).nextStartedActivity)

        // An engine that is not the preferred one, so the switch is observable.
        val other = io { repo.searchEngines().first() }.first { !it.preferred }
        // one CI run saw the sheet close by itself before its rows were tapped: the user taps the icon again
        (1..3).firstNotNullOf {
            if (it > 1) Thread.sleep(510) // the icon ignores a second tap within 0.5 s
            page.binding.imageSearchEngine.performClick()
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            // Stops waiting when the sheet is gone, so the next attempt can open it again.
            awaitUi { !sheet.isShown || sheet.text(other.name) != null }
            sheet.text(other.name)
        }.item().performClick()
        // The choice is saved asynchronously; the search below must use the saved engine.
        awaitMain { repo.currentSearchEngine().first()?.id == other.id }

        page.binding.editSearch.setText("kotlin")
        page.binding.btnSearch.performClick()
        assertEquals("kotlin", searched())
        // the browser builds the URL with the engine now saved
        assertEquals(other.getUrl("kotlin"), browser.viewModel.getCurrentSearchEngine()!!.getUrl("kotlin"))

        // history listed; a click searches again
        page = openSearch(true)
        awaitUi { page.history("kotlin") != null }
        page.binding.recyclerView.text("kotlin")!!.item().performClick()
        assertEquals("kotlin", searched())

        page = openSearch(true)
        page.binding.editSearch.setText("java")
        page.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("java", searched())
        // Sorted because only the stored keys matter here, not their order.
        assertEquals(listOf("java", "kotlin"), page.history().sorted())

        // long press: edit mode; delete one, then all
        page = openSearch(true)
        awaitUi { page.history("java") != null }
        page.binding.recyclerView.text("kotlin")!!.item().performLongClick()
        awaitUi { page.binding.recyclerView.text("kotlin")!!.item().findViewById<View>(R.id.btn_close).isShown }
        page.binding.recyclerView.text("kotlin")!!.item().findViewById<View>(R.id.btn_close).performClick()
        awaitUi { page.binding.recyclerView.text("kotlin") == null }
        assertEquals(listOf("java"), page.history())
        page.binding.recyclerView.text("全部删除")!!.performClick()
        awaitUi { page.binding.recyclerView.text("java") == null }
        assertEquals(emptyList<String>(), page.history())
    }

    @Test
    fun clipboardRecommendationsAndCurrentUrl() {
        openBrowser()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "https://example.com/a"))

        // from home: the clipboard URL comes first; using it clears the clipboard
        var page = openSearch(true)
        // The clipboard row must be the first child.
        awaitUi { page.binding.recyclerView.getChildAt(0)?.text("https://example.com/a") != null }
        page.binding.recyclerView.getChildAt(0).performClick()
        assertEquals("https://example.com/a", searched())
        // A cleared clipboard may show empty text or no clip; both count as empty.
        assertEquals("", clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: "")

        // recommendations (hot searches from the server) are listed and opened
        val recommend = io { kotlinx.coroutines.withTimeout(10_000) { repo.searchRecommendList().first { it.isNotEmpty() } } }.first()
        page = openSearch(true)
        awaitUi { page.binding.recyclerView.text(recommend.content) != null }
        assertNull(page.binding.recyclerView.text("https://example.com/a")) // clipboard was cleared
        page.binding.recyclerView.text(recommend.content)!!.item().performClick()
        assertEquals(recommend.url, searched())

        // from the title bar: the current page's row (a blank tab here: nothing loaded) with "copy", no clipboard row
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "https://example.com/b"))
        page = openSearch(false)
        // Opened from the title bar, the first row is the current page's row with its copy button.
        awaitUi { page.binding.recyclerView.getChildAt(0)?.text("复制") != null }
        assertNull(page.binding.recyclerView.text("https://example.com/b"))
        page.binding.recyclerView.text("复制")!!.performClick()
        // Copying a blank tab's address puts empty text on the clipboard, replacing the URL set
        // above.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast())
    }
}
