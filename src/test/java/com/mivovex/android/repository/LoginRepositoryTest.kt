package com.mivovex.android.repository

import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.repo.login.LoginRepository
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.inject

class LoginRepositoryTest : RepositoryTestBase() {
    private val loginRepository: LoginRepository by inject()
    private val userDataStore: UserDataStore by inject()

    /** Sends a code and reads it from the server's log, as a user reads it here. */
    private fun sendCode(mobile: String): String {
        val log = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(log, true, "UTF-8"))
        try {
            assertTrue(io { loginRepository.sendVerifyCode(mobile) } is Result.Success)
        } finally {
            System.setOut(out)
        }
        return Regex("verify code for $mobile: (\\d{6})").find(log.toString("UTF-8"))!!.groupValues[1]
    }

    @Test
    fun anErrorPageThatIsNotJsonIsAnErrorResult() {
        val page = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val html = "<html><body>502 Bad Gateway</body></html>".toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html")
                ex.sendResponseHeaders(502, html.size.toLong())
                ex.responseBody.use { it.write(html) }
            }
            start()
        }
        try {
            getKoin().setProperty("baseUrl", "http://127.0.0.1:${page.address.port}/") // before the first request
            val result = io { loginRepository.guestLogin() }
            assertEquals(-100, (result as Result.Error).error.code)
        } finally {
            page.stop(0)
        }
    }

    @Test
    fun guestLoginStoresTokenAndGuestUser() {
        val response = (io { loginRepository.guestLogin() } as Result.Success).data
        awaitMain { loginRepository.tokenFlow().first() == response.token }
        val user = io { userDataStore.userInfoFlow().first() }!!
        assertEquals(response.id, user.id)
        assertTrue(user.isGuest)
    }

    @Test
    fun phoneLoginNeedsTheIssuedCode() {
        val code = sendCode("13800138000")
        val wrong = io { loginRepository.phoneLogin("13800138000", if (code == "000000") "111111" else "000000") }
        assertEquals("验证码错误", (wrong as Result.Error).error.errorMessage)
        val empty = io { loginRepository.sendVerifyCode("") }
        assertTrue(empty is Result.Error)
        val login = io { loginRepository.phoneLogin("13800138000", code) } as Result.Success
        awaitMain { loginRepository.tokenFlow().first() == login.data.token }
        assertEquals(false, io { userDataStore.userInfoFlow().first() }!!.isGuest)
    }

    @Test
    fun wechatLoginUserInfoUpdatesLogoutAndUnregister() {
        val login = io { loginRepository.wechatLogin("wx-code-1") } as Result.Success
        awaitMain { loginRepository.tokenFlow().first() == login.data.token }
        assertTrue(io { loginRepository.updateUserGender(2) } is Result.Success)
        assertTrue(io { loginRepository.updateUserBirth("1990-05-01") } is Result.Success)
        val info = (io { loginRepository.getUserInfo().last() } as Result.Success).data
        assertEquals(listOf<Any?>(login.data.id, 2, "1990-05-01"), listOf(info.id, info.gender, info.birth))

        io { loginRepository.logout() }
        assertNull(io { userDataStore.userInfoFlow().first() })
        // without a token the server refuses the user centre
        assertTrue(io { loginRepository.getUserInfo().last() } is Result.Error)

        val again = io { loginRepository.wechatLogin("wx-code-1") } as Result.Success
        assertEquals(login.data.id, again.data.id)
        awaitMain { loginRepository.tokenFlow().first() == again.data.token }
        assertTrue(io { loginRepository.unregister() } is Result.Success)
        awaitMain { userDataStore.userInfoFlow().first() == null }
        val fresh = io { loginRepository.wechatLogin("wx-code-1") } as Result.Success
        assertTrue(fresh.data.id != login.data.id)
    }
}
