/*
 * Marks the fragment's checkbox as checked, then calls the view model's requestWechatRegister.
 */
package com.mivovex.android.rocketbrowser.ui.register

class PhoneRegisterFragmentInitViewClosure8x1(private val fragment: PhoneRegisterFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.checkbox.isChecked = true
        fragment.viewModel.requestWechatRegister()
    }
}
