/*
 * Shows storage usage as a single RecyclerView row containing a progress bar, a used/total text
 * line and a nested five-column grid of category tiles. Callers push a StorageStatistics snapshot
 * through updateData, which stores it and rebinds position 0. onBindViewHolder then passes that
 * snapshot and the click callback to the view holder. The holder sets up the nested grid's
 * adapter, layout manager and spacing decoration once, and afterwards only submits each new
 * category list. StorageStatisticsItem constants supply the category ids, icons and labels that
 * Empty lists in a fixed order.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.graphics.Rect
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.LayoutStorageStateBinding
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.utils.SpanUtils
import com.jallenia.ad.rewardvideo.toColor
import com.ralterix.android.filemanager.helper.toHumanReadableSize

class StorageStatisticsAdapter(
    val onStatisticsItemClick: (StorageStatisticsItem) -> Unit
) : RecyclerView.Adapter<StorageStatisticsAdapter.StorageStatisticsViewHolder>() {

    companion object

    /**
     * Null until the first updateData call. While it is null, bind returns early and the row keeps
     * whatever its layout shows by default.
     */
    var data: StorageStatistics? = null

    /**
     * Only one row exists, so refreshing position 0 is enough to rebind the whole view with the
     * new snapshot.
     */
    fun updateData(newData: StorageStatistics) {
        data = newData
        notifyItemChanged(0)
    }

    /**
     * Always exactly one row, even when data is still null.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * All content lives in one row, so one constant view type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StorageStatisticsViewHolder {
        return StorageStatisticsViewHolder(
            LayoutStorageStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: StorageStatisticsViewHolder,
        position: Int
    ) {
        holder.bind(data, onStatisticsItemClick)
    }

    /**
     * Snapshot of the used and total sizes plus the category tiles shown in the grid.
     */
    data class StorageStatistics(
        val usage: Long,
        val total: Long,
        val statistics: List<StorageStatisticsItem>
    ) {
        companion object {
            /**
             * Placeholder with zero sizes and all ten categories, so the grid can show every tile
             * before real numbers arrive. Its progress is 0.
             */
            val Empty = StorageStatistics(
                usage = 0L,
                total = 0L,
                statistics = listOf(
                    StorageStatisticsItem.ItemVideo,
                    StorageStatisticsItem.ItemImage,
                    StorageStatisticsItem.ItemDocument,
                    StorageStatisticsItem.ItemApk,
                    StorageStatisticsItem.ItemWechat,
                    StorageStatisticsItem.ItemZip,
                    StorageStatisticsItem.ItemDownload,
                    StorageStatisticsItem.ItemAudio,
                    StorageStatisticsItem.ItemOther,
                    StorageStatisticsItem.ItemExternal
                )
            )
        }

        /**
         * Truncated integer percentage: usage 30 and total 120 give 3000 / 120 = 25. A total of
         * zero or less returns 0 instead of dividing.
         */
        fun getProgress(): Long {
            return if (total > 0) {
                (usage * 100) / total
            } else {
                0
            }
        }
    }

    /**
     * id is an R.id value identifying the category, and count defaults to 0. As a data class,
     * equality compares all four fields, so the same category with a different count is a
     * different value.
     */
    data class StorageStatisticsItem(
        val id: Int,
        @DrawableRes val iconRes: Int,
        val displayName: String,
        val count: Int = 0
    ) {
        companion object {
            val ItemVideo =
                StorageStatisticsItem(
                    R.id.storage_type_video,
                    R.drawable.icon_storage_video,
                    "视频"
                )
            val ItemImage =
                StorageStatisticsItem(
                    R.id.storage_type_image,
                    R.drawable.icon_storage_image,
                    "图片"
                )
            val ItemDocument =
                StorageStatisticsItem(
                    R.id.storage_type_document,
                    R.drawable.icon_storage_doc,
                    "文档"
                )
            val ItemApk =
                StorageStatisticsItem(
                    R.id.storage_type_apk,
                    R.drawable.icon_storage_apk,
                    "安装包"
                )
            val ItemWechat =
                StorageStatisticsItem(
                    R.id.storage_type_wechat,
                    R.drawable.icon_storage_wechat,
                    "微信文件"
                )
            val ItemZip =
                StorageStatisticsItem(
                    R.id.storage_type_zip,
                    R.drawable.icon_storage_zip,
                    "压缩包"
                )
            val ItemDownload =
                StorageStatisticsItem(
                    R.id.storage_type_download,
                    R.drawable.icon_storage_download,
                    "下载"
                )
            val ItemAudio =
                StorageStatisticsItem(
                    R.id.storage_type_audio,
                    R.drawable.icon_storage_audio,
                    "音频"
                )
            val ItemOther =
                StorageStatisticsItem(
                    R.id.storage_type_other,
                    R.drawable.icon_storage_other,
                    "其他"
                )
            val ItemExternal =
                StorageStatisticsItem(
                    R.id.storage_type_external,
                    R.drawable.icon_storage_explorer,
                    "手机存储"
                )
        }

    }

    class StorageStatisticsViewHolder(val binding: LayoutStorageStateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: StorageStatistics?,
            onStatisticsItemClick: (StorageStatisticsItem) -> Unit
        ) {
            // With no snapshot yet, the views are left untouched.
            data ?: return

            // getProgress stays within 0..100 while usage does not exceed total, so the Int
            // conversion keeps the value.
            binding.progressBar.progress = data.getProgress().toInt()

            // When isVBrowser() returns true, only the used size is coloured with a span.
            // Otherwise the same wording is built as a plain string.
            binding.textUsage.text = if (isVBrowser()) {
                buildSpannedString {
                    append("已使用：")
                    val usageSpanned = SpanUtils.makeSpan(
                        data.usage.toHumanReadableSize(),
                        ForegroundColorSpan("#00C137".toColor())
                    )
                    append(usageSpanned)
                    append("/" + data.total.toHumanReadableSize())
                }
            } else {
                "已使用：" + data.usage.toHumanReadableSize() + "/" + data.total.toHumanReadableSize()
            }

            // Reuses the nested adapter if one is already attached. The run block executes only on
            // the first bind, so the layout manager and decoration are installed once and are not
            // stacked on rebinds. The click callback captured at that first bind is the one kept.
            var adapter = binding.recyclerView.adapter as? StorageStatisticsItemAdapter ?: run {
                val adapter = StorageStatisticsItemAdapter(onStatisticsItemClick)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 5)
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Need padding only if not last row
                        val totalCount = parent.adapter?.itemCount ?: 0
                        // Ceiling of totalCount / 5: ten items give 2 rows, seven items give 1 + 1
                        // = 2, and zero items give 0.
                        val lastRowNum = totalCount / 5 + if (totalCount % 5 == 0) 0 else 1

                        val position = parent.getChildAdapterPosition(view)
                        // 1-based row of this child, so position 7 gives 7 / 5 + 1 = 2.
                        val currentRowNumber = position / 5 + 1
                        if (currentRowNumber < lastRowNum) {
                            // 12dp converted to pixels through the screen density. It is added
                            // under every row except the last, so the grid has no trailing gap.
                            outRect.bottom =
                                (12 * itemView.context.resources.displayMetrics.density).toInt()
                        }
                    }

                })
                adapter
            }

            // Each bind passes the snapshot's category list to the nested adapter, whether that
            // adapter was just created or reused.
            adapter.submitList(data.statistics)
        }
    }
}
