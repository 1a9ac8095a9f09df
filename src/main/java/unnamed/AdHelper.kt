package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.startover_lib.AdInit
import com.jallenia.startover_lib.StartoverConfig
import com.jallenia.startover_lib.listener.AdInitListener
import com.jallenia.startover_lib.net.failedAndError
import com.jallenia.startover_lib.net.success
import com.jallenia.startover_lib.repository.ReportRepository
import com.jallenia.startover_lib.util.LogUtil
import com.jallenia.startover_lib.util.UMengClickAgentUtil
import com.didichuxing.doraemonkit.util.NetworkUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdHelper {
    private val TAG = "AdHelperTag"

    val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var networkDialogTimer: Timer? = null
    private var adConfigDialogTimer: Timer? = null
    private var repeatRequestConfig = false
    /**
     * Written by the config coroutine and read by the timer thread in waitConfigSuccess, so it
     * must stay volatile.
     */
    @Volatile
    var isAppConfigLoaded = false

    fun initAdForSplash(
        app: Application,
        accessPem: String,
        adListener: AdInitListener
    ) {

        repeatRequestConfig = false
        isAppConfigLoaded = false
        //判断有没有网络
        var accessNetwork = NetworkUtils.isConnected()
        if (!accessNetwork) {
            networkDialogTimer = Timer()
            // 每 100ms 检查一次网络，连上后再开始获取配置
            val dialogTimerTask = object : TimerTask() {
                override fun run() {
                    accessNetwork = NetworkUtils.isConnected()
                    if (accessNetwork) {
                        cancel()
                        networkDialogTimer?.cancel()
                        // The timer runs on its own thread, so work is posted to the main looper
                        // and startAdConfig always runs on the main thread.
                        mHandler.postDelayed({ startAdConfig(app, accessPem, adListener) }, 0)
                    }
                }
            }
            //开启定时器
            networkDialogTimer?.schedule(dialogTimerTask, 0, 100)
        } else {
            mHandler.postDelayed({ startAdConfig(app, accessPem, adListener) }, 0)
        }
    }

    /**
     * Goes straight to launchSplash without requesting or waiting for the config.
     */
    fun acceptedAgreementForSplash(
        app: Application,
        accessPem: String,
        adListener: AdInitListener
    ) {
        launchSplash(app, accessPem, adListener)
    }

    fun onDestroyForSplash() {
        // Passing null removes every pending post, so a queued startAdConfig, startBusiness or
        // launchSplash never runs after destroy.
        mHandler.removeCallbacksAndMessages(null)
        networkDialogTimer?.cancel()
        adConfigDialogTimer?.cancel()
    }

    //1.获取广告配置
    fun startAdConfig(
        app: Application,
        accessPem: String,
        adListener: AdInitListener
    ) {
        getAppConfig()
        waitConfigSuccess(app, accessPem, adListener)
    }


    fun getAppConfig() {
        // Only one config request per splash start; initAdForSplash resets this flag, so repeated
        // calls to startAdConfig reuse the request already running.
        if (repeatRequestConfig) {
            return
        }
        repeatRequestConfig = true
        GlobalScope.launch {
            val localOaid = AdInit.getLocalOaid()
            val hashMap = HashMap<String, Any>()
            hashMap["oaid"] = localOaid
            hashMap["businessId"] = AdInit.getBusinessId()
            val adSwitchV4 = ReportRepository.getAdSwitchV4(hashMap)
            adSwitchV4.success { bean ->
                bean.businessId.apply {
                    MMKVUtil.save("businessId", this.toString())
                }
                bean.blackType.apply {
                    MMKVUtil.save("blackType", this.toString())
                }
                //是否为黑名单
                bean.isBlack.apply {
                    MMKVUtil.save("isBlack", this.toString())
                }
                bean.compliantAdInit.apply {
                    MMKVUtil.save("compliantAdInit", this.toString())
                }
                bean.isCompliant.apply {
                    MMKVUtil.save("isCompliant", this.toString())
                }
                // The flag is set only after every value is saved, so startBusiness always reads
                // the new values.
                isAppConfigLoaded = true
            }.failedAndError {
                //获取失败，写入默认值
                MMKVUtil.save("businessId", "")
                // With these defaults, isCompliant "0" is not "1", so startBusiness launches the
                // splash even when the agreement is not accepted.
                MMKVUtil.save("blackType", "0")
                MMKVUtil.save("isBlack", "0")
                MMKVUtil.save("compliantAdInit", "1")
                MMKVUtil.save("isCompliant", "0")
                isAppConfigLoaded = true
            }
        }
    }


    fun waitConfigSuccess(
        app: Application,
        accessPem: String,
        adListener: AdInitListener
    ) {
        // Polls every 100ms with no limit and stops only when the config has loaded or
        // onDestroyForSplash cancels it.
        adConfigDialogTimer = Timer()
        val dialogTimerTask = object : TimerTask() {
            override fun run() {
                if (isAppConfigLoaded) {
                    cancel()
                    adConfigDialogTimer?.cancel()
                    mHandler.postDelayed(
                        { startBusiness(app, accessPem, adListener) }, 0
                    )
                }
            }
        }
        //开启定时器
        adConfigDialogTimer?.schedule(dialogTimerTask, 0, 100)
    }


    //2.使用配置业务的
    fun startBusiness(
        app: Application,
        accessPem: String,
        adListener: AdInitListener
    ) {
        val isAgree = StartoverConfig.config.isAgree()
        // The value compared here is the one saved under "isCompliant", not "compliantAdInit".
        val compliantAdInit = MMKVUtil.get("isCompliant", "0")
        if (isAgree) {
            LogUtil.d(TAG, "isAgree:true")
            mHandler.postDelayed({
                launchSplash(app, accessPem, adListener)
            }, 0)
        } else {
            LogUtil.d(TAG, "isAgree:false")
            if (compliantAdInit != "1") {
                LogUtil.d(TAG, "**外，初始化")
                mHandler.postDelayed({
                    launchSplash(app, accessPem, adListener)
                }, 0)
            } else {
                LogUtil.d(TAG, "**内，showYinSi")
                adListener.showYinSi()
            }
        }
    }


    /**
     * The ad SDK is set up before startOaidPost, which passes the oaid to SQAdManager.onOAIDReady.
     * startover is called last.
     */
    fun launchSplash(
        app: Application,
        accessPem: String,
        adListener: AdInitListener
    ) {
        //初始化广告
        initGromoreAd(app, adListener)

        //初始化友盟
        initUm(app, adListener)

        //oaid上报
        startOaidPost(app, accessPem)

        //开屏跳转结束
        adListener.startover()

    }


    //初始化广告
    fun initGromoreAd(app: Application, adListener: AdInitListener) {
        //传gromore必要参数
        SQAdManager.init(
            app,
            StartoverConfig.config.getAdConfig(app))
        //初始化广告成功回调
        adListener.adInitCallBack()
        AdInit.setAdInitialized()
    }

    fun initUm(app: Application, adListener: AdInitListener) {
        LogUtil.d(TAG, "初始化um")
        //友盟初始化
        UMengClickAgentUtil.initUMengSdk(app)
            .also {
                //友盟初始化成功回调
                adListener.uMengInitCallBack()
            }
    }

    //oaid上报
    fun startOaidPost(app: Application, accessPem: String) {
        // The cast throws if the stored value is not a String.
        val appOaid = MMKVUtil.get("appOaid", "") as String
        val businessId = MMKVUtil.get("businessId", "") as String
        // A cached oaid is reported to SQAdManager only. The black-id request is sent only on the
        // run that first fetches the oaid.
        if (!TextUtils.isEmpty(appOaid)) {
            LogUtil.d(TAG, "存在oaid:上报")
            SQAdManager.onOAIDReady(appOaid)
        } else {
            LogUtil.d(TAG, "不存在oaid:开始获取")
            val oaidHelper = OaidHelper { oaid ->
                if (oaid != null) {
                    LogUtil.e("xcy-oaid:$oaid")
                    // A null or empty oaid is not saved, so the next launch fetches it again.
                    if (!TextUtils.isEmpty(oaid)) {
                        MMKVUtil.save("appOaid", oaid)
                        SQAdManager.onOAIDReady(oaid)
                        val hashMap: HashMap<String, Any> = HashMap()
                        hashMap["oaid"] = oaid
                        hashMap["businessId"] = businessId
                        val b = MMKVUtil.get("blackType", "")
                        // A value that is not a String is treated as empty.
                        val blackType = if (b is String) b else ""
                        val i = MMKVUtil.get("isBlack", "")
                        val isBlack = if (i is String) i else ""
                        // Empty fields are left out of the request instead of being sent blank.
                        if (blackType.isNotEmpty()) {
                            hashMap["blackType"] = blackType
                        }
                        if (isBlack.isNotEmpty()) {
                            hashMap["isBlack"] = isBlack
                        }
                        getServiceBlackId(app, hashMap)
                    }
                }
            }
            oaidHelper.getDeviceIds(app, accessPem)
        }
    }


    //获取黑名单id
    fun getServiceBlackId(app: Application, params: HashMap<String, Any>) {
        GlobalScope.launch {
            LogUtil.d(TAG, "获取BlackId")
            val blackId = ReportRepository.getBlackId(params)
            blackId.success {
                LogUtil.d(TAG, "BlackId:$it")
            }.failedAndError {
                LogUtil.d(TAG, "BlackId failed")
            }
        }
    }


}
