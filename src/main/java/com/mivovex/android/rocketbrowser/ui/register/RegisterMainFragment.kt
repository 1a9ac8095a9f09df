/*
 * The login entry screen. It wires the agreement text with clickable links, a tap area that
 * toggles the agreement checkbox, and two buttons that ask the activity-scoped RegisterViewModel
 * to start phone or WeChat registration. The WeChat path requires the checkbox. When it is
 * unticked, a confirm dialog ticks it and then proceeds.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.text.method.LinkMovementMethod
import android.view.View
import com.mivovex.android.rocketbrowser.databinding.FragmentRegisterMainBinding
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.qmuiteam.qmui.arch.QMUIFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * 登录主页：手机号登录、微信登录
 */
class RegisterMainFragment : QMUIFragment() {

    /**
     * Scoped to the activity, so this fragment and the others hosted there share one
     * RegisterViewModel and its requests.
     */
    val viewModel: RegisterViewModel by activityViewModel()
    lateinit var binding: FragmentRegisterMainBinding

    override fun onCreateView(): View {
        binding = FragmentRegisterMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(rootView: View) {
        // Without LinkMovementMethod, the spans in the agreement text would render but not respond
        // to taps.
        binding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyLink.text = RegisterActivity.buildAgreementContent(requireContext())
        // The larger click area flips the checkbox, so the small box need not be hit exactly.
        binding.clickArea.onThrottleClick {
            binding.checkbox.toggle()
        }
        binding.btnPhoneRegister.onThrottleClick {
            viewModel.requestPhoneRegister()
        }
        binding.btnWechatLogin.onThrottleClick {
            // An already ticked checkbox goes straight to the request. Otherwise the dialog's
            // confirm action ticks the box first, so the screen matches the accepted state before
            // registering.
            if (binding.checkbox.isChecked) {
                viewModel.requestWechatRegister()
            } else {
                LoginConfirmDialog(requireContext(), {
                    binding.checkbox.isChecked = true
                    viewModel.requestWechatRegister()
                }).show()
            }
        }
    }
}
