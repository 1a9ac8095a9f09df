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

class RewardAdsTest : AppTestBase() {

    private fun shownDialogButton(id: Int): View {
        awaitMain { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    @Test
    fun theRewardVideoHidesTheRewardEntryUntilTheAdFreeTimeEnds() {
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        Values.isAddPangle = true // as an ads-on cold start leaves them
        Values.isInitPangle = true
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        val entry = browser.binding.btnRewardAd
        awaitMain { entry.visibility == View.VISIBLE }

        TTAdSdk.testFill = true
        entry.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("adn名称")) // the reward video played
        ShadowToast.reset()
        shownDialogButton(R.id.must_confirm_any).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("adn名称"))
        awaitMain { entry.visibility == View.GONE }
        assertFalse(io { get<AppDataStore>().showAdBlockEntry().first() })

        io { (get<AppDataStore>() as AppDataSourceImpl).dataStore.edit { it[longPreferencesKey("adBlockTime")] = 1L } }
        awaitMain { entry.visibility == View.VISIBLE } // the time is over: the entry is back

        TTAdSdk.testFill = false // no interstitial at this start
        server.ads().blacklist("") // the empty OAID this device reports
        val blacklisted = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        awaitMain { Values.blackPeople }
        ShadowToast.reset()
        ShadowDialog.reset()
        blacklisted.binding.btnRewardAd.performClick()
        shownDialogButton(R.id.must_cancel_any)
        assertNull(ShadowToast.getTextOfLatestToast()) // no reward ad for a blacklisted device
    }

}
