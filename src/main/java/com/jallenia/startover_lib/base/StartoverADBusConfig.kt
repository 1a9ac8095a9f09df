package com.jallenia.startover_lib.base

/**
 * @Description 广告业务功能相关配置
 *
 */
object StartoverADBusConfig {

    /**
     * 是否返回显示插屏
     */
    var isBackShowInterstitialAD = false
}
