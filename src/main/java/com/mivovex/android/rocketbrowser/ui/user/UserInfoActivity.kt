/*
 * Shows the signed-in user's profile and lets them change gender and birth date, log out or
 * unregister. onCreate inflates the binding, wires the click handlers in initView, then starts
 * collectFlow, which rebinds the views from the view model's userInfoFlow whenever a Success value
 * arrives while the screen is at least STARTED. Each edit is a suspend call on the view model
 * launched in lifecycleScope. On Success the matching view updates locally and a toast shows, on
 * Error the error message is toasted, and Loading is ignored. Which dialog opens depends on the
 * isVBrowser, isBrowser and isYBrowser checks.
 */
package com.mivovex.android.rocketbrowser.ui.user

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityUserInfoBinding
import com.mivovex.android.rocketbrowser.dialog.BottomSheetDialogHelper
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.failToast
import com.mivovex.android.rocketbrowser.utils.successToast
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.utils.SpanUtils
import com.mivovex.android.utils.formatDate
import com.jallenia.ad.rewardvideo.toColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * 用户详情
 */
class UserInfoActivity : BaseActivity(), KoinComponent {
    /**
     * Resolved lazily through Koin and scoped to this activity.
     */
    val viewModel by viewModel<UserInfoViewModel>()
    /**
     * Assigned in onCreate before any other method touches views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and collectFlow, since both read binding.
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        collectFlow()
    }

    /**
     * Writes the label through updateGenderUI only on Success instead of waiting for userInfoFlow
     * to re-emit, so a failed request leaves the old label in place.
     */
    fun updateGender(gender: Int) {
        lifecycleScope.launch {
            when (val result = viewModel.updateUserGender(gender)) {
                is Result.Success -> {
                    updateGenderUI(gender)
                    successToast("操作成功")
                }

                is Result.Error -> failToast(result.error.errorMessage)
                is Result.Loading -> {}
            }
        }
    }

    /**
     * The label shows exactly the string that was sent, not a value read back from the server.
     */
    fun updateBirth(birth: String) {
        lifecycleScope.launch {
            when (val result = viewModel.updateUserBirth(birth)) {
                is Result.Success -> {
                    binding.textBirth.text = birth
                    successToast("操作成功")
                }

                is Result.Error -> failToast(result.error.errorMessage)
                is Result.Loading -> {}
            }
        }
    }

    /**
     * finish runs in the toast callback, so the screen closes after the toast rather than at once;
     * on Error the screen stays open.
     */
    fun unregister() {
        lifecycleScope.launch {
            when (val result = viewModel.unregister()) {
                is Result.Success -> {
                    successToast("账号已注销", callback = {
                        finish() // 返回上一个页面
                    })
                }

                is Result.Error -> failToast(result.error.errorMessage)
                is Result.Loading -> {}
            }
        }
    }
    fun initView() {
        binding.topBar.apply {
            setTitle(R.string.activity_user_info)
            addLeftBackImageButton().onThrottleClick {
                finish()
            }
        }

        // 性别
        binding.sectionGender.onThrottleClick {
            if (isVBrowser()){
                BottomSheetDialogHelper.createCenterGenderPickDialog(
                    this
                ) { gender -> updateGender(gender) }
            } else {
                BottomSheetDialogHelper.createGenderPickDialog(
                    this
                ) { gender -> updateGender(gender) }.show()
            }
        }

        // 生日
        binding.sectionBirth.onThrottleClick {

            // These three checks choose the centred picker from BottomSheetDialogHelper; every
            // other case uses the platform DatePickerDialog.
            if (isVBrowser() || isBrowser() || isYBrowser()) {
                BottomSheetDialogHelper.createCenterBirthPickDialog(
                    this
                ) { birth -> updateBirth(birth) }
            } else {
                val datePickerDialog = DatePickerDialog(this)
                datePickerDialog.setOnDateSetListener { _, year, month, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(year, month, dayOfMonth)
                    val birth = formatDate(cal.timeInMillis)
                    updateBirth(birth)
                }
                datePickerDialog.show()
            }
        }

        // 退出登录
        binding.btnLogout.onThrottleClick {
            // The confirm callback launches a coroutine because logout is a suspend call; finish
            // runs once logout returns, whatever it produced.
            MessageConfirmDialog(this) {
                lifecycleScope.launch {
                    viewModel.logout()
                    finish()
                }
            }
                .setTitle("退出登录")
                .apply {
                    // In this branch the second sentence gets its own ForegroundColorSpan through
                    // SpanUtils and show(true) is used; otherwise the same text is set plain and
                    // show(false) is used.
                    if (isVBrowser()){
                        val contentSpan = buildSpannedString {
                            append("确定要退出登录吗？")
                            append(
                                SpanUtils.makeSpan(
                                    "\n退出登录后将无法使用相关服务",
                                    ForegroundColorSpan("#00C137".toColor())
                                )
                            )
                        }
                        this.setContentChar(contentSpan)
                        this.show(true)
                    } else {
                        this.setContent("确定要退出登录吗？退出登录后将无法使用相关服务")
                        this.show(false)
                    }
                }
        }

        // 注销
        binding.btnUnregister.onThrottleClick {
            // Confirming delegates to unregister, which closes the screen only after a successful
            // result.
            MessageConfirmDialog(this) {
                unregister()
            }
                .setTitle("账号注销")
                .apply {
                    if (isVBrowser()){
                        val contentSpan = buildSpannedString {
                            append("是否确认注销账号？")
                            append(
                                SpanUtils.makeSpan(
                                    "\n注销后您在浏览器的相关数据将全部清空！",
                                    ForegroundColorSpan("#00C137".toColor())
                                )
                            )
                        }
                        this.setContentChar(contentSpan)
                        this.show(true)
                    } else {
                        this.setContent("是否确认注销账号？注销后您在浏览器的相关数据将全部清空！")
                        this.show(false)
                    }
                }
        }
    }

    fun collectFlow() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts each time
            // it reaches STARTED again. Values that are not Success are skipped, so the views keep
            // their last content.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userInfoFlow.collect { user ->
                    if (user is Result.Success) bindUserInfo(user.data)
                }
            }
        }
    }

    /**
     * A null or blank avatar loads the bundled default drawable through Coil; any other value is
     * passed to Coil's load as the image source.
     */
    fun bindUserInfo(user: UserInfoResponse) {
        if (user.avatar.isNullOrBlank()) {
            binding.userAvatar.load(R.drawable.icon_default_user_avatar)
        } else {
            binding.userAvatar.load(user.avatar)
        }
        binding.textUserName.text = user.nickname
        updateGenderUI(user.gender)
        binding.textBirth.text = user.birth
    }

    /**
     * Any code other than MALE or FEMALE sets the text to null, which clears the label.
     */
    fun updateGenderUI(gender: Int) {
        binding.textGender.text = when (gender) {
            UserInfoResponse.MALE -> "男"
            UserInfoResponse.FEMALE -> "女"
            else -> null
        }
    }
}
