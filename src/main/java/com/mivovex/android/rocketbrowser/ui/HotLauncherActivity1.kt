/*
 * Runs a hot-launch splash screen: it animates a progress bar from the view model's fake progress
 * flow and polls the ad SDK for up to 3 seconds. If the SDK reports it is initialized, the bridge
 * shows a splash ad in the container and its callback calls requestAdShow. Otherwise requestAdShow
 * runs at once. requestAdShow marks the shared HotSplashAdState and finishes the activity.
 */
package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.HotSplashAdState
import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.AdInit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class HotLauncherActivity1 : BaseActivity(),
    AndroidScopeComponent {

    lateinit var binding: ActivityLauncherBinding
    val viewModel by viewModel<LauncherViewModel>()
    override val scope: Scope by activityScope()
    val adBridge: SQAdBridge by inject()
    val splashAdState: HotSplashAdState by inject()

    override fun onCloseScope() {
        super.onCloseScope()
    }

    override fun doOnBackPressed() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            // Both child coroutines run while the activity is at least CREATED and are cancelled
            // when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                //假进度
                launch {
                    viewModel.fakeProgressFlow.collect {
                        binding.progressBar.setProgress(it, true)
                    }
                }

                launch {
                    // Wait up to 3 seconds for the ad SDK to finish initializing
                    val success = withTimeoutOrNull(3000) {
                        while (!AdInit.adIsInitialized()) {
                            delay(100)
                        }
                        AdInit.adIsInitialized()
                    }

                    // Comparing with true sends both null (timeout) and false to the fallback
                    // branch.
                    if (success == true) {
                        loadAd()
                    } else {
                        requestAdShow()
                    }
                }

            }
        }

    }

    fun loadAd() {
        val container = binding.splashAdContainer
        // The activity stays open until the bridge invokes this callback.
        adBridge.startHotLaunchSplash(this, container) {
            requestAdShow()
        }
    }

    fun requestAdShow() {
        splashAdState.requestAdShow()
        finish()
    }
}
