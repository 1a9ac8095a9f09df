/*
 * When invoked on a coroutine scope, launches a child coroutine that collects the view model's
 * countdown state and toggles the fragment's views to match. The launched collection lasts only as
 * long as the scope that is passed in.
 */
package com.mivovex.android.rocketbrowser.ui.register

import com.mivovex.android.rocketbrowser.utils.gone
import com.mivovex.android.rocketbrowser.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhoneRegisterFragmentCollectFlowClosure1x1(private val fragment: PhoneRegisterFragment) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            // Swaps the send-code button for the countdown label while a countdown is running.
            fragment.viewModel.countDownState.collect {
                when (it) {
                    is CountDownUiState.Idle -> {
                        // Idle shows the send-code button again and hides the countdown label.
                        fragment.binding.btnSendCode.visible()
                        fragment.binding.textCountDown.gone()
                    }

                    is CountDownUiState.Tick -> {
                        fragment.binding.btnSendCode.gone()
                        fragment.binding.textCountDown.visible()
                        // The label text is rebuilt on every Tick from secondsUntilFinished; for
                        // example, Tick(42) puts 42s inside the brackets.
                        fragment.binding.textCountDown.text =
                            "重新获取（${it.secondsUntilFinished}s）"
                    }
                }
            }
        }
    }
}
