/*
 * Checks the privacy gate of a cold start. Agreeing records the choice in both stores and opens
 * the browser, whose single blank tab shows the home page, and a later start skips the dialog.
 * Disagreeing twice finishes the launcher without starting anything.
 */
package com.mivovex.android.rocketbrowser

import android.content.Intent
import android.view.View
import com.jallenia.ad.util.MMKVUtil
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ColdStartTest : AppTestBase() {

    private fun launch() = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()


    /**
     * Waits until the launcher has started an intent, then consumes it and checks that it targets
     * BrowserActivity.
     */
    private fun startedBrowser(launcher: ColdLauncherActivity): Intent {
        awaitMain { shadowOf(launcher).peekNextStartedActivity() != null }
        return shadowOf(launcher).nextStartedActivity.also {
            assertEquals(BrowserActivity::class.java.name, it.component?.className)
        }
    }

    @Test
    fun agreeingReachesTheBrowserWithOneBlankTabAndTheNextStartSkipsTheDialog() {
        val launcher = launch()
        shownDialogButton(R.id.btn_agree).performClick()
        val intent = startedBrowser(launcher)
        assertTrue(launcher.isFinishing)
        assertFalse(Values.isAddPangle) // the ads server said off
        // The DataStore write completes asynchronously, so it is awaited instead of asserted at
        // once.
        awaitMain { get<AppDataStore>().isPrivacyAgree() }
        assertEquals(true, MMKVUtil.get(Values.IS_ACCEPT_AGREEMENT, false))

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        awaitMain { browser.tabViewModel.tabList.size == 1 }
        assertFalse(browser.tabViewModel.currentTab!!.webViewVisible()) // the blank tab shows the home page

        // With the recorded dialogs cleared, a null latest dialog proves that the second launch
        // showed none.
        ShadowDialog.reset()
        val second = launch()
        startedBrowser(second)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun disagreeingTwiceEndsTheApp() {
        val launcher = launch()
        shownDialogButton(R.id.btn_disagree).performClick()
        // the second page asks again; its disagree ends the app
        awaitMain { ShadowDialog.getShownDialogs().size == 2 }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree).performClick()
        assertTrue(launcher.isFinishing)
        assertEquals(null, shadowOf(launcher).nextStartedActivity)
        assertFalse(get<AppDataStore>().isPrivacyAgree())
    }
}
