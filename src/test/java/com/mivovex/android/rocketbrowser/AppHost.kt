/*
 * Drives the real app under Robolectric as a manual runner, from cold launch to the browser and
 * optionally to a search. Each stage prints the visible texts of its window, gathered by walking
 * the view tree. Between checks, waitFor advances the main looper, so the app's asynchronous start
 * work can progress while the thread polls.
 */
package com.mivovex.android.rocketbrowser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.server.RocketServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI

/**
 * The Android host for `bash start.sh [url or keyword]`: starts the server stand-in on the address that
 * host_debug.properties names, then the App and its launcher activity, and follows them to the browser as a new
 * user would (agreeing to the privacy dialog), printing each screen; then opens the given URL or keyword there.
 * Not a test: surefire runs it only when named (-Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    /**
     * The port comes from the baseUrl property of the running Koin context, so the app must
     * already have started Koin when this instance is built; the server then listens where the app
     * will call.
     */
    private val server = RocketServer.start(URI(org.koin.mp.KoinPlatformTools.defaultContext().get()
        .getProperty<String>("baseUrl")!!).port)

    @After
    fun stop() {
        // Koin is global, so it is stopped to let the next App start it afresh.
        stopKoin()
        server.stop()
    }

    /**
     * Walks the tree depth-first. A view that is not visible drops its whole subtree, and each
     * visible TextView adds its trimmed, non-blank text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun print(title: String, root: View) {
        println("== $title")
        texts(root).forEach { println("   $it") }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s in all; on
        // timeout it simply returns and the run goes on.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun run() {
        val launcher: Activity = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        print("screen ColdLauncherActivity", launcher.window.decorView)
        // Either the privacy dialog appears on a first run, or the launcher has already started
        // the next activity.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(launcher).peekNextStartedActivity() != null }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            print("dialog (privacy): tapping 同意", dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.btn_agree).performClick()
            waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        }
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val browser = controller.get()
        waitFor { browser.tabViewModel.tabList.isNotEmpty() }
        print("screen BrowserActivity", browser.window.decorView)

        val query = System.getProperty("app.open").orEmpty()
        if (query.isNotBlank()) {
            // Hands a new intent to the running activity through onNewIntent, with action RBSearch
            // and the query as extra.
            controller.newIntent(Intent(browser, BrowserActivity::class.java).setAction("RBSearch").putExtra("query", query))
            waitFor { (browser.tabViewModel.currentTab as? BrowserFragment)?.webView != null }
            val webView = (browser.tabViewModel.currentTab as BrowserFragment).webView!!
            println("== BrowserActivity opened: ${shadowOf(webView).lastLoadedUrl}")
            print("screen BrowserActivity", browser.window.decorView)
        }
    }
}
