package com.mivovex.android.rocketbrowser.ads

import android.os.Build
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.jallenia.ad.util.MMKVUtil
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.BrowserTestBase
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric

/** The browser with ads on (BrowserActivity.insertPangleStart and InterstitialAdViewModel). */
class BrowserAdsTest : BrowserTestBase() {


    @Test
    fun adsOnTheBrowserShowsInterstitialVipAndPrivacyThenInitsChecksTheBlacklistUploadsAndPacesInterstitials() {
        // Android's runtime (RuntimeInit) sets http.agent in every app process; Robolectric's JVM does not
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})")
        Values.isAddPangle = true // as an ads-on cold start leaves them
        Values.isInitPangle = true
        // The "unread" value differs from anything the start writes, so the check below proves the
        // OAID was rewritten, here to the empty string.
        MMKVUtil.save(Values.IS_OAID_DATA, "unread")
        server.ads().blacklist("") // the empty OAID this device reports
        TTAdSdk.testFill = true
        // This list grows with every interstitial shown. It is taken before setup so the start's
        // ads are counted too.
        val shown = TTFullScreenVideoAd.testShown
        controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        // the start interstitial played, then the VIP offer; declining it plays another, then consent is asked
        shownDialogButton(R.id.must_cancel_any).performClick()
        // Both entries are start interstitials: the first at the start, the second after the VIP
        // offer is declined.
        assertEquals(listOf(Values.insertPangleId, Values.insertPangleId), shown)
        shownDialogButton(R.id.btn_agree).performClick()
        awaitMain { get<AppDataStore>().isPrivacyAgree() }
        assertEquals(true, MMKVUtil.get(Values.IS_ACCEPT_AGREEMENT, false))
        assertEquals("", MMKVUtil.get(Values.IS_OAID_DATA, "unread"))
        awaitMain { server.ads().uploads().isNotEmpty() } // getBlacklistCheck, then the upload
        assertTrue(Values.blackPeople)
        assertEquals(true, MMKVUtil.get(Values.IS_BLACK_PEOPLE, false))
        val upload = server.ads().uploads().single()
        // The upload carries the user agent of the request, so it must equal the property set at
        // the top of this test.
        assertEquals(listOf("/ads/adUploadLog", "1", System.getProperty("http.agent")), listOf(upload["path"], upload["type"], upload["ua"]))

        // interstitials: none for four pages, one at the fifth, then on the search page's request
        awaitMain { activity.tabViewModel.tabList.isNotEmpty() }
        // Pages 0 to 3 are four loads. The two shows from the start must stay the only ones.
        repeat(4) { openPage("https://example.com/$it") }
        assertEquals(2, shown.size)
        openPage("https://example.com/4")
        awaitMain { shown.size == 3 }
        openPage("https://example.com/5")
        assertEquals(3, shown.size) // the count starts again after an ad
        tab.binding.textSearch.performClick()
        idle()
        val search = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as SearchFragment
        search.binding.editSearch.setText("kotlin")
        search.binding.btnSearch.performClick()
        // A search sent from the search page asks for one more interstitial beyond the three.
        awaitMain { shown.size > 3 }
    }

    @Test
    fun takingTheVipOfferWhenNoRewardAdLoadsGoesOnWithTheStart() {
        Values.isAddPangle = true // as an ads-on cold start leaves them
        Values.isInitPangle = true
        TTAdSdk.testFill = true
        controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val take = shownDialogButton(R.id.must_confirm_any) // after the start interstitial
        // Turned off only once the offer is up, so the start interstitial still loads but the
        // reward ad does not.
        TTAdSdk.testFill = false // no reward ad this time
        take.performClick()
        shownDialogButton(R.id.btn_agree) // the offer closed and the start asks for consent
    }
}
