/*
 * Splash-style launcher that chains network checks before opening BrowserActivity. onCreate
 * fetches the external IP, and every outcome of that request calls start(), which begins the
 * looping progress bar and checks connectivity. Once connected, next() reads the ad switch: when
 * it is on, the ad SDK is initialized, the OAID is read, a blacklist check runs and a splash ad
 * loads; when it is off, the privacy dialog is shown unless the agreement was already accepted.
 * Results are shared through the Values singleton and MMKV, and each failure or non-200 response
 * ends in startMain().
 */
package com.mivovex.android.rocketbrowser.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.mivovex.android.rocketbrowser.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.net.getAdsApi
import com.mivovex.android.rocketbrowser.net.getIpApi
import com.mivovex.android.rocketbrowser.pangle.DemoHelper
import com.mivovex.android.rocketbrowser.pangle.InitPangle
import com.mivovex.android.rocketbrowser.pangle.SplashPangle
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.jallenia.ad.util.MMKVUtil
import com.didichuxing.doraemonkit.util.NetworkUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class ColdLauncherActivity : BaseActivity(), AndroidScopeComponent{
    val viewModel: LauncherViewModel by viewModel()

    lateinit var binding: ActivityLauncherBinding

    /**
     * Koin scope tied to this activity's lifecycle, required by AndroidScopeComponent.
     */
    override val scope: Scope by activityScope()

    /**
     * Created lazily in next() and kept, so a repeated call shows the same dialog instead of
     * building another.
     */
    private lateinit var privacyDialog: PrivacyDialog

    // 网络请求中的dialog
    var dialogTimer: Timer? = null

    // 带进度进度条
    private var mObjectAnimator: ObjectAnimator? = null

    var mSplashContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //初始化外网IP
        getExternalIpData()
    }

    fun start() {

        showProgressLoading()
        mSplashContainer = findViewById<FrameLayout>(R.id.splash_ad_container)

        // Wrapped in an AtomicReference so the same holder can be passed to the timer task, which
        // runs on the Timer's own thread.
        val accessNetwork = AtomicReference<Boolean?>(NetworkUtils.isConnected())
        if (accessNetwork.get() != true) {
            val dialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("网络请求中")
                .create(false)
            dialog.show()
            //循环检测网络
            dialogTimer = Timer()
            val dialogTimerTask = ColdLauncherActivityStartDialogTimerTaskClosure(accessNetwork, dialog, this)
            // The first run is immediate (delay 0), then the task repeats every 200 ms until the
            // timer is cancelled.
            dialogTimer?.schedule(dialogTimerTask, 0, 200)

        } else {
            next()
        }

    }

    fun next() {
        lifecycleScope.launch {
            // runCatching turns a thrown network or parsing error into the onFailure branch, so
            // the launcher always moves on to startMain().
            runCatching {
                getAdsApi().adSwitches( Values.appName,  Values.channelName,  Values.code)
            }.onSuccess {
                //是否打开穿山甲
                if( it.code == 200)
                {
                    // Stored globally because loadPangle() reads this same flag later, after the
                    // OAID and blacklist steps.
                    Values.isAddPangle =it.data.stauts
                    if(Values.isAddPangle){
                        // Skips a second SDK init when an earlier launch in the same process
                        // already completed it.
                        if( !Values.isInitPangle){
                            InitPangle.INSTANCE.init(application,object : InitPangle.Callback{
                                override fun onSuccess() {
                                    //去请求流程--获取OAID
                                    getOaidData()
                                }

                                override fun onFail(error: String) {
                                    startMain()
                                }
                            })
                        }else{
                            //去请求流程--获取OAID
                            getOaidData()
                        }
                    }else{
                        // Defaults to false, so on a first install the privacy dialog is shown.
                        val isAcceptAgreement = MMKVUtil.get(Values.IS_ACCEPT_AGREEMENT,false) as Boolean
                        if (!isAcceptAgreement) {
                            if (!::privacyDialog.isInitialized) {
                                privacyDialog = PrivacyDialog(
                                    this@ColdLauncherActivity,
                                    false,
                                    ColdLauncherActivityNextClosure1x2x2(this@ColdLauncherActivity),
                                    ColdLauncherActivityNextClosure1x2x3(this@ColdLauncherActivity)
                                )
                            }
                            privacyDialog.show()
                        }else{
                            startMain()
                        }
                    }
                } else {
                    startMain()
                }
            }.onFailure {
                startMain()
            }
        }
    }

    fun getOaidData(){
        // The callback saves the OAID in Values and MMKV and then passes it on, so the blacklist
        // check only runs after an ID arrives.
        val demoHelper = DemoHelper({ oaid ->
            Values.oaid=oaid!!
            MMKVUtil.save(Values.DETECTION_OAID_DATA,Values.oaid)
            //去请求
            getBlacklistCheck(oaid)

        }, "msaoaidsec")
        demoHelper.getDeviceIds(this, true, false, false)

    }
    fun getBlacklistCheck(oaid:String){
        lifecycleScope.launch {
            runCatching {
                // The OAID comes from the callback, but the channel, app name and external IP are
                // read from Values. externalIP is filled by getExternalIpData(), which runs before
                // start().
                getAdsApi().getBlacklistCheck( oaid,  Values.channelName,  Values.appName,Values.externalIP)
            }.onSuccess {
                if( it.code == 200){
                    Log.d("接口回调","用户信息返回成功")
                    Values.blackPeople =it.data.stauts
                    MMKVUtil.save(Values.IS_BLACK_PEOPLE,it.data.stauts)
                    // Only a 200 response leads to the splash ad. Any other code, or a thrown
                    // error, skips the ad.
                    loadPangle()
                } else {
                    startMain()
                }
            }.onFailure {
                startMain()
            }
        }
    }

    fun loadPangle( ){
        // Checks the switch again, so a caller that reaches here while ads are disabled goes
        // straight to the browser.
        if(Values.isAddPangle){
            SplashPangle.INSTANCE.loadSplashAd(
                binding.splashAdContainer,
                this,
                object : SplashPangle.Callback {
                    // Success and failure both continue to the browser, so a failed ad load never
                    // blocks the launch.
                    override fun onSuccess(result: String) {
                        startMain()
                    }

                    override fun onFail(error: String) {
                        startMain()
                    }

                }
            )

        }else{
            startMain()
        }
    }

    fun startMain() {
        // Posted to the UI thread because callers include SDK callbacks and coroutine branches.
        // finish() removes the launcher, so Back does not return to it.
        runOnUiThread {
            startActivity(Intent(this@ColdLauncherActivity, BrowserActivity::class.java))
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the connectivity polling before it can act on a destroyed activity.
        dialogTimer?.cancel()
        if (mObjectAnimator != null) {
            if (mObjectAnimator!!.isRunning) {
                mObjectAnimator?.cancel()
            }
        }
        // Clears the ad views from the container as the activity is destroyed.
        binding.splashAdContainer.removeAllViews()
    }

    //进度条加载
    fun showProgressLoading() {
        // Cancels any running animator first, so a second call does not leave two animators
        // driving the same bar.
        if (mObjectAnimator != null) {
            if (mObjectAnimator!!.isRunning) {
                mObjectAnimator?.cancel()
            }
        }
        mObjectAnimator =
            ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100)
        mObjectAnimator!!.duration = 5000L
        mObjectAnimator!!.repeatCount = ObjectAnimator.INFINITE
        // Also writes each value directly to the bar, alongside the property set by the animator.
        mObjectAnimator!!.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            binding.progressBar.progress = progress
        }
        mObjectAnimator!!.start()
    }

    fun getExternalIpData(){

        lifecycleScope.launch {
            runCatching {
                getIpApi().getExternalIP()
            }.onSuccess {
                // All four branches call start(), so the launch goes ahead whatever the IP lookup
                // returns. Only a non-empty origin is saved to Values and MMKV.
                if (it != null) {
                    if (!it.origin.isNullOrEmpty()) {
                        Values.externalIP = it.origin
                        MMKVUtil.save(Values.IS_EXTERNAL_IP,Values.externalIP)
                        Log.d("Ip","ip---${Values.externalIP}")
                        runOnUiThread {
                            start()
                        }
                    } else {
                        runOnUiThread {
                            start()
                        }
                    }
                } else {
                    runOnUiThread {
                        start()
                    }
                }
            }.onFailure {
                runOnUiThread {
                    start()
                }
            }
        }
    }

    companion object

}
