/*
 * Runs the phone-number sign-in screen: it wires the input fields, the agreement checkbox and the
 * buttons, then sends a verification code or signs in through the shared RegisterViewModel. Both
 * actions run in the view lifecycle scope and check the inputs in a fixed order: agreement first,
 * then a blank phone, then its length, then the code. If agreement is missing, a
 * LoginConfirmDialog is shown instead of the request. A successful sign-in finishes the hosting
 * activity, and collectFlow observes view model state while the fragment is at least CREATED.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.rocketbrowser.utils.toast
import com.qmuiteam.qmui.arch.QMUIFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PhoneRegisterFragment : QMUIFragment() {

    /**
     * Obtained with activityViewModel, so it is scoped to the host activity and shared with other
     * fragments of that activity rather than owned by this fragment.
     */
    val viewModel: RegisterViewModel by activityViewModel()
    /**
     * Assigned in onCreateView; every method below reads it, so calling them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPhoneRegisterBinding
    override fun onCreateView(): View {
        binding = FragmentPhoneRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(rootView: View) {
        initView()
        collectFlow()
    }

    fun initView() {
        // The title is left empty under isVBrowser and uses the phone_login string otherwise.
        if (isVBrowser()) {
            binding.topBar.setTitle("")
        } else {
            binding.topBar.setTitle(R.string.phone_login)
        }
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            popBackStack()
        }
        // Both text watchers re-run updateLoginButtonState on every edit, keeping the button's
        // enabled state in step with the fields.
        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyLink.text =
            RegisterActivity.buildAgreementContent(requireContext())
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Tapping the wider click area toggles the checkbox, which in turn fires the
        // checked-change listener below.
        binding.clickArea.onThrottleClick {
            binding.checkbox.toggle()
        }
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateLoginButtonState()
        }

        binding.btnSendCode.onThrottleClick {
            sendVerifyCode()
        }

        binding.btnPhoneRegister.onThrottleClick {
            phoneLogin()
        }
        binding.btnPhoneRegister.setChangeAlphaWhenDisable(true)
        binding.btnPhoneRegister.setChangeAlphaWhenPress(true)
        // Sets the initial button state before the user types, so the button starts disabled while
        // both fields are empty.
        updateLoginButtonState()

        // The WeChat entry is wired only under isVBrowser or isBrowser; with the agreement checked
        // it goes straight to requestWechatRegister, otherwise the confirm dialog is shown first.
        if (isVBrowser() || isBrowser()) {
            val wechatLoginButton = binding.root.findViewById<View>(R.id.iv_login_wx)
            wechatLoginButton.onThrottleClick {
                if (binding.checkbox.isChecked) {
                    viewModel.requestWechatRegister()
                } else {
                    LoginConfirmDialog(
                        requireContext(),
                        PhoneRegisterFragmentInitViewClosure8x1(this@PhoneRegisterFragment)
                    ).show()
                }

            }
        }
    }

    fun collectFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle is bound to the fragment's own lifecycle, so the block restarts
            // each time the fragment reaches CREATED and is cancelled when it drops below.
            this@PhoneRegisterFragment.repeatOnLifecycle(
                Lifecycle.State.CREATED,
                PhoneRegisterFragmentCollectFlowClosure1x1(this@PhoneRegisterFragment)
            )
        }
    }

    fun sendVerifyCode() {
        viewLifecycleOwner.lifecycleScope.launch {
            val isAgreeToTerms = binding.checkbox.isChecked
            val phone = binding.editPhone.text?.toString() ?: ""
            if (!isAgreeToTerms) {
                LoginConfirmDialog(
                    requireContext(),
                    PhoneRegisterFragmentSendVerifyCodeClosure1x1(this@PhoneRegisterFragment)
                ).show()
                return@launch
            }
            if (phone.isBlank()) {
                toast("请输入手机号码")
                return@launch
            }
            // Only the length is tested, so exactly 11 characters passes; for example a 10-digit
            // number shows the error toast and no request is made.
            if (phone.length != 11) {
                toast("手机号码格式不正确")
                return@launch
            }

            val sendCodeResult = viewModel.sendVerifyCode(phone)
            when (sendCodeResult) {
                is Result.Success -> {
                    successToast("验证码已成功发送到您的手机")
                    // The countdown starts only after a successful send; an error shows its
                    // errorMessage, and Loading is ignored.
                    viewModel.startCountDown()
                }

                is Result.Error -> {
                    toast(sendCodeResult.error.errorMessage)
                }

                is Result.Loading -> {}
            }

        }
    }

    fun phoneLogin() {
        viewLifecycleOwner.lifecycleScope.launch {
            val isAgreeToTerms = binding.checkbox.isChecked
            val phone = binding.editPhone.text?.toString() ?: ""
            val code = binding.editCode.text?.toString() ?: ""
            if (!isAgreeToTerms) {
                LoginConfirmDialog(
                    requireContext(),
                    PhoneRegisterFragmentPhoneLoginClosure1x1(this@PhoneRegisterFragment)
                ).show()
                return@launch
            }
            if (phone.isBlank()) {
                toast("请输入手机号码")
                return@launch
            }
            if (phone.length != 11) {
                toast("手机号码格式不正确")
                return@launch
            }
            if (code.isBlank()) {
                toast("请输入验证码")
                return@launch
            }
            // Reached only after all four checks pass; the suspend call returns a Result that
            // decides between finishing the activity and showing the error message.
            val loginResult = viewModel.phoneLogin(phone,code)
            when(loginResult){
                is Result.Success->{
                    successToast("登录成功")
                    requireActivity().finish()
                }
                is Result.Error->{
                    toast(loginResult.error.message)
                }
                is Result.Loading -> {}
            }
        }

    }

    /**
     * Because elvis binds tighter than the comparison, each side reads (length ?: 0) > 0, so the
     * button is enabled only when both fields are non-empty; for example phone "138" with an empty
     * code gives false.
     */
    fun updateLoginButtonState() {
        binding.btnPhoneRegister.isEnabled = (binding.editPhone.text?.length
            ?: 0 > 0 && binding.editCode.text?.length ?: 0 > 0)
    }
}
