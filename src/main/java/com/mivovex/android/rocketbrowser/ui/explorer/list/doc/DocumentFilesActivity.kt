/*
 * Shows document files in tabs: a ViewPager2 fed by DocumentFilesPagerAdapter, with each tab
 * labelled by the adapter's title for that position. It overrides the base explorer activity's
 * hooks to build the binding and views, pass refresh requests to the Koin-provided view model, and
 * open clicked files.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityFileListBinding
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.ralterix.android.filemanager.model.FileItem
import com.qmuiteam.qmui.kotlin.skin
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentFilesActivity :
    BaseExplorerEditableActivity<ActivityFileListBinding>() {

    val viewModel: DocumentFilesViewModel by viewModel()
    /**
     * Assigned only in initView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: DocumentFilesPagerAdapter

    override fun createContentBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.topBar.setTitle("文档")
        binding.topBar
            .addLeftBackImageButton()
            .onThrottleClick {
                finish()
            }

        pagerAdapter = DocumentFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Keeps three pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = 3

        // attach() needs the adapter already set on the pager, which is why this follows the
        // assignment above.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()

        binding.tabLayout.skin {
            // Both branches set the tab background; only this branch also sets the selected text
            // colour.
            if (isVBrowser()) {
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
                custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
            } else {
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
        }
    }

    override fun refreshContent() {
        viewModel.refresh()
    }

    override fun onFileItemClicked(fileItem: FileItem) {
        // Clicks on directories do nothing here.
        if (fileItem.isDirectory) {
            return
        }
        // The lambda shows a toast saying this file type cannot be opened.
        fileItem.viewFile(this) {
            toast("无法打开该文件类型")
        }

    }
}
