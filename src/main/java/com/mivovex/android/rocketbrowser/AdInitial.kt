/*
 * Supplies the startup and ad library with its settings: init registers this object with
 * StartoverConfig as its StartoverConfigInterface. The ad unit ids and keys are read once from
 * Koin properties when the object is built, while context and appDataStore are injected lazily on
 * first use. getAdConfig builds an AdConfig from those ids and the other getters, so channel and
 * privacy consent are read again on each call.
 */
package com.mivovex.android.rocketbrowser

import android.app.Application
import android.content.Context
import com.mivovex.android.repository.datastore.AppDataStore
import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity
import com.mivovex.android.rocketbrowser.ui.HotLauncherActivity
import com.mivovex.android.rocketbrowser.utils.ChannelUtils
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isCBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.jallenia.ad.config.AdCfgInject
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.startover_lib.StartoverConfig
import com.jallenia.startover_lib.StartoverConfigInterface
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdInitial: StartoverConfigInterface, KoinComponent {

	fun init(app: Application) {
		StartoverConfig.init(app, this)
	}

	val context: Context by inject()
	val appDataStore: AppDataStore by inject()

	/**
	 * These properties are read during construction, so Koin must be started and its properties
	 * set before AdInitial is created; a missing key gives an empty string.
	 */
	private val appId: String = getKoin().getProperty("appId", "")
	private val interstitialFullAd: String = getKoin().getProperty("interstitialFullAd", "")
	private val splashAd: String = getKoin().getProperty("splashAd", "")
	private val feedAd: String = getKoin().getProperty("feedAd", "")
	private val rewardAd: String = getKoin().getProperty("rewardAd", "")
	private val umengKey: String = getKoin().getProperty("umengKey", "")

	companion object{
		// Set once when the companion is first loaded; the checks run in order, the first match
		// wins, and the value is empty when none match.
		val OAID_PEM: String =  when {
			isBrowser() -> "com.cszs.browser.cert.pem"
			isCBrowser() -> "com.csxx.cbrowser.cert.pem"
			isVBrowser() -> "com.csyzm.browser.cert.pem"
			isYBrowser() -> "com.cshzm.browser.cert.pem"
			else -> ""
		}

	}



	/**
	 * The same interstitialFullAd id is used for both intAdConfig and fullAdConfig, and
	 * isAdPrivacy holds the consent value read when this config is built.
	 */
	override fun getAdConfig(context: Context): AdConfig {
		return AdConfig(
			appId = appId,
			appName = context.resources.getString(R.string.app_name),
			channel = getChannel(),
			version = getVersion(),
			appClient = getAppClient(),
			adMode = 1,
			isAdPrivacy = isAgree(),
			adCfgInject = object : AdCfgInject{
				override fun getUserId(ctx: Context): String = ""
			},
			projectId = getProjectId(),
			spConfig = SplashAdConfig(
				sConfig = splashAd,
				maxCount = Int.MAX_VALUE,
				clickCount = 0,
				logo = 2,
				hotActivityClass = HotLauncherActivity::class.java,
				coldActivityClass = ColdLauncherActivity::class.java,
				timeOut = 5000L
			),
			rwVideoConfig = RewardVideoAdConfig(rewardAd,1,0),
			intAdConfig = InterstitialAdConfig(interstitialFullAd,1,0),
			feedAdConfig = FeedAdConfig(feedAd,Int.MAX_VALUE,0),
			fullAdConfig = FullAdConfig(interstitialFullAd,1,0),
            homeAutoPlayConfig = "{}",
			isAutoPlay = { true }
		)
	}

	override fun getAppClient(): String = "100006"

	override fun getChannel(): String = ChannelUtils.getChannel(context)

	override fun getProjectId(): String {
		return "37"
	}

	override fun getReChannel(): String = ChannelUtils.getRealChannel()

	override fun getUmengAppKey(): String = umengKey

	override fun getVersion(): String = "1.0.1"

	/**
	 * The first call resolves appDataStore through Koin, so Koin must already be running.
	 */
	override fun isAgree(): Boolean =  appDataStore.isPrivacyAgree()
}
