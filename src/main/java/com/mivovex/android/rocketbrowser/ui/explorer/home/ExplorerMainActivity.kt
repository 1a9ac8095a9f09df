/*
 * Shows the file explorer home screen as a single grid RecyclerView, stacking storage category
 * tiles, a recent-files header and recent file items through one ConcatAdapter. onCreate inflates
 * the binding, then initView builds every adapter and the layout manager before collectFlow starts
 * the lifecycle-bound collection block, which is handed this activity. Tapping a category tile
 * opens the matching list or browser screen. Tapping a recent item opens an image preview with the
 * view model's image list, or passes the file to viewFile. The activity is the click callback for
 * the recent item adapter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityExplorerMainBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.RecentHeaderAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.RecentItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/** 文件浏览器首页：统计分布与近期文件预览。 */
class ExplorerMainActivity :
    BaseActivity(),
    KoinComponent,
    BaseFileItemAdapter.FileItemAdapterCallback {

    /**
     * Both view models come from Koin's lazy viewModel delegate, so the instance is created or
     * reused on first access and scoped to this activity.
     */
    val recentFileViewModel: RecentFileViewModel by viewModel()
    val fileStatisticsViewModel: FileStatisticsViewModel by viewModel()

    /**
     * These lateinit fields are assigned only in onCreate and initView; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityExplorerMainBinding
    internal lateinit var headerAdapter: StorageStatisticsAdapter
    internal lateinit var recentHeaderAdapter: RecentHeaderAdapter
    internal lateinit var recentItemAdapter: RecentItemAdapter
    internal lateinit var concatAdapter: ConcatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExplorerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before collectFlow so the adapters and binding exist before the
        // collection block, which receives this activity, can start.
        initView()
        collectFlow()
    }

    fun initView() {
        binding.topBar.setTitle(R.string.menu_item_explorer)
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }

        // The tile click dispatches on item.id; because the when has no else branch, an id not
        // listed here does nothing.
        headerAdapter = StorageStatisticsAdapter { item ->
            when (item.id) {
                R.id.storage_type_video -> {
                    MediaDirectoryActivity.launchForVideo(this)
                }

                R.id.storage_type_image -> {
                    MediaDirectoryActivity.launchForImage(this)
                }

                R.id.storage_type_document -> {
                    startActivity(
                        Intent(
                            this,
                            DocumentFilesActivity::class.java,
                        ),
                    )
                }

                R.id.storage_type_wechat -> {
                    ApplicationFilesActivity.launch(
                        this,
                        item.displayName,
                        arrayOf("WeiXin"),
                    )
                }

                // The audio, APK, archive, download and other tiles all open
                // SingleTypeFilesActivity and differ only in the integer passed as the third
                // argument.
                R.id.storage_type_audio -> {
                    SingleTypeFilesActivity.launch(
                        this,
                        item.displayName,
                        3,
                    )
                }

                R.id.storage_type_apk -> {
                    SingleTypeFilesActivity.launch(
                        this,
                        item.displayName,
                        1,
                    )
                }

                R.id.storage_type_zip -> {
                    SingleTypeFilesActivity.launch(
                        this,
                        item.displayName,
                        2,
                    )
                }

                R.id.storage_type_download -> {
                    SingleTypeFilesActivity.launch(
                        this,
                        item.displayName,
                        4,
                    )
                }

                R.id.storage_type_other -> {
                    SingleTypeFilesActivity.launch(
                        this,
                        item.displayName,
                        5,
                    )
                }

                R.id.storage_type_external -> {
                    startActivity(
                        Intent(
                            this,
                            StorageExplorerActivity::class.java,
                        ),
                    )
                }
            }
        }
        recentHeaderAdapter = RecentHeaderAdapter(ExplorerMainActivityInitViewClosure3)
        // Passing this makes recent item clicks arrive at onItemClicked and the other
        // FileItemAdapterCallback methods below.
        recentItemAdapter = RecentItemAdapter(this)
        // With view-type isolation off, the ConcatAdapter returns each child's own view type
        // unchanged, which lets the span lookup compare against
        // BaseFileItemAdapter.VIEW_TYPE_IMAGE; the child adapters must therefore not reuse each
        // other's type ids for different layouts.
        concatAdapter =
            ConcatAdapter(
                ConcatAdapter.Config
                    .Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                headerAdapter,
                recentHeaderAdapter,
                recentItemAdapter,
            )

        binding.recyclerView.adapter = concatAdapter
        // The span count 4 given here has to match the GridLayoutManager's span count, or the
        // decoration's spacing will not line up with the real columns.
        val itemDecoration = FileItemDecoration(this, 4, concatAdapter)
        val layoutManager =
            GridLayoutManager(this, 4).apply {
                spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // Image items take 1 of 4 spans, so up to four images share a row; a tile,
                        // a header or a non-image file takes all 4 spans and fills its own row.
                        override fun getSpanSize(position: Int): Int {
                            // 图片条目占一格，其余占满整行。
                            return when (concatAdapter.getItemViewType(position)) {
                                BaseFileItemAdapter.VIEW_TYPE_IMAGE -> 1
                                else -> 4
                            }
                        }
                    }.apply {
                        // These caches give correct results only because span size depends on
                        // nothing but the view type at each position.
                        isSpanIndexCacheEnabled = true
                        isSpanGroupIndexCacheEnabled = true
                    }
            }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    fun collectFlow() {
        // repeatOnLifecycle runs the block each time the activity reaches STARTED and cancels it
        // when the activity drops below that state, so collection stops while the screen is in the
        // background.
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ExplorerMainActivityCollectFlowClosure1x1(this@ExplorerMainActivity),
            )
        }
    }

    override fun onItemClicked(data: FileItemUiData) {
        // Only content items respond to clicks; any other FileItemUiData kind is ignored.
        if (data is FileItemUiData.ContentItem) {
            val item = data.item
            if (item.isImage) {
                // The preview launch runs inside lifecycleScope, so it is cancelled if the
                // activity is destroyed before it finishes.
                lifecycleScope.launch {
                    ImagePreviewActivity.launch(
                        this@ExplorerMainActivity,
                        recentFileViewModel.getImageItems(),
                        item,
                    )
                }
            } else {
                // When the file cannot be viewed, the trailing lambda shows a toast saying the
                // file type cannot be opened.
                item.viewFile(this) {
                    toast("无法打开该文件类型")
                }
            }
        }
    }

    override fun onItemLongClicked(data: FileItemUiData) {
        // 暂不处理。
    }

    /**
     * Check-state changes are not handled on this screen, so the body is empty.
     */
    override fun onItemCheckedChange(
        data: FileItemUiData,
        checked: Boolean,
    ) {
    }

    companion object
}
