/*
 * Shows a looping progress bar while a splash ad loads into the ad container, then closes itself.
 * When Values.isAddPangle is false it finishes at once; otherwise SplashPangle loads the ad and
 * either callback ends the activity. onDestroy stops the animator and empties the container.
 */
package com.mivovex.android.rocketbrowser.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.mivovex.android.rocketbrowser.pangle.SplashPangle
import com.mivovex.android.rocketbrowser.pangle.Values

class HotLauncherActivity : BaseActivity() {
    lateinit var binding: ActivityLauncherBinding
    var mObjectAnimator: ObjectAnimator? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The animation starts before the ad request, so the bar moves while waiting for either
        // callback.
        showProgressLoading()
        if (Values.isAddPangle) {
            val callback = object : SplashPangle.Callback {
                // Success and failure both finish, so the screen lasts only as long as the ad
                // flow.
                override fun onSuccess(result: String) = finish()
                override fun onFail(error: String) = finish()
            }
            SplashPangle.INSTANCE.loadSplashAd(binding.splashAdContainer, this, callback)
        } else finish()
    }

    // Back press is ignored on the splash screen
    override fun doOnBackPressed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling matters because the infinite repeat would otherwise keep running after
        // destruction.
        mObjectAnimator?.let { animator -> if (animator.isRunning) animator.cancel() }
        binding.splashAdContainer.removeAllViews()
    }

    fun showProgressLoading() {
        // Cancelling first stops repeated calls from leaving two animators driving the bar.
        mObjectAnimator?.let { animator -> if (animator.isRunning) animator.cancel() }
        mObjectAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100).apply {
            duration = 5000
            // Each cycle fills 0 to 100 over 5000 ms, then restarts until cancelled.
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Int
                binding.progressBar.progress = value
            }
            start()
        }
    }
}
