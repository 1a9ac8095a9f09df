/*
 * Shows a full-screen, swipeable pager of images, with a back button and a title bar naming the
 * current image. launch packs the images' content URIs, their names and the start index into the
 * intent, because FileItem itself can't be put there. onCreate reads these lists lazily, gives the
 * URIs to a pager adapter that loads each page with Coil, and keeps the title in step through a
 * page-change callback. The start index is clamped to the URI list, so a missing or bad extra
 * still opens on a valid page.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.mivovex.android.rocketbrowser.databinding.ActivityImagePreviewBinding
import com.mivovex.android.rocketbrowser.databinding.ItemImagePreviewBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.ralterix.android.filemanager.model.FileItem

/** Swipes through the images it is given, starting at the tapped one; the top bar shows the name of the current one. */
class ImagePreviewActivity : BaseActivity() {

    companion object {
        private const val EXTRA_URIS = "ImageUris"
        private const val EXTRA_NAMES = "ImageNames"
        private const val EXTRA_POSITION = "Position"

        /**
         * If current is not among images, only current is shown, so indexOf below always finds it
         * and the position is never -1.
         */
        fun launch(context: Context, images: List<FileItem>, current: FileItem) {
            // FileItem is not Parcelable: the pages travel as content URIs and names
            val list = if (images.contains(current)) images else listOf(current)
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_URIS, ArrayList(list.map { it.contentUri }))
                putStringArrayListExtra(EXTRA_NAMES, ArrayList(list.map { it.displayName }))
                putExtra(EXTRA_POSITION, list.indexOf(current))
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityImagePreviewBinding

    /**
     * Read on first use in onCreate; a missing extra gives an empty list, and the pager then has
     * no pages.
     */
    private val uris: List<Uri> by lazy {
        IntentCompat.getParcelableArrayListExtra(intent, EXTRA_URIS, Uri::class.java).orEmpty()
    }
    /**
     * Names line up with uris by index, because both lists are built from the same list in launch.
     */
    private val names: List<String> by lazy { intent.getStringArrayListExtra(EXTRA_NAMES).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topBar.addLeftBackImageButton().onThrottleClick {
            finish()
        }
        binding.viewPager.adapter = ImagePreviewAdapter(uris)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull gives a null title rather than throwing when there are fewer names
                // than pages.
                binding.topBar.setTitle(names.getOrNull(position))
            }
        })
        // Clamped into the page range: with 3 URIs a stored 5 becomes 2, and with no URIs
        // coerceIn(0, 0) gives 0.
        val position = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, (uris.size - 1).coerceAtLeast(0))
        // Jumps straight to the page without a scroll animation, so the pager doesn't visibly
        // slide through the earlier images.
        binding.viewPager.setCurrentItem(position, false)
        // The title is also set here so that the first page shown does not depend on the
        // page-change callback having fired.
        binding.topBar.setTitle(names.getOrNull(position))
    }

    class ImagePreviewAdapter(private val uris: List<Uri>) : RecyclerView.Adapter<ImagePreviewViewHolder>() {

        override fun getItemCount(): Int = uris.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewViewHolder {
            return ImagePreviewViewHolder(
                ItemImagePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: ImagePreviewViewHolder, position: Int) {
            // Loads the content URI straight into the page's root view; Coil replaces any earlier
            // request on a recycled page.
            holder.binding.root.load(uris[position])
        }
    }

    class ImagePreviewViewHolder(val binding: ItemImagePreviewBinding) : RecyclerView.ViewHolder(binding.root)
}
