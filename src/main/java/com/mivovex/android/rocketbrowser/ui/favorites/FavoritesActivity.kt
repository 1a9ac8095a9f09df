/*
 * Shows favorites and browsing history as two pager pages under a tab strip, opening on the page
 * index passed to start under the "selectedPosition" extra. onCreate inflates the binding before
 * initView and collectFlow, because both read it. The settings button toggles edit mode on the
 * view model that matches the selected tab: 0 for favorites and 1 for history. Page-change
 * handling and lifecycle-bound collection are handed to separate closure objects that receive the
 * activity.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityFavoritesBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.google.android.material.tabs.TabLayoutMediator
import com.qmuiteam.qmui.kotlin.skin
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class FavoritesActivity : BaseActivity(), KoinComponent {
    /**
     * Assigned in onCreate before anything reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFavoritesBinding
    /**
     * Resolved through Koin's viewModel delegate on first access, so it survives configuration
     * changes.
     */
    val favoritesViewModel: FavoritesViewModel by viewModel()
    val browserHistoryViewModel: BrowserHistoryViewModel by viewModel()
    lateinit var pagerAdapter: FavoritesPagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setContentView, initView and collectFlow, which all
        // dereference binding.
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        collectFlow()
    }


    fun initView() {
        binding.btnBack.onThrottleClick { finish() }

        binding.btnSetting.onThrottleClick {
            // Only positions 0 and 1 act; with no tab selected the position is -1 and the click
            // does nothing.
            when (binding.tabLayout.selectedTabPosition) {
                0 -> favoritesViewModel.toggleFavoriteEditMode()
                1 -> browserHistoryViewModel.toggleHistoryEditMode()
            }
        }

        pagerAdapter = FavoritesPagerAdapter(this)
        binding.viewPager.apply {
            adapter = pagerAdapter
        }
        binding.viewPager.offscreenPageLimit = 1 // 预加载邻近页面
        // The fallback is page 0 when the extra is absent; the page-change callback is registered
        // only afterwards, so this initial jump never reaches it.
        binding.viewPager.setCurrentItem(intent.getIntExtra("selectedPosition", 0))

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selection starts a fresh coroutine in lifecycleScope with the new index,
                // and it is cancelled if the activity is destroyed.
                lifecycleScope.launch(
                    block = FavoritesActivityInitViewOnPageSelectedClosure3x1(position, this@FavoritesActivity)
                )
            }
        })

        // Titles are chosen by pager position; once attached, the mediator keeps the tab and page
        // selections in step both ways.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.tab_favorites)
                1 -> tab.setText(R.string.tab_history)
            }
        }.attach()
        binding.tabLayout.skin(false, FavoritesActivityInitViewClosure5)
    }

    /**
     *  使用 Lifecycle 感知的协程收集 Flow
     *  当应用在后台时，Flow 收集会被暂停
     */
    fun collectFlow() {
        // repeatOnLifecycle suspends until destroy, restarting its block each time STARTED is
        // reached and cancelling it when the activity drops below.
        lifecycleScope.launch {
            // 当 Activity 在 STARTED 状态时才收集 Flow
            repeatOnLifecycle(Lifecycle.State.STARTED, FavoritesActivityCollectFlowClosure1x1(this@FavoritesActivity))
        }
    }


    companion object {
        /**
         * The index travels under the same key that initView reads back.
         */
        fun start(context: Context, position: Int) {
            val intent = Intent(context, FavoritesActivity::class.java)
            intent.putExtra("selectedPosition", position)
            context.startActivity(intent)
        }
    }
}
