package com.mivovex.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterViewModel : ViewModel(), KoinComponent {
    private val _wechatRegisterTrigger = MutableStateFlow<Int>(0)
    private val _phoneRegisterTrigger = MutableStateFlow<Int>(0)
    val loginRepository: LoginRepository by inject()

    val wechatRegisterEventFlow: StateFlow<Int> = _wechatRegisterTrigger.asStateFlow()

    private val _isCloseTrigger = MutableStateFlow<Boolean>(false)
    val isCloseActivityEventFlow: StateFlow<Boolean> = _isCloseTrigger.asStateFlow()

    val phoneRegisterEventFlow: StateFlow<Int> = _phoneRegisterTrigger.asStateFlow()

    val countDownState = MutableStateFlow<CountDownUiState>(CountDownUiState.Idle)

    fun closeActivity(close: Boolean) {
        _isCloseTrigger.value = close
    }

    fun requestWechatRegister() {
        _wechatRegisterTrigger.update { it + 1 }
    }

    fun requestPhoneRegister() {
        _phoneRegisterTrigger.update { it + 1 }
    }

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
                countDownState.value = CountDownUiState.Tick(secondsUntilFinished = total - it)
                delay(1000)
            }
            countDownState.value = CountDownUiState.Idle
        }
    }
}
