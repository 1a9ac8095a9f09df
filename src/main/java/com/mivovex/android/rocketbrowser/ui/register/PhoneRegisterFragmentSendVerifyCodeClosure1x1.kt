/*
 * Only checks the fragment's checkbox and starts no request of its own.
 */
package com.mivovex.android.rocketbrowser.ui.register

class PhoneRegisterFragmentSendVerifyCodeClosure1x1(private val fragment: PhoneRegisterFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.checkbox.isChecked = true
    }
}
