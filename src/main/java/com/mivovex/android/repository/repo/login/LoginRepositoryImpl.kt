/*
 * Implements the login repository by handing each LoginService call to the injected
 * ResultFlowTransformer, which wraps the outcome as a Result or a Flow of Results. The guest,
 * WeChat and phone logins share one shape: a success callback saves the response to UserDataStore
 * with a guest flag, then loads shortcut entries. Logout only clears the user data store locally.
 * Unregister calls the server first, and its success callback also clears browser settings and
 * runs a Room transaction.
 */
package com.mivovex.android.repository.repo.login

import androidx.room.withTransaction

import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.BrowserHistoryDao
import com.mivovex.android.repository.db.dao.FavoritesDao
import com.mivovex.android.repository.db.dao.SearchHistoryDao
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.model.LoginResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.repo.shortcut.ShortCutRepository
import com.mivovex.android.repository.settings.Settings

import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginRepositoryImpl : LoginRepository, KoinComponent {
    /**
     * Each property is a Koin inject() delegate, so it is resolved lazily on first access. A
     * missing definition therefore fails at that first use, not when the repository is
     * constructed.
     */
    val loginService: LoginService by inject()
    val userDataStore: UserDataStore by inject()
    val transformer: ResultFlowTransformer by inject()
    val searchHistoryDao: SearchHistoryDao by inject()
    val browserHistoryDao: BrowserHistoryDao by inject()
    val favoritesDao: FavoritesDao by inject()
    val database: CacheDatabase by inject()
    val browserSetting: Settings.BrowserSetting by inject()
    val shortCutRepository: ShortCutRepository by inject()

    /**
     * The success callback saves response.data with isGuest = true before loading shortcut
     * entries. When that callback runs is decided by asResult.
     */
    override suspend fun guestLogin(): Result<LoginResponse> = transformer.asResult(
        networkCall = {
            loginService.guestRegister()
        },
        successCall = { response ->
            userDataStore.saveLoginResponse(
                loginResponse = response.data,
                isGuest = true,
            )
            shortCutRepository.loadShortCutEntries()
        },
        transformer = LoginRepositoryImplGuestLoginClosure4,
    )

    /**
     * Reads the token stream straight from the data store, with no network call.
     */
    override fun tokenFlow(): Flow<String?> = userDataStore.tokenFlow()

    /**
     * Same sequence as guestLogin, except the code goes unchanged to wechatRegister and the
     * response is saved with isGuest = false.
     */
    override suspend fun wechatLogin(code: String): Result<LoginResponse> = transformer.asResult(
        networkCall = {
            loginService.wechatRegister(code)
        },
        successCall = { response ->
            userDataStore.saveLoginResponse(
                loginResponse = response.data,
                isGuest = false,
            )
            shortCutRepository.loadShortCutEntries()
        },
        transformer = LoginRepositoryImplWechatLoginClosure4,
    )

    /**
     * Both arguments go to phoneRegister as given, and a success is stored as a non-guest login.
     */
    override suspend fun phoneLogin(phoneNumber: String, verifyCode: String): Result<LoginResponse> =
        transformer.asResult(
            networkCall = {
                loginService.phoneRegister(phoneNumber, verifyCode)
            },
            successCall = { response ->
                userDataStore.saveLoginResponse(
                    loginResponse = response.data,
                    isGuest = false,
                )
                shortCutRepository.loadShortCutEntries()
            },
            transformer = LoginRepositoryImplPhoneLoginClosure4,
        )

    /**
     * No success callback is passed, so sending a code changes no local state.
     */
    override suspend fun sendVerifyCode(phoneNumber: String): Result<Unit> = transformer.asResult(
        networkCall = { loginService.sendVerifyCode(phoneNumber) },
        transformer = LoginRepositoryImplSendVerifyCodeClosure3,
    )

    /**
     * The gender is sent as its decimal string under the key "gender", so 1 becomes "1". Local
     * user data is not updated here.
     */
    override suspend fun updateUserGender(gender: Int): Result<Unit> = transformer.asResult(
        networkCall = { loginService.updateUserInfo(mapOf("gender" to gender.toString())) },
        transformer = LoginRepositoryImplUpdateUserGenderClosure3,
    )

    override suspend fun updateUserBirth(birth: String): Result<Unit> = transformer.asResult(
        networkCall = { loginService.updateUserInfo(mapOf("birth" to birth)) },
        transformer = LoginRepositoryImplUpdateUserBirthClosure3,
    )

    /**
     * Unlike the suspend methods, this returns a Flow built by asResultFlow and sends an empty map
     * as the request parameters.
     */
    override fun getUserInfo(): Flow<Result<UserInfoResponse>> = transformer.asResultFlow(
        networkCall = { loginService.getUserInfo(emptyMap()) },
        transform = LoginRepositoryImplGetUserInfoClosure2,
    )

    /**
     * Purely local: no server call is made, and browser settings and database content are left as
     * they are.
     */
    override suspend fun logout() {
        userDataStore.clearAll()
    }

    /**
     * Local data is cleared only inside successCall, so nothing local is wiped unless asResult
     * invokes that callback.
     */
    override suspend fun unregister(): Result<Unit> = transformer.asResult(
        networkCall = { loginService.unregister(emptyMap()) },
        successCall = {
            // Wipe local user data, browser settings and cached database content
            userDataStore.clearAll()
            browserSetting.clearAll()
            database.withTransaction(LoginRepositoryImplUnregisterClosure3x1(this@LoginRepositoryImpl))
        },
        transformer = LoginRepositoryImplUnregisterClosure4,
    )
}
