// Stand-in for the private ad SDK core com.jallenia.ad (SQAdManager; no registry serves it), written from this
// project's caller unnamed/AdHelper.kt. com.jallenia.ad.config.AdConfig is the project's own class.
package com.jallenia.ad

import android.app.Application
import com.jallenia.ad.config.AdConfig

/** Holds the ad SDK's setup. An ad SDK stand-in: no ad is ever served unless a test sets [testFill]. */
object SQAdManager {
    /** Test hook: when true, SQAdBridge's splashes show a (blank) ad view and interstitials load, show and close. */
    @JvmStatic
    @Volatile
    var testFill: Boolean = false

    @JvmStatic
    var config: AdConfig? = null
        private set

    @JvmStatic
    var oaid: String? = null
        private set

    @JvmStatic
    fun init(app: Application, config: AdConfig) {
        this.config = config
    }

    @JvmStatic
    fun isInitialized(): Boolean = config != null

    @JvmStatic
    fun onOAIDReady(oaid: String) {
        this.oaid = oaid
    }
}
