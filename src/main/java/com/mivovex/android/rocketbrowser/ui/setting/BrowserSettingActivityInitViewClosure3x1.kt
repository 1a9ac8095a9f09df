/*
 * Applies a user agent picked in settings by switching the view model to its id, then showing a
 * toast with its name.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.rocketbrowser.utils.toast

class BrowserSettingActivityInitViewClosure3x1(private val activity: BrowserSettingActivity) :
    (UserAgentEntity?) -> Unit {

    override fun invoke(ua: UserAgentEntity?) {
        // A null pick is ignored, so nothing is switched and no toast appears.
        ua?.let {
            activity.viewModel.run {
                switchUserAgent(ua.id)
                activity.toast("UA已切换到【${ua.name}】")
            }
        }
    }

}
