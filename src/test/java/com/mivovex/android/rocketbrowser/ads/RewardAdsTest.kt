/*
 * Robolectric tests of the rewarded-ad flow. In the browser, the reward entry button is visible,
 * is hidden after a reward video and its confirm dialog, and comes back once the stored ad-free
 * end time has passed; a blacklisted device gets a dialog but no reward video. Two more tests
 * drive RewardVideoActivity directly, with ShadowMediaPlayer faking the video, to check its
 * countdown, the pause while the leave dialog is open, the LocalRewardBridge callbacks, and the
 * close button after a load error. The SDK switches, Values flags and bridge callback are static,
 * so each test sets the ones it relies on before building an activity.
 */
package com.mivovex.android.rocketbrowser.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jallenia.ad.R as AdR
import com.jallenia.ad.rewardvideo.LocalRewardBridge
import com.jallenia.ad.rewardvideo.RewardVideoActivity
import com.jallenia.ad.util.MMKVUtil
import com.mivovex.android.repository.datastore.AppDataSourceImpl
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.pangle.IncentivePangle
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import xyz.doikki.videoplayer.player.VideoView

class RewardAdsTest : AppTestBase() {


    @Test
    fun theRewardVideoHidesTheRewardEntryUntilTheAdFreeTimeEnds() {
        // Marks the agreement as accepted, so the browser's start is not held on the consent step.
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        Values.isAddPangle = true // as an ads-on cold start leaves them
        Values.isInitPangle = true
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        val entry = browser.binding.btnRewardAd
        // The entry's visibility is set asynchronously, so the test waits for it rather than
        // checking once.
        awaitMain { entry.visibility == View.VISIBLE }

        TTAdSdk.testFill = true
        val results = mutableListOf<String>() // a loaded reward ad is one success, told once, when it closes
        IncentivePangle.INSTANCE.loadRewardAd(browser, object : IncentivePangle.Callback {
            override fun onSuccess() { results += "success" }
            override fun onFail(msg: String) { results += "fail $msg" }
        })
        awaitMain { results.isNotEmpty() }
        assertEquals(listOf("success"), results)
        // The success above left a loaded ad, so a tap on the entry plays it at once.
        entry.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("adn名称")) // the reward video played
        ShadowToast.reset()
        shownDialogButton(R.id.must_confirm_any).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("adn名称"))
        // Both the view and the stored flag must turn off: the view follows showAdBlockEntry.
        awaitMain { entry.visibility == View.GONE }
        assertFalse(io { get<AppDataStore>().showAdBlockEntry().first() })

        // Writing 1 into adBlockTime puts the ad-free end long in the past. The same activity's
        // entry reacts without a restart, so the view follows the store's flow.
        io { (get<AppDataStore>() as AppDataSourceImpl).dataStore.edit { it[longPreferencesKey("adBlockTime")] = 1L } }
        awaitMain { entry.visibility == View.VISIBLE } // the time is over: the entry is back

        TTAdSdk.testFill = false // no interstitial at this start
        server.ads().blacklist("") // the empty OAID this device reports
        // A second browser start runs the blacklist check against the empty OAID registered above.
        val blacklisted = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        awaitMain { Values.blackPeople }
        // Toasts and dialogs from the first browser are cleared, so the checks below see only what
        // this click causes.
        ShadowToast.reset()
        ShadowDialog.reset()
        blacklisted.binding.btnRewardAd.performClick()
        shownDialogButton(R.id.must_cancel_any)
        assertNull(ShadowToast.getTextOfLatestToast()) // no reward ad for a blacklisted device
    }

    @Test
    fun theRewardVideoScreenPlaysCountsDownAsksBeforeLeavingAndRewards() {
        // MediaInfo(duration, preparationDelay): a 60 s video that is prepared with no delay, long
        // enough that the 8 s countdown ends first.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val events = mutableListOf<String>()
        // The callback is static; the finally block clears it so that no later test reports into
        // this list.
        LocalRewardBridge.callback = object : LocalRewardBridge.Callback {
            override fun onShow() { events += "show" }
            override fun onReward() { events += "reward" }
            override fun onClose(rewarded: Boolean) { events += "close $rewarded" }
        }
        // The main looper is advanced by hand, so each countdown tick happens only inside idleFor.
        val looper = shadowOf(Looper.getMainLooper())
        try {
            val intent = Intent(app, RewardVideoActivity::class.java).putExtra(RewardVideoActivity.COUNTDOWN_TIME, 8)
            val video = Robolectric.buildActivity(RewardVideoActivity::class.java, intent).setup().get()
            val time = video.findViewById<TextView>(AdR.id.tv_reward_time)
            awaitMain { time.text == "奖励将于8s后发放" }
            assertEquals(listOf("show"), events)
            looper.idleFor(Duration.ofSeconds(2))
            // Strips the fixed text around the number, so a label showing 6 yields 6. The range
            // 4..7 allows for ticks that started before or during setup.
            var left = time.text.toString().removePrefix("奖励将于").removeSuffix("s后发放").toInt()
            assertTrue("counts down: $left", left in 4..7)

            // Closing before the reward asks first; the dialog's tip repeats the seconds still
            // left.
            video.findViewById<View>(AdR.id.iv_close).performClick()
            val tip = ShadowDialog.getLatestDialog().findViewById<TextView>(AdR.id.tv_tip)
            assertEquals("观看视频${left}s后即可获得奖励", tip.text) // the time left
            // Two seconds pass with the dialog open and the label keeps its value, so the
            // countdown is paused while the dialog asks.
            looper.idleFor(Duration.ofSeconds(2))
            assertEquals("奖励将于${left}s后发放", time.text) // paused while asking
            ShadowDialog.getLatestDialog().onBackPressed() // no choice made: the video goes on
            // About one tick after the dialog is dismissed by back; --left also updates the
            // expected value for the continue step below.
            looper.idleFor(Duration.ofMillis(1100))
            assertEquals("奖励将于${--left}s后发放", time.text)
            video.findViewById<View>(AdR.id.iv_close).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(AdR.id.tv_continue).performClick()
            // With left at 5, this advances 7 s: five ticks down to 0, then time for the reward to
            // fire.
            looper.idleFor(Duration.ofSeconds(left + 2L)) // the ticks from left down to 0, then the reward
            assertEquals("", time.text.toString())
            assertEquals(listOf("show", "reward"), events)

            // After the reward, close ends the screen without asking and reports close with
            // rewarded true.
            video.findViewById<View>(AdR.id.iv_close).performClick()
            assertTrue(video.isFinishing)
            assertEquals(listOf("show", "reward", "close true"), events)
        } finally {
            LocalRewardBridge.callback = null
        }
    }

    @Test
    fun aVideoThatFailsToLoadCanStillBeClosed() {
        // A 60 s preparation delay keeps the player loading for the whole test.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 60_000) } // still loading
        val video = Robolectric.buildActivity(RewardVideoActivity::class.java).setup().get()
        val close = video.findViewById<View>(AdR.id.iv_close)
        // The close button stays hidden while the video is loading.
        assertEquals(View.GONE, close.visibility)
        video.findViewById<VideoView>(AdR.id.videoView).onError() // the player reports that the video failed to load
        assertEquals(View.VISIBLE, close.visibility)
    }
}
