/*
 * Shows a list of media directories for either images or videos, chosen by the integer "mediaType"
 * intent extra. The value is read once and passed both to the view model, which supplies the
 * directory list as a flow, and to MediaFileActivity when a row is tapped. The list is collected
 * only while the screen is started, and each update toggles the empty view and replaces the
 * adapter's list. Callers open the screen through the two companion launchers.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.ActivityRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MediaDirectoryActivity : BaseActivity() {

    lateinit var binding: ActivityRecyclerViewBinding

    lateinit var adapter: MediaDirectoryAdapter

    // 2 = 图片, 1 = 视频
    val mediaType: Int by lazy {
        // If the extra is missing, the value falls back to 2, so an intent without it shows
        // images.
        intent.getIntExtra("mediaType", 2)
    }

    /**
     * The view model receives the same mediaType as a construction parameter, so both sides agree
     * on the media kind.
     */
    val viewModel: MediaDirectoryViewModel by viewModel { parametersOf(mediaType) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        collectFlow()
    }

    fun initView() {
        binding.topBar.setTitle(
            if (mediaType == 2) "图片" else "视频"
        )
        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }

        // On a tap, the row's dirName and this screen's mediaType are passed on, so the file list
        // stays on the same media kind.
        adapter = MediaDirectoryAdapter {
            MediaFileActivity.launch(this, it.dirName, mediaType)
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
            ) {
                // Only the item at adapter position 0 gets a top offset, so rows are not
                // double-spaced. At density 2.0, every 16 dp margin becomes 32 px.
                val position = parent.getChildAdapterPosition(view)

                if (position == 0) {
                    // 第一行上边距
                    outRect.top = (16 * resources.displayMetrics.density).toInt()
                }

                // 每列左右边距
                outRect.left = (16 * resources.displayMetrics.density).toInt()
                outRect.right = (16 * resources.displayMetrics.density).toInt()
                // 每行下边距
                outRect.bottom = (16 * resources.displayMetrics.density).toInt()

            }
        })
    }

    fun collectFlow() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return. collectLatest cancels
            // handling of an older list when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.mediaDirectoryFlow.collectLatest { mediaDirectoryList ->
                        binding.emptyView.root.show(mediaDirectoryList.isEmpty())
                        adapter.submitList(mediaDirectoryList)
                    }
                }
            }
        }
    }

    companion object {
        fun launchForImage(context: Context) {
            val intent = Intent(context, MediaDirectoryActivity::class.java)
            // The value 2 here matches the image branch of mediaType.
            intent.putExtra("mediaType", 2)
            context.startActivity(intent)
        }

        fun launchForVideo(context: Context) {
            val intent = Intent(context, MediaDirectoryActivity::class.java)
            // The value 1 selects videos, since anything other than 2 is titled as video.
            intent.putExtra("mediaType", 1)
            context.startActivity(intent)
        }
    }
}
