/*
 * Builds the settings screen by checking isCBrowser, isVBrowser, isBrowser and isYBrowser in that
 * order, so only the first flag that is true gets its branch. onCreate inflates the view binding
 * and then calls initView, and every later step reads binding, so that assignment must come first.
 * Two branches build a QMUI grouped list from rows made by createItem. The other two attach click
 * handlers to views they look up by id in the inflated layout. Agreement and privacy links all go
 * through openUrl, which passes the URL and page title to SimpleBrowserActivity.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivitySettingBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutSetRightArrowBinding
import com.mivovex.android.rocketbrowser.dialog.DialogHelper
import com.mivovex.android.rocketbrowser.dialog.PrivacyDialog
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isCBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.jallenia.startover_lib.redpacket.clickDelay
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView

class SettingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs. Reading it earlier, such as calling createItem
     * before onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingBinding
    /**
     * Creates one row with the given title, using menuList as the factory. When isVBrowser is true
     * the accessory is a custom arrow view; otherwise it is the stock chevron. An icon of 0, the
     * default, leaves the row without an image. So createItem(R.string.text_setting_about) gives a
     * text-only row, while also passing R.drawable.ic_set_about adds that drawable.
     */
    fun createItem(
        @StringRes title: Int,
        icon: Int = 0
    ): QMUICommonListItemView {
        return binding.menuList.createItemView(resources.getText(title)).apply {
            if (isVBrowser()) {
                accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
                // A new arrow view is inflated for each row because one Android view cannot be
                // attached to two parents.
                addAccessoryCustomView(
                    LayoutSetRightArrowBinding.inflate(
                        LayoutInflater.from(this@SettingActivity)
                    ).root
                )
            } else {
                accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            }
            if (icon != 0) {
                setImageDrawable(getDrawable(icon))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        // Set before the branching, so the label shows even when no flag is true and no click
        // handlers get wired.
        binding.judaoTv.text = "渠道号:${Values.channelName}-${Values.code}"
        // Each browser flavor uses its own settings layout
        if (isCBrowser()) {
            binding.topBar.addLeftBackImageButton().onThrottleClick {
                finish()
            }
            binding.topBar.setTitle(R.string.title_setting)
            // Rows appear in the order they are added. Each trailing lambda is the click handler
            // for the row built just before it, and addTo attaches the finished section to
            // menuList.
            QMUIGroupListView.Section(this).setShowSeparator(false)
                .addItemView(createItem(R.string.text_browser_setting)) {
                    startActivity(Intent(this, BrowserSettingActivity::class.java))
                }
                .addItemView(createItem(R.string.text_setting_user_agreement)) {
                    openUrl(
                        PrivacyDialog.getServiceUrl(this),
                        resources.getString(R.string.text_setting_user_agreement)
                    )
                }
                .addItemView(createItem(R.string.text_setting_privacy)) {
                    openUrl(
                        PrivacyDialog.getPrivacyUrl(this),
                        resources.getString(R.string.text_setting_privacy)
                    )
                }
                .addItemView(createItem(R.string.text_setting_about)) {
                    startActivity(Intent(this, AboutUsActivity::class.java))
                }
                .addItemView(createItem(R.string.text_setting_feedback)) {
                    startActivity(Intent(this, FeedbackActivity::class.java))
                }
                .addTo(binding.menuList)

        } else if (isVBrowser()) {
            binding.topBar.addLeftBackImageButton().onThrottleClick {
                finish()
            }
            binding.topBar.setTitle(R.string.title_setting)
            // Has the same rows as the first branch except the browser-settings entry, and each
            // row carries its own icon.
            QMUIGroupListView.Section(this).setShowSeparator(false)
                .addItemView(
                    createItem(
                        R.string.text_setting_user_agreement,
                        R.drawable.ic_set_user
                    )
                ) {
                    openUrl(
                        PrivacyDialog.getServiceUrl(this),
                        resources.getString(R.string.text_setting_user_agreement)
                    )
                }
                .addItemView(createItem(R.string.text_setting_privacy, R.drawable.ic_set_privacy)) {
                    openUrl(
                        PrivacyDialog.getPrivacyUrl(this),
                        resources.getString(R.string.text_setting_privacy)
                    )
                }
                .addItemView(createItem(R.string.text_setting_about, R.drawable.ic_set_about)) {
                    startActivity(Intent(this, AboutUsActivity::class.java))
                }
                .addItemView(
                    createItem(
                        R.string.text_setting_feedback,
                        R.drawable.ic_set_feedback
                    )
                ) {
                    startActivity(Intent(this, FeedbackActivity::class.java))
                }
                .addTo(binding.menuList)
        } else if (isBrowser()) {
            // With the safe calls, an id missing from the inflated layout is skipped without a
            // crash. These branches therefore work only if the layout has views with matching ids.
            binding.root.findViewById<View>(R.id.back_any)?.clickDelay {
                finish()
            }
            binding.root.findViewById<View>(R.id.protocol_any)?.clickDelay {
                openUrl(
                    PrivacyDialog.getServiceUrl(this),
                    resources.getString(R.string.text_setting_user_agreement)
                )
            }
            binding.root.findViewById<View>(R.id.privacy_any)?.clickDelay {
                openUrl(
                    PrivacyDialog.getPrivacyUrl(this),
                    resources.getString(R.string.text_setting_privacy)
                )
            }
            binding.root.findViewById<View>(R.id.feedback_any)?.clickDelay {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }
            // Only this branch wires service_any, which opens a dialog instead of a page.
            binding.root.findViewById<View>(R.id.service_any)?.clickDelay {
                DialogHelper.showServiceDialog(this)
            }
            // Reads versionName from this app's own package info, where flag 0 asks for no extra
            // fields, and prefixes it with "V".
            binding.root.findViewById<TextView>(R.id.version_tv)?.text = "V${packageManager.getPackageInfo(packageName, 0).versionName}"
        } else if(isYBrowser()){
            binding.root.findViewById<View>(R.id.back_any)?.clickDelay {
                finish()
            }
            binding.root.findViewById<View>(R.id.protocol_any)?.clickDelay {
                // The titles here are literal strings instead of the string resources the other
                // branches use.
                openUrl(
                    PrivacyDialog.getServiceUrl(this),
                    "用户协议"
                )
            }
            binding.root.findViewById<View>(R.id.privacy_any)?.clickDelay {
                openUrl(
                    PrivacyDialog.getPrivacyUrl(this),
                    "隐私政策"
                )
            }
            // Only this branch of the two id-based ones wires an about entry.
            binding.root.findViewById<View>(R.id.about_any)?.clickDelay {
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
            binding.root.findViewById<View>(R.id.feedback_any)?.clickDelay {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }
        }
    }

    /**
     * Every agreement and privacy link goes through this method, so the in-app page launch can be
     * changed in one place.
     */
    fun openUrl(url: String, title: String) {
        SimpleBrowserActivity.launchActivity(this, url, title)
    }
}
