/*
 * Shows the current user's info to the UI as a StateFlow and forwards profile edits, logout and
 * account removal to LoginRepository, which Koin injects lazily on first access.
 */
package com.mivovex.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserInfoViewModel : ViewModel(), KoinComponent {
    private val userDataStore by inject<UserDataStore>()
    val loginRepository by inject<LoginRepository>()

    /**
     * Collection runs while someone observes and stops 5 seconds after the last observer leaves,
     * so a quick configuration change does not restart it; null means nothing has arrived yet.
     */
    val userInfoFlow: StateFlow<Result<UserInfoResponse>?> = loginRepository.getUserInfo().stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null
    )

    suspend fun updateUserGender(gender: Int) = loginRepository.updateUserGender(gender)

    suspend fun updateUserBirth(birth: String) = loginRepository.updateUserBirth(birth)

    // 写完再关闭页面，清除用户信息不会随页面一起被取消
    suspend fun logout() = loginRepository.logout()

    suspend fun unregister() = loginRepository.unregister()

}
