/*
 * Robolectric tests of the app's start. They cover ColdLauncherActivity with ads off, with the SDK
 * failing, with and without a splash ad, with no network and with an unreachable ads server, and
 * each path ends in BrowserActivity. They also cover HotLauncherActivity when the browser comes
 * back from the background, and the ColdLauncherActivity1/HotLauncherActivity1 pair built on the
 * startover library. The ad SDKs are steered through their static test switches and through
 * server.ads(), and results are read from Values flags, MMKV keys and the splash container's
 * children. launch and startsBrowser wrap the shared build-then-expect-the-browser step.
 */
package com.mivovex.android.rocketbrowser.ads

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.ComponentName
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jallenia.ad.SQAdManager
import com.jallenia.startover_lib.AdInit
import com.mivovex.android.rocketbrowser.HotSplashAdState
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity1
import com.mivovex.android.rocketbrowser.ui.HotLauncherActivity1
import org.koin.core.component.get
import com.jallenia.ad.util.MMKVUtil
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import com.mivovex.android.rocketbrowser.ui.HotLauncherActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.time.Duration

class StartupAdsTest : AppTestBase() {

    /**
     * setup runs create, start and resume, then the built activity is returned.
     */
    private fun launch() = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()

    /**
     * Waits for the launcher to start something, then checks that it is the browser and that the
     * launcher finishes itself. nextStartedActivity consumes the intent, so the next check sees
     * only the next start.
     */
    private fun startsBrowser(launcher: ColdLauncherActivity) {
        awaitMain { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(BrowserActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
    }

    /**
     * Collects the text of every TextView under v, depth first; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun adsOnColdStartInitsPangleReadsTheOaidChecksTheBlacklistTriesTheSplashAndReachesTheBrowser() {
        server.ads().setAdsOn(true)
        // A marker value, so the test can tell whether the start read the OAID and wrote its
        // result.
        MMKVUtil.save(Values.DETECTION_OAID_DATA, "unread")
        // The flag is reset in finally so the next launches start the SDK even if this one fails.
        TTAdSdk.testStartFail = true // the SDK fails to start: straight to the browser
        try {
            startsBrowser(launch())
        } finally {
            TTAdSdk.testStartFail = false
        }
        assertTrue(Values.isAddPangle)
        // The SDK did not start, so ads count as added but not initialised, and the OAID step was
        // skipped.
        assertFalse(Values.isInitPangle)
        assertEquals("unread", MMKVUtil.get(Values.DETECTION_OAID_DATA, ""))

        val noAd = launch() // started SDK, no splash ad
        startsBrowser(noAd)
        assertTrue(Values.isInitPangle)
        assertEquals("", MMKVUtil.get(Values.DETECTION_OAID_DATA, "unread")) // no MSA SDK: empty OAID
        assertFalse(Values.blackPeople)
        assertEquals(0, noAd.binding.splashAdContainer.childCount)
        assertNull(ShadowDialog.getLatestDialog()) // no consent asked on this branch

        // Blacklists the empty OAID that the previous launch stored.
        server.ads().blacklist("")
        TTAdSdk.testFill = true
        val withAd = launch()
        startsBrowser(withAd)
        assertTrue(Values.blackPeople)
        // The splash container holds one child whose description names the splash slot, so the ad
        // was shown before the browser started.
        assertEquals("splash ad ${Values.splashPangleId}", withAd.binding.splashAdContainer.getChildAt(0).contentDescription)
    }

    @Test
    fun withoutNetworkTheStartWaitsAndGoesOnWhenTheNetworkComesBack() {
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Kept so the same network can be restored later.
        val network = cm.activeNetworkInfo
        // A null active network is what the start reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val launcher = launch()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val tip = ShadowDialog.getLatestDialog()
        assertTrue("网络请求中" in texts(tip.window!!.decorView))
        // Half a second of real time, then due main-looper work runs; the tip is still up and
        // nothing has started, so the start does not go on by itself while offline.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tip.isShowing)
        assertNull(shadowOf(launcher).peekNextStartedActivity())

        shadowOf(cm).setActiveNetworkInfo(network)
        awaitMain { !tip.isShowing }
        // Gives the launcher's follow-up step time to run before the browser start is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        startsBrowser(launcher)
    }

    @Test
    fun anAdsServerThatCannotBeReachedStillLeadsToTheBrowser() {
        // The socket is closed by use, so nothing listens on that port and a connection there
        // fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Points the ads client at the dead port through the Koin property it reads.
        getKoin().setProperty("adsUrl", "http://127.0.0.1:$closedPort/")
        startsBrowser(launch())
    }

    @Test
    fun backFromTheBackgroundTheHotSplashClosesBackOnTheBrowser() {
        val am = app.getSystemService(ActivityManager::class.java)
        // Fakes the process list with this app at importance i, which decides whether the app
        // counts as in the background.
        fun importance(i: Int) = shadowOf(am).setProcesses(
            listOf(RunningAppProcessInfo().apply { processName = app.packageName; importance = i }))
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        /** The splash ads the hot launcher showed before it closed. */
        fun backFromBackground(): Int {
            // Cached while stopping and foreground while restarting, so the browser sees a return
            // from the background and starts the hot launcher.
            importance(RunningAppProcessInfo.IMPORTANCE_CACHED)
            browser.pause().stop()
            importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            browser.restart().resume()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(HotLauncherActivity::class.java.name, intent?.component?.className)
            val hot = Robolectric.buildActivity(HotLauncherActivity::class.java, intent).setup()
            awaitMain { hot.get().isFinishing }
            // The count is read before the hot launcher is destroyed, so every round starts from a
            // fresh activity.
            return hot.get().binding.splashAdContainer.childCount.also { hot.pause().stop().destroy() }
        }
        assertEquals(0, backFromBackground()) // ads off: closes at once

        Values.isAddPangle = true // as an ads-on cold start leaves them
        Values.isInitPangle = true
        assertEquals(0, backFromBackground()) // no splash ad: closes
        TTAdSdk.testFill = true
        assertEquals(1, backFromBackground()) // the splash ad ran, then it closed
        assertFalse(browser.get().isFinishing)
    }

    @Test
    fun theStartoverSplashPairRunsConfigConsentSplashAndReachesTheBrowser() {
        listOf(ColdLauncherActivity1::class.java, HotLauncherActivity1::class.java)
            .forEach { app.packageManager.getActivityInfo(ComponentName(app, it), 0) } // declared in the manifest
        // This OAID is expected to reach SQAdManager.oaid after the start.
        MMKVUtil.save("appOaid", "oaid-7")
        SQAdManager.testFill = true
        val cold = Robolectric.buildActivity(ColdLauncherActivity1::class.java).setup().get()
        // the ads server's config says compliant: consent is asked before any ad SDK starts
        val agree = shownDialogButton(R.id.btn_agree)
        // The compliance value from the ads server's config is stored as "1".
        assertEquals("1", MMKVUtil.get("isCompliant", ""))
        assertFalse(AdInit.adIsInitialized())
        agree.performClick()
        // Agreeing starts both ad SDKs.
        assertTrue(AdInit.adIsInitialized() && SQAdManager.isInitialized())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // startover waits 200 ms
        assertEquals(BrowserActivity::class.java.name, shadowOf(cold).nextStartedActivity.component?.className)
        assertTrue(cold.isFinishing)
        assertEquals("oaid-7", SQAdManager.oaid)
        assertEquals("splash ad", cold.binding.splashAdContainer.getChildAt(0).contentDescription)

        // the hot one: the splash, then it asks the browser for an interstitial and closes
        val hot = Robolectric.buildActivity(HotLauncherActivity1::class.java).setup().get()
        awaitMain { hot.isFinishing }
        assertEquals("splash ad", hot.binding.splashAdContainer.getChildAt(0).contentDescription)
        // The hot start adds one to the shared hot-splash count, and the browser reads that count.
        awaitMain { get<HotSplashAdState>().hotSplashCountFlow.value == 1 }
    }
}
