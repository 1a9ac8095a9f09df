/*
 * Shows files from the directories passed in the launch intent as tabs over a ViewPager, and opens
 * them on tap. The Dirs extra goes to ApplicationFilesViewModel through Koin parameters. onCreate
 * calls init after the base setup, and refreshContent hands reloading to the view model. Tab
 * titles come from ApplicationFilesPagerAdapter via TabLayoutMediator. Clicks ignore directories,
 * send images to a preview with the view model's image list, and pass other files to viewFile.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityFileListBinding
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.ralterix.android.filemanager.model.FileItem
import com.qmuiteam.qmui.kotlin.skin

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ApplicationFilesActivity : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    companion object {
        /**
         * The keys "title" and "Dirs" must match the keys read in initView and in the viewModel
         * parameters, including their different capitalisation.
         */
        fun launch(context: Context, title: String, dirs: Array<String>) {
            val intent = Intent(context, ApplicationFilesActivity::class.java).apply {
                putExtra("title", title)
                putExtra("Dirs", dirs)
            }
            context.startActivity(intent)
        }
    }

    lateinit var pagerAdapter: ApplicationFilesPagerAdapter

    /**
     * Koin builds the view model lazily, so the Dirs array is read from the intent on first
     * access; a missing extra passes null as the parameter.
     */
    val viewModel: ApplicationFilesViewModel by viewModel {
        parametersOf(intent.getStringArrayExtra("Dirs"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init()
    }

    override fun initView() {
        binding.topBar.setTitle(intent.getStringExtra("title"))
        val button = binding.topBar.addLeftBackImageButton()
        button.onThrottleClick {
            finish()
        }
        pagerAdapter = ApplicationFilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // attach() must come after the ViewPager adapter is set, because the mediator reads that
        // adapter to create one tab per page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()
        binding.tabLayout.skin {
            if (isVBrowser()) {
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
                custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
            } else {
                custom("tabBackground", R.attr.app_skin_favorites_tab_background)
            }
        }
    }

    override fun createContentBinding(): ActivityFileListBinding {
        return ActivityFileListBinding.inflate(layoutInflater)
    }

    override fun refreshContent() {
        viewModel.refresh()
    }

    override fun onFileItemClicked(fileItem: FileItem) {
        when {
            fileItem.isDirectory -> {
                return
            }
            fileItem.isImage -> {
                ImagePreviewActivity.launch(
                    this,
                    viewModel.imageList,
                    fileItem
                )
            }
            else -> {
                // The lambda is the fallback when the file cannot be opened, and shows a toast
                // about the unsupported file type.
                fileItem.viewFile(this) {
                    toast("无法打开该文件类型")
                }
            }
        }
    }

}
