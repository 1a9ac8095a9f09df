/*
 * Opens the dark-mode picker and confirms it untouched, checking that the stored mode stays as it
 * was set.
 */
package com.mivovex.android.rocketbrowser.account

import android.view.View
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.browser.BrowserTestBase
import org.junit.Assert.assertEquals
import org.junit.Test

class PickerTest : BrowserTestBase() {

    @Test
    fun darkModePickerConfirmedUntouchedKeepsTheCurrentChoice() {
        startBrowser()
        activity.viewModel.updateDarkMode(2) // follow the system
        awaitMain { activity.viewModel.getCurrentDarkMode() == 2 }
        clickMenu(R.string.menu_item_dark_mode)
        latestDialogView().findViewById<View>(R.id.btn_sure).performClick()
        // Lets the dialog's dismissal, and any update it causes, run before the check.
        idle(600)
        assertEquals(2, activity.viewModel.getCurrentDarkMode())
    }
}
