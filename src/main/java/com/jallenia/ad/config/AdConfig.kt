/*
 * Holds everything an ad SDK is started with: the app's identity and channel, the ad mode and
 * privacy flag, one config per ad format, and an injected source for the user id. Each format
 * config pairs a slot id with daily show and click caps. The splash config also carries the
 * hot-start and cold-start activity classes and a timeout. isAutoPlay is a function, so its answer
 * is read fresh on each call rather than fixed when the config is built.
 */
package com.jallenia.ad.config

import android.content.Context

/**
 * 广告 SDK 初始化配置
 */
data class AdConfig(
    val appId: String,
    val appName: String,
    val channel: String,
    val version: String,
    val appClient: String,
    val adMode: Int,
    val isAdPrivacy: Boolean,
    val adCfgInject: AdCfgInject,
    val projectId: String,
    val spConfig: SplashAdConfig,
    val rwVideoConfig: RewardVideoAdConfig,
    val intAdConfig: InterstitialAdConfig,
    val feedAdConfig: FeedAdConfig,
    val fullAdConfig: FullAdConfig,
    val homeAutoPlayConfig: String,
    val isAutoPlay: () -> Boolean
)

/** 业务方注入的用户信息 */
interface AdCfgInject {
    /**
     * The host app supplies this through adCfgInject, so the user id is fetched on demand instead
     * of being stored as a field.
     */
    fun getUserId(ctx: Context): String
}

/** 开屏：广告位、每日最多展示次数、点击次数、logo 样式、冷热启动页、超时 */
data class SplashAdConfig(
    val sConfig: String,
    val maxCount: Int,
    val clickCount: Int,
    val logo: Int,
    val hotActivityClass: Class<*>,
    val coldActivityClass: Class<*>,
    val timeOut: Long
)

/** 激励视频：广告位、每日最多展示次数、点击次数 */
data class RewardVideoAdConfig(val id: String, val maxCount: Int, val clickCount: Int)

/** 插屏：广告位、每日最多展示次数、点击次数 */
data class InterstitialAdConfig(val id: String, val maxCount: Int, val clickCount: Int)

/** 信息流：广告位、每日最多展示次数、点击次数 */
data class FeedAdConfig(val id: String, val maxCount: Int, val clickCount: Int)

/** 全屏视频：广告位、每日最多展示次数、点击次数 */
data class FullAdConfig(val id: String, val maxCount: Int, val clickCount: Int)
