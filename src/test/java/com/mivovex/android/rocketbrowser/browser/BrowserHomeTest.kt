/*
 * Robolectric tests of the browser's home tab: the hot-search pager and marquees, the shortcut
 * grid, and the QR-scan entry. Each test starts the browser through BrowserTestBase. It then
 * compares what the views show with what SearchRepository or ShortCutRepository return, and
 * follows clicks to the URL the tab loads (lastUrl) or to the activity it starts. layout measures
 * a view so a RecyclerView has view holders to click, and texts gathers every TextView's text
 * below a view. logOut clears the user store after each test, so a login made in one test does not
 * carry into the next.
 */
package com.mivovex.android.rocketbrowser.browser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.repo.login.LoginRepository
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.ui.CodeScanActivity
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

class BrowserHomeTest : BrowserTestBase() {

    @After
    fun logOut() = settle().run { io { get<UserDataStore>().clearAll() } }

    /**
     * Measures at an exact width of 1080. The height is exact when the layout params give a
     * positive one; match_parent and wrap_content are negative, so they get AT_MOST 1920. The view
     * is then laid out at that size, so its children and view holders exist.
     */
    private fun layout(v: View) {
        val h = v.layoutParams?.height ?: 0
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            if (h > 0) View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) else View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeHotSearchMarqueesPagerItemsAndMore() {
        startBrowser()
        // looping pager: [5,4,1,5,4], 3 dots, starts on the first real page
        val vp = tab.binding.root.findViewById<ViewPager2>(R.id.hot_search_vp)
        val dots = tab.binding.root.findViewById<android.widget.LinearLayout>(R.id.hot_search_di)
        // Three real pages plus a copy at each end give 5 items. Dot i belongs to item i + 1, so
        // item 1 selects dot 0.
        assertEquals(5, vp.adapter!!.itemCount)
        assertEquals(3, dots.childCount)
        assertTrue(vp.currentItem in 1..3) // (it may have advanced already)
        assertTrue(dots.getChildAt(vp.currentItem - 1).isSelected)
        // Reads a rank list from the repository off the main thread; type is the list's source id.
        val ranks = { type: Int -> io { get<SearchRepository>().hotSearchList(type).first() } }
        // marquees: Baidu (4), Toutiao (5), Weibo (1), as the server stand-in ranks them
        awaitMain { tab.binding.marqueeView3.childCount > 0 && tab.binding.marqueeView1.childCount > 0 && tab.binding.marqueeView2.childCount > 0 }
        for ((view, type) in listOf(tab.binding.marqueeView1 to 4, tab.binding.marqueeView2 to 5, tab.binding.marqueeView3 to 1)) {
            val expected = ranks(type).map { it.content }
            assertTrue(expected.toString(), expected.isNotEmpty())
            // Each marquee must show every entry of its list, in the repository's order.
            assertEquals(expected, (0 until view.childCount).flatMap { texts(view.getChildAt(it)) })
        }
        assertTrue("今日天气" in ranks(4).map { it.content })

        val pages = { tab.childFragmentManager.fragments.filterIsInstance<HotSearchFragment>() }
        // One fragment per pager item, the two end copies included, and each must finish loading
        // before it is compared.
        awaitMain { pages().size == 5 && pages().all { it.mAdapter.data.isNotEmpty() } }
        // The end copies repeat types 4 and 5, which gives two of each.
        assertEquals(listOf(1, 4, 4, 5, 5), pages().map { it.mSourceType }.sorted())
        // Each page shows only the first six entries of its list.
        for (p in pages()) assertEquals(ranks(p.mSourceType).take(6).map { it.content }, p.mAdapter.data.map { it.content })
        // The third dot leads to item 3, the last real page.
        dots.getChildAt(2).performClick()
        idle()
        assertEquals(3, vp.currentItem)
        assertTrue(dots.getChildAt(2).isSelected && !dots.getChildAt(0).isSelected)
        dots.getChildAt(0).performClick()
        idle()
        // Dot 0 leads to item 1; the wait then covers the pager's own step on to item 2.
        awaitMain { vp.currentItem == 2 } // advances by itself every 5 s
        assertTrue(dots.getChildAt(1).isSelected)

        // a marquee item opens its URL in the current tab
        val first = ranks(4).first()
        tab.binding.marqueeView1.getChildAt(0).performClick()
        // The marquee click sends an intent with action RBSearch, which reaches the activity only
        // when it is delivered here; only then does the tab load the URL.
        val sent = deliverStartedIntent()
        assertEquals("RBSearch", sent.action)
        assertEquals(first.url, lastUrl())
        // a pager item opens its URL too
        activity.binding.btnHome.performClick()
        idle()
        val page = pages().first { it.mSourceType == 1 }
        val list = page.mBinding.recyclerView
        layout(list)
        // Position 1 is the list's second entry, so its URL is ranks(1)[1].
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        deliverStartedIntent()
        assertEquals(ranks(1)[1].url, lastUrl())

        // "more" opens the rank page: hotSearchUrl from app_config.properties + id + appClient
        val rankUrl = { id: Int -> "https://top.baidu.com/board?id=$id&appClient=100006" }
        tab.binding.btnMore1.performClick()
        assertEquals(rankUrl(4), lastUrl())
        tab.binding.textSource2.performClick()
        assertEquals(rankUrl(5), lastUrl())
        page.mBinding.title.performClick()
        assertEquals(rankUrl(1), lastUrl())
        // Opening a rank page switches the tab from its home view to the web view.
        assertTrue(tab.webViewVisible())
    }

