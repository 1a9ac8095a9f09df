/*
 * Shows the browser settings screen and connects its rows to the injected view model. onCreate
 * inflates the binding, then initView attaches click handlers and sets the block-intent switch
 * from the view model, then collectFlow keeps the font-size and user-agent descriptions in step
 * with the view model's flows. Font size and user agent are changed through bottom sheets, while
 * the switch writes straight back through updateBlockIntent.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserSettingBinding
import com.mivovex.android.rocketbrowser.dialog.BottomSheetDialogHelper
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.qmuiteam.qmui.kotlin.skin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 浏览器设置
 * - 字体设置
 */
class BrowserSettingActivity : BaseActivity() {

    lateinit var binding: ActivityBrowserSettingBinding
    val viewModel: BrowserSettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both initView and collectFlow read the lateinit binding, so it must be assigned before
        // either runs.
        binding = ActivityBrowserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        collectFlow()
    }

    fun initView() {
        binding.topBar.setTitle(R.string.text_browser_setting)
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }
        binding.itemFontSize.onThrottleClick {
            // The sheet's progress is set from the saved font size before it is shown.
            FontSizeBottomSheet(this, BrowserSettingActivityInitViewClosure2x1(this)).run {
                updateProgress(viewModel.getCurrentFontSize())
                show()
            }
        }
        binding.itemUaSetting.onThrottleClick{
            BottomSheetDialogHelper.createUASettingDialog(
                this,
                viewModel.userAgentList(),
                BrowserSettingActivityInitViewClosure3x1(this)
            ).show()
        }
        // Tapping the row toggles the switch, which fires the checked-change listener, so the row
        // and the switch save the value the same way.
        binding.itemBlockIntent.onThrottleClick {
            binding.switchBlockIntent.toggle()
        }
        // The initial state is assigned before the listener is attached, so loading the saved
        // value does not call updateBlockIntent.
        binding.switchBlockIntent.isChecked = viewModel.getCurrentBlockIntent()
        binding.switchBlockIntent.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateBlockIntent(isChecked)
        }
        binding.switchBlockIntent.skin(block = BrowserSettingActivityInitViewClosure6)
    }

    fun collectFlow(){
        lifecycleScope.launch {
            // Each collector suspends indefinitely, so each needs its own launch to run alongside
            // the other.
            repeatOnLifecycle(Lifecycle.State.CREATED){
                launch {
                    viewModel.fontSizeFlow.collectLatest {
                        // For example, 100 shows the default label and 120 shows "120%".
                        val fontSizeDesc = when (it) {
                            100 -> "默认"
                            else -> "$it%"
                        }
                        binding.textFontSizeDesc.setText(fontSizeDesc)
                    }
                }

                launch {
                    viewModel.currentUaFlow.collectLatest {
                        // A null user agent passes a null name through the safe call.
                        binding.textUa.setText(it?.name)
                    }
                }
            }
        }

    }

}
