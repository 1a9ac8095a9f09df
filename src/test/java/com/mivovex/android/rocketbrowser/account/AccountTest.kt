/*
 * Covers account flows through the real screens against the in-process server: phone registration
 * with a code the server prints, WeChat login through crafted auth responses to WXEntryActivity,
 * and editing, logging out and unregistering on the user info screen. The stored user is read via
 * io so the main looper keeps running. Logins are saved in the app scope after the server answers,
 * so results are awaited with awaitMain. waitThrottle spaces clicks on throttled buttons, and
 * advance lets tip dialogs and countdowns run their time.
 */
package com.mivovex.android.rocketbrowser.account

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jallenia.ad.util.MMKVUtil
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.repository.network.api.model.UserInfo
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.register.RegisterMainFragment
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.mivovex.android.rocketbrowser.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.flow.last
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTestBase() {
    /**
     * Suspending read of the stored user, usable inside awaitMain conditions; user() is the
     * blocking form for assertions.
     */
    private suspend fun account(): UserInfo? = get<UserDataStore>().userInfoFlow().first()
    private fun user(): UserInfo? = io { account() }

    /** Each test starts as a fresh install does: a guest account (the stores outlive one test here). */
    @Before
    fun freshGuest() {
        // Settling first lets the app's own start login finish, so it cannot write its account
        // over the one set up next.
        settle() // the app's own start login first
        io { get<UserDataStore>().clearAll(); get<LoginRepository>().guestLogin() }
    }

    /** The browser after the app's own guest login, with its menu open; returns the menu's user header. */
    private fun browserMenuHeader(): Pair<BrowserActivity, TextView> {
        // Sets the flag that a past agreement would leave, before the browser starts.
        MMKVUtil.save(Values.IS_ACCEPT_AGREEMENT, true)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // The menu header shows the browser's cached user, so this waits until the cache holds the
        // stored nickname.
        awaitMain { browser.userInfoCache?.nickname == account()?.nickname }
        waitThrottle()
        browser.findViewById<View>(R.id.btn_menu).performClick()
        return browser to latestDialogView().findViewById(R.id.user_name)
    }

    private fun register(intent: Intent? = null): ActivityController<RegisterActivity> =
        Robolectric.buildActivity(RegisterActivity::class.java, intent).setup()

    private fun RegisterActivity.phoneScreen(): PhoneRegisterFragment {
        (supportFragmentManager.fragments.last() as RegisterMainFragment).binding.btnPhoneRegister.performClick()
        // Runs the fragment transaction the click queued, so the phone screen is last in the list.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.last() as PhoneRegisterFragment
    }

    /** Runs [block] and returns what the server printed meanwhile (it prints the verify codes it sends). */
    private fun serverLog(block: () -> Unit): String {
        val log = ByteArrayOutputStream()
        val out = System.out
        // The server runs in this process and prints to System.out, so its lines land in the
        // buffer; the finally restores the stream even when block throws.
        System.setOut(PrintStream(log, true, "UTF-8"))
        try { block() } finally { System.setOut(out) }
        return log.toString("UTF-8")
    }

    /** The intent WeChat sends back to WXEntryActivity with [resp]. */
    private fun wxIntent(resp: SendAuth.Resp): Intent {
        val content = "weixin://sendresp"
        val pkg = "com.tencent.mm"
        // Bundles the response's fields and adds the message extras that the entry handling reads,
        // including a checksum the SDK computes from the same content, SDK version and package.
        return Intent().putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0)
            .putExtra("_mmessage_appPackage", pkg)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, pkg))
            .putExtra("_wxapi_command_type", resp.type)
    }

    @Test
    fun registerByPhoneWithTheIssuedCodeShowsTheUserInTheMenu() {
        val (browser, header) = browserMenuHeader()
        assertEquals(browser.getString(R.string.text_login_now), header.text.toString())
        header.performClick()
        val reg = register(shadowOf(browser).nextStartedActivity).get()
        val b = reg.phoneScreen().binding

        b.btnSendCode.performClick() // terms not ticked yet: the confirm dialog ticks them
        latestDialogView().findViewById<View>(R.id.btn_sure).performClick()
        assertTrue(b.checkbox.isChecked)
        // Without the pause, the next click would fall inside the throttle window and be ignored.
        waitThrottle()
        b.btnSendCode.performClick()
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())

        b.editPhone.setText("13800138000")
        waitThrottle()
        val log = serverLog {
            b.btnSendCode.performClick()
            awaitMain { b.textCountDown.visibility == View.VISIBLE }
        }
        // Picks the six-digit code out of the server's log line for this number.
        val code = Regex("verify code for 13800138000: (\\d{6})").find(log)!!.groupValues[1]
        assertEquals(View.GONE, b.btnSendCode.visibility)
        assertEquals("重新获取（60s）", b.textCountDown.text.toString())
        // At 30 s into the 60 s countdown the send button is still hidden; 31 s more, 61 s in all,
        // brings it back.
        advance(30_000)
        assertEquals(View.GONE, b.btnSendCode.visibility)
        advance(31_000)
        assertEquals(View.VISIBLE, b.btnSendCode.visibility)
        assertEquals(View.GONE, b.textCountDown.visibility)

        // A code that surely differs from the issued one: 111111 if the issued code happens to be
        // 000000, else 000000.
        b.editCode.setText(if (code == "000000") "111111" else "000000")
        b.btnPhoneRegister.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A wrong code keeps the register screen open.
        assertFalse(reg.isFinishing)
        b.editCode.setText(code)
        waitThrottle()
        b.btnPhoneRegister.performClick()
        awaitMain { reg.isFinishing }
        awaitMain { account()?.isGuest == false } // the login is saved in the app scope after the server's answer

        val account = user()!!
        // The account is no longer a guest, and its nickname carries the number's last four
        // digits, 8000.
        assertEquals(listOf<Any?>(false, "用户8000"), listOf(account.isGuest, account.nickname))
        awaitMain { browser.userInfoCache?.nickname == "用户8000" }
        waitThrottle()
        browser.findViewById<View>(R.id.btn_menu).performClick()
        assertEquals("用户8000", latestDialogView().findViewById<TextView>(R.id.user_name).text.toString())
    }

    @Test
    fun wechatLoginWithoutWechatSaysSoAndTheAuthResponseLogsIn() {
        val controller = register()
        val b = controller.get().phoneScreen().binding
        b.root.findViewById<View>(R.id.iv_login_wx).performClick()
        latestDialogView().findViewById<View>(R.id.btn_sure).performClick() // the terms dialog goes on to WeChat
        // Robolectric has no WeChat installed, so the login stops with this toast.
        awaitMain { ShadowToast.getTextOfLatestToast() == "您尚未安装微信" }

        // the one-shot requests must not fire again when the screen is recreated
        ShadowToast.reset()
        val reg = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        val stack = (0 until reg.supportFragmentManager.backStackEntryCount).map { reg.supportFragmentManager.getBackStackEntryAt(it).name }
        // Recreation must not push the phone screen onto the back stack a second time.
        assertEquals(1, stack.count { it == "PhoneRegisterFragment" })

        // A cancelled response and a denied one each finish the entry activity and show their own
        // toast, and neither logs in.
        for ((err, message) in listOf(BaseResp.ErrCode.ERR_USER_CANCEL to "操作取消", BaseResp.ErrCode.ERR_AUTH_DENIED to "请求被拒绝")) {
            val wx = Robolectric.buildActivity(WXEntryActivity::class.java, wxIntent(SendAuth.Resp().apply { errCode = err })).setup().get()
            assertTrue(wx.isFinishing)
            awaitMain { ShadowToast.getTextOfLatestToast() == message }
        }
        assertEquals(true, user()?.isGuest)

        // ERR_OK with a code completes the login: the stored account stops being a guest and gets
        // a WeChat nickname.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, wxIntent(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" })).setup().get()
        assertTrue(wx.isFinishing)
        awaitMain { account()?.isGuest == false }
        assertTrue(user()!!.nickname!!.startsWith("微信用户"))
        assertTrue(latestDialogView().withText("登录成功") != null)
        // After 1600 ms the success tip has run its time, and the register screen finishes.
        advance(1600)
        assertTrue(reg.isFinishing)
    }

    @Test
    fun userInfoShowsTheAccountEditsItLogsOutAndUnregisters() {
        val repo = get<LoginRepository>()
        // Reads the server's current record from the last emission of getUserInfo, which must be a
        // Success.
        fun serverInfo() = (io { repo.getUserInfo().last() } as Result.Success).data
        // Logs in directly through the repository, skipping the WeChat screens.
        val login = (io { repo.wechatLogin("wx-code-7") } as Result.Success).data
        awaitMain { account()?.isGuest == false }
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        awaitMain { info.binding.textUserName.text.toString() == login.nickname }

        info.binding.sectionGender.performClick()
        latestDialogView().clickText("女")
        awaitMain { info.binding.textGender.text.toString() == "女" }
        // Picking 女 reaches the server as gender 2.
        assertEquals(2, serverInfo().gender)
        // Lets the success tip close before the next picker opens.
        advance(1600)
        info.binding.sectionBirth.performClick()
        latestDialogView().run {
            // Sets the date wheel to 1 May 1990 before confirming; the month counts from 1, so the
            // text reads 1990-05-01.
            findViewById<DateWheelLayout>(R.id.picker_view).setDefaultValue(DateEntity.target(1990, 5, 1))
            findViewById<View>(R.id.btn_confirm).performClick()
        }
        awaitMain { info.binding.textBirth.text.toString() == "1990-05-01" }
        assertEquals("1990-05-01", serverInfo().birth)
        advance(1600)

        info.binding.btnLogout.performClick()
        latestDialogView().findViewById<View>(R.id.btn_sure).performClick()
        awaitMain { info.isFinishing }
        // Right after logout, no user is stored.
        assertNull(user())

        // The same WeChat code logs back into the same account id.
        assertEquals(login.id, (io { repo.wechatLogin("wx-code-7") } as Result.Success).data.id)
        awaitMain { account()?.id == login.id }
        val again = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        again.binding.btnUnregister.performClick()
        latestDialogView().run {
            assertTrue(withText("是否确认注销账号？注销后您在浏览器的相关数据将全部清空！") != null)
            findViewById<View>(R.id.btn_sure).performClick()
        }
        // The tip is looked for in the latest dialog's window, which may be null until the dialog
        // appears.
        awaitMain { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("账号已注销") != null }
        advance(1600)
        assertTrue(again.isFinishing)
        awaitMain { account() == null } // the store is cleared in the app scope after the server's answer
        // After unregistering, the same code creates a new account with a different id.
        assertTrue((io { repo.wechatLogin("wx-code-7") } as Result.Success).data.id != login.id)
    }
}