    @Test
    fun homeShortcutGridOpensEditsDeletesAndAdds() {
        // a guest (logged in as the app's start does), with favourites and history roots on the server
        val store = get<UserDataStore>()
        // The app's own login may never settle in this test; runCatching ignores the wait's
        // failure, so the guest login below still runs.
        runCatching { awaitMain { store.tokenFlow().first() != null } } // the app's own start login settles first
        // The cast fails the test if the login did not succeed.
        val login = io { get<LoginRepository>().guestLogin() } as Result.Success
        // Waits until the store holds this login's token, so later server calls act for this
        // guest.
        awaitMain { store.tokenFlow().first() == login.data.token }
        val repo = get<ShortCutRepository>()
        // The flag marks the entry as a root; the root's name and URL are left empty.
        assertTrue(io { repo.addFavoriteShortCut("", "", "", true) } is Result.Success)
        assertTrue(io { repo.addHistoryShortCut("", "", "", true) } is Result.Success)
        // With the local table empty, the grid must reload its entries from the server.
        io { get<com.mivovex.android.repository.db.dao.ShortCutDao>().deleteShortCutEntries() } // the grid reloads from the server

        startBrowser()
        val adapter = tab.shortCutEntryAdapter
        val rv = tab.binding.recyclerView
        awaitMain { adapter.getDataCount() >= 8 }
        val entries = adapter.currentList
        val names = entries.map { it.name }
        assertTrue(names.toString(), "淘宝" in names && "爱奇艺" in names && entries.any { it.isFavoriteRoot() } && entries.any { it.isHistoryRoot() })
        assertFalse(names.toString(), names.any { it!!.contains("百度") || it.contains("京东") })
        // The grid has one more cell than entries: the add cell at the end.
        assertEquals(entries.size + 1, adapter.itemCount)
        // The grid is laid out again before each lookup, because its contents can change between
        // clicks.
        val cell = { i: Int -> layout(rv); rv.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(listOf(names[0]!!), texts(cell(0)))

        // open by type: a link loads, the roots open favourites / history
        val taobao = entries.indexOfFirst { it.name == "淘宝" }
        cell(taobao).performClick()
        assertEquals("https://www.taobao.com", lastUrl())
        // The favourites root opens FavoritesActivity on page 0 and the history root on page 1.
        for ((root, page) in listOf(entries.indexOfFirst { it.isFavoriteRoot() } to 0, entries.indexOfFirst { it.isHistoryRoot() } to 1)) {
            cell(root).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(FavoritesActivity::class.java.name, started.component!!.className)
            assertEquals(page, started.getIntExtra("selectedPosition", -1))
        }

        // long press → edit mode (remove buttons, snackbar) → delete on the server and in the DB
        assertTrue(cell(taobao).performLongClick())
        idle()
        assertTrue(tab.editSnackbar!!.isShown)
        val remove = cell(taobao).findViewById<View>(R.id.btn_remove)
        assertEquals(View.VISIBLE, remove.visibility)
        remove.performClick()
        awaitMain { adapter.currentList.none { it.name == "淘宝" } }
        assertTrue(io { repo.localShortCutEntriesFlow().first() }.none { it.name == "淘宝" })
        // A fresh server load must also lack the entry, so the delete reached the server and not
        // only the database.
        assertTrue(io { repo.loadShortCutEntries() } is Result.Success) // the server forgot it too
        assertTrue(io { repo.localShortCutEntriesFlow().first() }.none { it.name == "淘宝" })
        // back leaves edit mode
        activity.onBackPressed()
        idle()
        assertEquals(View.GONE, cell(0).findViewById<View>(R.id.btn_remove).visibility)

        // the add cell opens the shortcut picker
        idle(600)
        // The last adapter position is the add cell.
        cell(adapter.itemCount - 1).performClick()
        assertEquals(ShortCutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrScanAsksForCameraDecodesAndOpensTheUrl() {
        startBrowser()
        tab.binding.btnScan.performClick()
        idle()
        val explain = ShadowDialog.getLatestDialog()
        // An explanation dialog about the camera permission is shown while the permission is
        // requested.
        assertTrue(explain.isShowing && "相机权限" in texts(explain.window!!.decorView))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // 0 is PERMISSION_GRANTED; the result is handed to the activity as the system would do it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        idle(200)
        assertFalse(explain.isShowing)
        val scanIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CodeScanActivity::class.java.name, scanIntent.intent.component!!.className)

        // the scanner decodes a picked picture of a QR code
        val url = "https://example.com/qr?x=1"
        val png = java.io.File(app.cacheDir, "qr.png")
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(url, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300)
        val image = java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB)
        // Writes the ZXing bit matrix into a 300 by 300 RGB image: set modules black (0), the rest
        // white.
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // The picture is written with the JVM's ImageIO, since the test runs on a desktop JVM.
        javax.imageio.ImageIO.write(image, "png", png)
        val scanner = Robolectric.buildActivity(CodeScanActivity::class.java, scanIntent.intent).setup().get()
        scanner.binding.btnPickPhoto.performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        // Answers the scanner's picker with the PNG's file Uri, as a gallery pick would.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // A decoded picture ends the scanner and returns the text in scannedText.
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner).resultIntent
        assertEquals(url, result.getStringExtra("scannedText"))

        // the scanned URL opens in the browser
        shadowOf(activity).receiveResult(scanIntent.intent, shadowOf(scanner).resultCode, result)
        idle()
        // The browser opens the URL through a started intent, which is delivered before the URL is
        // checked.
        deliverStartedIntent()
        assertEquals(url, lastUrl())
    }
}
