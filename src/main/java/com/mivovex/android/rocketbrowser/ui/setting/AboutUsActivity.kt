/*
 * Shows an about screen: onCreate inflates the view binding and sets it as content, then initView
 * fills in the top bar with a title and back buttons, the app version and a channel label.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.View
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityAboutUsBinding
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.jallenia.startover_lib.redpacket.clickDelay

class AboutUsActivity : BaseActivity() {
  /**
   * Assigned in onCreate before initView runs, which reads it.
   */
  lateinit var binding: ActivityAboutUsBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityAboutUsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initView()
  }

  fun initView() {
    binding.topBar.setTitle(R.string.title_about_us)
    binding.topBar.addLeftBackImageButton().onThrottleClick { finish() }
    if (isYBrowser()) {
      // This back view is only wired when isYBrowser() is true, and the safe call skips it when
      // the layout has no view with this id.
      binding.root.findViewById<View>(R.id.back_any)?.clickDelay { finish() }
    }
    binding.textVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
    // Joins the two values with "--", so A and B show as "A--B".
    binding.textChannel.text = "${Values.channelName}--${Values.code}"
  }

}
