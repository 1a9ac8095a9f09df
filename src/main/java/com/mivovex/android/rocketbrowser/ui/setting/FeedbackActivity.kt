/*
 * A feedback form screen. The top-bar back button and the backAny view close it. Submit checks
 * that the content field has non-blank text. It shows a prompt toast otherwise, and a success
 * toast, with finish as its callback, when text is present.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityFeedbackBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.rocketbrowser.utils.toast

/**
 * 意见反馈：填写内容与微信号后提交
 */
class FeedbackActivity : BaseActivity() {
    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_setting_feedback)
        // Both back controls only call finish, so leaving drops whatever was typed.
        binding.topBar.addLeftBackImageButton().onThrottleClick { finish() }
        binding.backAny.onThrottleClick { finish() }
        binding.btnSubmit.onThrottleClick {
            // isNullOrBlank also rejects input made only of spaces or newlines, which gets the
            // prompt toast.
            if (binding.content.text.isNullOrBlank()) {
                toast("请输入反馈内容")
            } else {
                // finish is passed as the toast's callback rather than called directly.
                successToast("提交成功") { finish() }
            }
        }
    }
}
