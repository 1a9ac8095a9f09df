/*
 * Runs the cold-start splash screen: onCreate inflates the layout, starts splash ad setup with
 * this activity as its AdInitListener, and mirrors viewModel.fakeProgressFlow onto the progress
 * bar. Through the listener overrides, showYinSi asks for privacy consent and, on agreement, hands
 * setup back to AdInit. startover then either shows a loading tip when offline or loads the splash
 * ad, whose completion opens BrowserActivity through launchMain and closes this screen.
 */
package com.mivovex.android.rocketbrowser.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.mivovex.android.rocketbrowser.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.utils.ChannelUtils
import com.mivovex.android.utils.LOG
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.util.NetworkUtil
import com.jallenia.startover_lib.AdInit
import com.jallenia.startover_lib.listener.AdInitListener
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class ColdLauncherActivity1 : BaseActivity(), AdInitListener, AndroidScopeComponent {

    val viewModel by viewModel<LauncherViewModel>()

    override val scope: Scope by activityScope()

    lateinit var binding: ActivityLauncherBinding
    val adBridge: SQAdBridge by inject()
    /**
     * Built on the first showYinSi call and reused after that, so it is uninitialized until then.
     */
    lateinit var privacyDialog: PrivacyDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdInit.initAdForSplash(application, this)
        lifecycleScope.launch {
            // Collection starts once the lifecycle reaches CREATED and is cancelled on destroy, so
            // the progress bar is never updated after onDestroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.fakeProgressFlow.collect {
                        binding.progressBar.setProgress(it, true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad views are cleared before the SDK's splash cleanup; binding is always set by onCreate,
        // so this access is valid here.
        binding.splashAdContainer.removeAllViews()
        AdInit.onDestroyForSplash()
    }

    override fun adInitCallBack() {
    }

    override fun uMengInitCallBack() {
        MobclickAgent.onEvent(this, "launch_splash", ChannelUtils.getChannel(this))
    }

    override fun showYinSi() {
        LOG.d("show privacy dialog.")
        // The isInitialized check stops repeated calls from creating a second dialog. Disagreeing
        // finishes the activity and ends the launch flow.
        if (!this::privacyDialog.isInitialized) {
            privacyDialog =
                PrivacyDialog(this,
                    ChannelUtils.isXiaomiChannel(this),
                    onAgree = {
                        viewModel.updatePrivacyShowed()
                        AdInit.acceptedAgreementForSplash(application, this)
                    }, onDisagree = {
                        finish()
                    })
        }
        privacyDialog.show()
    }

    override fun startover() {
        if (!NetworkUtil.isConnected()) {
            // When offline, the loading tip stays on screen and the dialog is passed with the
            // activity to the closure. That closure runs in lifecycleScope, so it is cancelled if
            // the activity is destroyed.
            val dialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("网络请求中").create(false)
            dialog.show()
            lifecycleScope.launch(block = ColdLauncherActivity1StartoverClosure(dialog, this))
        } else {
            lifecycleScope.launch {
                // The 200 ms wait is part of the coroutine, so leaving the activity during it
                // skips loadAd.
                delay(200L)
                loadAd()
            }
        }
    }

    fun loadAd() {
        // The completion lambda is the only path from the ad into the browser.
        adBridge.startColdLaunchSplash(this, binding.splashAdContainer) {
            launchMain()
        }
    }

    fun launchMain() {
        // The ad callback's thread is not guaranteed, so starting the activity and finishing are
        // posted to the UI thread. finish runs after startActivity, which keeps the splash screen
        // out of the back stack.
        runOnUiThread {
            startActivity(Intent(this, BrowserActivity::class.java))

            finish()
            // 去除系统默认动画，如果需要自定义动画可以修改这里
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
