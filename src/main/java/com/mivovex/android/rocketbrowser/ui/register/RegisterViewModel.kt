/*
 * Backs a registration screen: button presses and close requests are posted as one-shot events
 * through conflated channels and read by the screen as flows. Login and verify-code requests pass
 * straight to a Koin-injected repository on the IO dispatcher, and their Result is returned to the
 * suspended caller. A verify-code countdown is published as observable state.
 */
package com.mivovex.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterViewModel : ViewModel(), KoinComponent {
    // One-shot requests: each is delivered once, not again to the collectors of a recreated screen
    private val _wechatRegisterTrigger = Channel<Int>(Channel.CONFLATED)
    private val _phoneRegisterTrigger = Channel<Int>(Channel.CONFLATED)
    /**
     * Koin's inject is lazy, so the repository is resolved on first use, not at construction.
     */
    val loginRepository: LoginRepository by inject()

    val wechatRegisterEventFlow: Flow<Int> = _wechatRegisterTrigger.receiveAsFlow()

    private val _isCloseTrigger = Channel<Boolean>(Channel.CONFLATED)
    val isCloseActivityEventFlow: Flow<Boolean> = _isCloseTrigger.receiveAsFlow()

    val phoneRegisterEventFlow: Flow<Int> = _phoneRegisterTrigger.receiveAsFlow()

    val countDownState = MutableStateFlow<CountDownUiState>(CountDownUiState.Idle)

    fun closeActivity(close: Boolean) {
        // trySend on a conflated channel does not suspend; a value not yet received is replaced by
        // the newer one.
        _isCloseTrigger.trySend(close)
    }

    fun requestWechatRegister() {
        // Only the emission matters to collectors; the value 1 is fixed.
        _wechatRegisterTrigger.trySend(1)
    }

    fun requestPhoneRegister() {
        _phoneRegisterTrigger.trySend(1)
    }

    /**
     * withContext moves the repository call onto the IO dispatcher, and the caller suspends until
     * it returns.
     */
    suspend fun wechatRegister(code: String): Result<LoginResponse> = withContext(Dispatchers.IO) {
        loginRepository.wechatLogin(code)
    }

    suspend fun sendVerifyCode(phoneNumber: String): Result<Unit> = withContext(Dispatchers.IO) {
        loginRepository.sendVerifyCode(phoneNumber)
    }

    suspend fun phoneLogin(phoneNumber: String, verifyCode: String): Result<LoginResponse> =
        withContext(Dispatchers.IO) {
            loginRepository.phoneLogin(phoneNumber, verifyCode)
        }

    // Emits one tick per second for 60 seconds, then returns to idle.
    fun startCountDown() {
        viewModelScope.launch {
            val total = 60
            repeat(total) {
                // it runs 0 to 59, so the ticks read 60, 59, … 1, each held for one second before
                // Idle.
                countDownState.value = CountDownUiState.Tick(secondsUntilFinished = total - it)
                delay(1000)
            }
            countDownState.value = CountDownUiState.Idle
        }
    }
}
