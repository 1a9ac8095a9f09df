/*
 * Shared helpers for the Robolectric UI tests, plus tests of the settings screens: the hub's rows
 * and version text, the about screen, browser settings the browser must read back, and feedback.
 * The helpers drive the main looper's clock and wait out click throttles. They also find views by
 * their exact text and click the nearest clickable ancestor, so tests act on what is shown instead
 * of on ids.
 */
package com.mivovex.android.rocketbrowser.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import com.mivovex.android.rocketbrowser.ui.setting.AboutUsActivity
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Lets [ms] of main-looper time pass (tip dialogs, countdowns, click throttles). */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** onThrottleClick ignores a second click within 500 ms of wall-clock time. */
fun waitThrottle() = Thread.sleep(600)

/** The view showing [text] in this tree, or null. */
fun View.withText(text: String): View? = when {
    // Searches depth-first, and the first TextView whose whole text equals [text] wins, so a
    // partial match is never found.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Clicks the clickable view holding [text], as a finger on that label would. */
fun View.clickText(text: String) {
    var v: View = withText(text) ?: error("no \"$text\" shown")
    // A label is often plain text inside a clickable row, so the click goes to the nearest
    // clickable ancestor.
    while (!v.isClickable) v = v.parent as View
    v.performClick()
}

/** The latest dialog's views, once it has been drawn. */
fun latestDialogView(): View {
    // 50 ms of looper time lets a just-requested dialog show before its window is read.
    advance(50)
    return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }.window!!.decorView
}

/** The back button a QMUI top bar adds. */
fun View.topBarBack(): View = findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)

class SettingsTest : AppTestBase() {

    @Test
    fun settingsHubRowsOpenTheirScreensAndShowTheVersion() {
        val hub = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("V1.0.1", hub.findViewById<TextView>(R.id.version_tv).text.toString())
        assertEquals("渠道号:${Values.channelName}-${Values.code}", hub.binding.judaoTv.text.toString())
        // Clicks a row and returns the intent the hub started, consuming it.
        fun open(id: Int): Intent {
            hub.findViewById<View>(id).performClick()
            return shadowOf(hub).nextStartedActivity
        }
        // The terms row and the privacy row each open SimpleBrowserActivity on the URL that
        // PrivacyDialog supplies for it.
        for ((row, url) in listOf(R.id.protocol_any to PrivacyDialog.getServiceUrl(hub), R.id.privacy_any to PrivacyDialog.getPrivacyUrl(hub))) {
            val page = Robolectric.buildActivity(SimpleBrowserActivity::class.java, open(row)).setup().get()
            assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
        }
        assertEquals(FeedbackActivity::class.java.name, open(R.id.feedback_any).component?.className)
        // The service row opens a dialog in place instead of a screen; the dialog is dismissed
        // before the back row is tried.
        hub.findViewById<View>(R.id.service_any).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        hub.findViewById<View>(R.id.back_any).performClick()
        assertTrue(hub.isFinishing)
    }

    @Test
    fun aboutUsShowsVersionAndChannel() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("1.0.1", about.binding.textVersion.text.toString())
        assertEquals("${Values.channelName}--${Values.code}", about.binding.textChannel.text.toString())
        about.binding.root.topBarBack().performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun browserSettingsAreStoredAndReadBackByTheBrowser() {
        val setting = get<Settings.BrowserSetting>()
        // The app's start fills the UA table; the screen is built only once its three rows exist,
        // so it can show the default Android entry.
        awaitMain { get<Settings.UserAgentSetting>().userAgentList().first().size == 3 } // the app's start fills the UA table
        val screen = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        awaitMain { screen.binding.textUa.text.toString() == "Android" }
        assertEquals("默认", screen.binding.textFontSizeDesc.text.toString())

        screen.binding.itemFontSize.performClick()
        (ShadowDialog.getLatestDialog() as FontSizeBottomSheet).binding.btnFontIncrease.performClick()
        awaitMain { screen.binding.textFontSizeDesc.text.toString() == "120%" }

        screen.binding.itemUaSetting.performClick()
        latestDialogView().clickText("iPhone")
        // Choosing the iPhone row is confirmed at once by a toast, before the screen's label
        // catches up.
        assertEquals("UA已切换到【iPhone】", ShadowToast.getTextOfLatestToast())
        awaitMain { screen.binding.textUa.text.toString() == "iPhone" }

        assertFalse(screen.binding.switchBlockIntent.isChecked)
        screen.binding.itemBlockIntent.performClick()
        // All three changes must show up together in the WebView config flow that the browser
        // reads.
        awaitMain { setting.webViewConfigFlow().first().let { it.blockIntent && it.fontSize == 120 && "iPhone" in it.userAgent } }

        // A new screen reads the stored switch back as on, and tapping it again turns blocking off
        // in the store.
        val again = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        assertTrue(again.binding.switchBlockIntent.isChecked)
        again.binding.itemBlockIntent.performClick()
        awaitMain { !setting.blockIntentFlow().first() }
    }

    @Test
    fun feedbackNeedsContentThenThanksAndCloses() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.binding.btnSubmit.performClick()
        // Submitting empty content only shows a toast and leaves the screen open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        feedback.binding.content.setText("页面打不开")
        // The wait keeps the second submit outside the click throttle.
        waitThrottle()
        feedback.binding.btnSubmit.performClick()
        assertTrue(latestDialogView().withText("提交成功") != null)
        // Once the thanks tip's time runs out, the screen finishes.
        advance(1600)
        assertTrue(feedback.isFinishing)
    }
}
