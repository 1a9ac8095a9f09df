/*
 * Builds a screen with a top bar and three swipeable pages from ShortCutPagerAdapter, whose tabs
 * are linked to the pager by TabLayoutMediator. The tab labels, the top-bar buttons and the tab
 * background skin depend on the isYBrowser, isVBrowser and isBrowser checks.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityShortCutBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.isBrowser
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.qmuiteam.qmui.kotlin.skin

/**
 * 快捷方式
 */

class ShortCutActivity : BaseActivity() {
    lateinit var binding: ActivityShortCutBinding

    lateinit var pagerAdapter: ShortCutPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initView runs, because initView reads the lateinit
        // binding and would throw if it were still unset.
        binding = ActivityShortCutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        binding.topBar.setTitle(R.string.title_add_entry)
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }

        pagerAdapter = ShortCutPagerAdapter(this@ShortCutActivity)
        binding.viewPager.adapter = pagerAdapter
        // A limit of 2 keeps both neighbours of the current page alive, so all three fragments
        // stay created whichever tab is shown.
        binding.viewPager.offscreenPageLimit = 2
        // The positions 0 to 2 here must match the page order in ShortCutPagerAdapter. attach()
        // creates the tabs and keeps tab selection and pager position in sync.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                // This uses the same isYBrowser check that the adapter uses to choose the page-0
                // fragment, so the label and the page stay paired.
                0 -> if (isYBrowser()) {
                    tab.setText("发现工具")
                } else {
                    tab.setText(R.string.tab_link)
                }
                1 -> tab.setText(R.string.tab_favorites)
                2 -> tab.setText(R.string.tab_history)
            }
        }.attach()

        // Only the first check that passes applies. If none passes, there is no right button and
        // the tabs keep their default background.
        if (isYBrowser()) {
            binding.topBar.addRightTextButton("完成", 0).onThrottleClick {
                finish()
            }
        } else if (isVBrowser()) {
            binding.tabLayout.skin {
                custom(
                    "tabBackground",
                    R.attr.app_skin_state_bg_short_cut_tab2
                )
            }
        } else if (isBrowser()) {
            binding.tabLayout.skin {
                custom(
                    "tabBackground",
                    R.attr.app_skin_favorites_tab_background
                )
            }
        }
    }

}
