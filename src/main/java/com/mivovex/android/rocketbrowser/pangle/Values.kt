/*
 * Holds the ad-related state in one process-wide object. It keeps string key constants, mutable
 * runtime flags and identifiers, and getters that read Koin properties, the Koin Context or the
 * startover config on every access. Other code writes the mutable fields, and the ad loaders read
 * isAddPangle and isInitPangle before loading.
 */
package com.mivovex.android.rocketbrowser.pangle

import android.content.Context
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.utils.ChannelUtils
import com.jallenia.startover_lib.StartoverConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 广告相关的开关、标识与 MMKV 键
 */
object Values : KoinComponent {
    const val IS_ACCEPT_AGREEMENT = "is_accept_agreement"
    const val IS_BLACK_PEOPLE = "is_black_people"
    const val IS_EXTERNAL_IP = "is_external_ip"
    const val IS_OAID_DATA = "is_oaid_data"
    const val DETECTION_OAID_DATA = "detection_oaid_data"
    const val IS_SERVE_URL = "is_serve_url"
    const val IS_PRIVACY_URL = "is_privacy_url"

    // 服务端下发 / 运行时得到
    var isAddPangle = false
    /**
     * InsertPangle and SplashPangle load nothing unless both isAddPangle and this flag are true.
     */
    var isInitPangle = false
    var blackPeople = false
    var oaid = ""
    var externalIP = ""
    var ip = ""
    var upXiaoMiTime = 0

    // 广告位与友盟 key 来自 ad.properties
    val pangleId: String get() = getKoin().getProperty("appId", "")
    /**
     * Each id getter re-reads Koin on every access and returns an empty string when the key is
     * missing. Such a value is passed on as-is, for example into an AdSlot code id.
     */
    val incentivePangleId: String get() = getKoin().getProperty("rewardAd", "")
    val splashPangleId: String get() = getKoin().getProperty("splashAd", "")
    val insertPangleId: String get() = getKoin().getProperty("interstitialFullAd", "")
    val umKey: String get() = getKoin().getProperty("umengKey", "")

    /**
     * Needs a Context registered in Koin, as does channelName.
     */
    val appName: String get() = get<Context>().getString(R.string.app_name)
    val channelName: String get() = ChannelUtils.getChannel(get())
    val code: String get() = StartoverConfig.config.getAppClient()
}
