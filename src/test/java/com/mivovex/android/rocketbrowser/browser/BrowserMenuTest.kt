/*
 * Drives the browser's bottom-sheet menu on top of BrowserTestBase's startBrowser, openPage and
 * clickMenu helpers. One test follows each navigating item to the activity it starts, including
 * the file explorer's permission round trip. It then runs refresh, clear cache and exit, checking
 * every store the clear-cache sheet empties. The other test toggles setting items and waits for
 * their effect on the web view, the view model or the activity. Within a test all steps share one
 * activity and web view, so each step relies on the state the step before it left.
 */
package com.mivovex.android.rocketbrowser.browser

import android.Manifest
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.repo.history.BrowserHistoryRepository
import com.mivovex.android.repository.repo.search.SearchRepository
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

class BrowserMenuTest : BrowserTestBase() {

    /**
     * Consumes the next intent the activity started and returns its target class name. The !!
     * fails when nothing is queued or the intent has no explicit component. Each call takes one
     * intent, so it must follow exactly one start.
     */
    private fun started() = shadowOf(activity).nextStartedActivity.component!!.className

    /**
     * Opens the menu afresh, which sleeps past the click throttle, and clicks the user name. Where
     * that leads depends on whether the stored login is a guest.
     */
    private fun clickUser() = menu().findViewById<View>(R.id.user_name)!!.performClick()

    /**
     * The shadow stands in for the geolocation store, so the clear-cache step below can both seed
     * it and read it back.
     */
    @Test
    @Config(shadows = [ShadowGeolocationPermissions::class])
    fun menuItemsReachTheirScreens() {
        startBrowser()
        openPage("https://example.com/")
        clickMenu(R.string.menu_item_favorites)
        assertEquals(FavoritesActivity::class.java.name, started())
        menu().findViewById<View>(R.id.btn_setting)!!.performClick()
        assertEquals(SettingActivity::class.java.name, started())
        // With no saved login, the user name leads to registration.
        clickUser()
        assertEquals(RegisterActivity::class.java.name, started())
        // a logged-in user reaches the user page
        io { get<UserDataStore>().saveLoginResponse(LoginResponse(7, nickname = "Bob", token = "t"), false) }
        // The login is written on IO and the activity's cached user info updates later. Clicking
        // before isGuest flips would still reach registration.
        await("logged in") { activity.userInfoCache?.isGuest == false }
        clickUser()
        assertEquals(UserInfoActivity::class.java.name, started())
        // file explorer: permission request, then the explorer
        clickMenu(R.string.menu_item_explorer)
        // The explorer item first asks for runtime permissions, and the request is read back from
        // the shadow instead of being answered in a dialog.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        ShadowEnvironment.addExternalDir("sdcard") // the device's shared storage
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE) // all-files access already given
        // An IntArray of zeros holds only PERMISSION_GRANTED, so every requested permission is
        // reported granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // Advances fake main-looper time by 600 ms so the delayed work after the grant runs before
        // the started intent is read.
        idle(600)
        assertEquals(ExplorerMainActivity::class.java.name, started())
        // refresh, clear cache (all five choices), exit
        clickMenu(R.string.menu_item_refresh)
        // The count is one because openPage loads the page and does not reload it.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        val history = get<BrowserHistoryRepository>()
        val search = get<SearchRepository>()
        // Seeds a search entry and waits for the visit to reach history, so each store holds
        // something for the clear step to remove.
        io { search.saveSearchHistory("kotlin") }
        await("page in history") { history.allBrowserHistory().first().any { it.url == "https://example.com/" } }
        CookieManager.getInstance().setCookie("https://example.com/", "a=b")
        GeolocationPermissions.getInstance().allow("https://example.com")
        clickMenu(R.string.menu_item_clear_cache)
        val sheet = latestDialogView()
        val rv = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        // The sheet's list gets no layout pass of its own here, so it is measured 1080 wide and at
        // most 1920 tall, then laid out by hand. Only after that do its five rows exist as
        // children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        assertEquals(5, rv.childCount)
        // Each checkbox is clicked once so that all five choices are ticked before sure is
        // pressed. The waits and asserts after it cover history, search, cookies and geolocation.
        for (i in 0 until rv.childCount) rv.getChildAt(i).findViewById<CheckBox>(R.id.checkbox).performClick()
        sheet.findViewById<View>(R.id.btn_sure).performClick()
        await("history and search history cleared") {
            history.allBrowserHistory().first().none { it.url == "https://example.com/" } && search.searchList().first().isEmpty()
        }
        assertNull(CookieManager.getInstance().getCookie("https://example.com/"))
        assertTrue(ShadowGeolocationPermissions.allowed.isEmpty())
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        clickMenu(R.string.menu_item_exit)
        // The exit item finishes the browser activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuSettingsChangeTheWebView() {
        startBrowser()
        openPage("https://example.com/")
        // dark mode: stored; the web view's force-dark needs a WebView feature Robolectric has not (updateDarkMode skips it)
        clickMenu(R.string.menu_item_dark_mode)
        // the sheet's title reads the same as the item: click the item
        (latestDialogView().findTexts(app.getString(R.string.dark_mode_force_dark)).last().parent as View).performClick()
        latestDialogView().findViewById<View>(R.id.btn_sure).performClick()
        // The mode is written asynchronously after the sure click, so it is polled through the
        // view model.
        await("dark mode stored") { activity.viewModel.getCurrentDarkMode() == 1 }
        // no-image mode, then off again
        clickMenu(R.string.menu_item_no_image)
        // Turning no-image mode on goes through a confirm sheet. The second click turns it off
        // without a sheet and ends with a toast.
        latestDialogView().findViewById<View>(R.id.btn_sure).performClick()
        await("images blocked") { webView.settings.blockNetworkImage }
        clickMenu(R.string.menu_item_no_image)
        await("images back") { !webView.settings.blockNetworkImage }
        assertEquals("已关闭无图模式", ShadowToast.getTextOfLatestToast())
        // user agent
        val ua = activity.viewModel.userAgentList().first { !it.preferred }
        clickMenu(R.string.menu_item_ua)
        // The text view's parent, the row, is clicked, not the text itself.
        latestDialogView().findText(ua.name)!!.let { (it.parent as View).performClick() }
        await("user agent") { webView.settings.userAgentString == ua.content }
        // font size
        clickMenu(R.string.menu_item_font)
        (ShadowDialog.getLatestDialog() as FontSizeBottomSheet).binding.btnFontIncrease.performClick()
        // A single press of the increase button must bring textZoom to 120.
        await("text zoom") { webView.settings.textZoom == 120 }
        // collect, privacy mode and lock portrait toggles
        clickMenu(R.string.menu_item_collect)
        // Collecting from the menu shows as the selected collect button in the tab's title bar.
        await("collected") { tab.binding.btnCollect.isSelected }
        clickMenu(R.string.menu_item_privacy_mode)
        await("privacy mode") { activity.viewModel.currentPrivacyMode() }
        clickMenu(R.string.menu_item_lock_portrait)
        await("portrait") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        // None of these toggles may close the screen.
        assertFalse(activity.isFinishing)
    }
}
