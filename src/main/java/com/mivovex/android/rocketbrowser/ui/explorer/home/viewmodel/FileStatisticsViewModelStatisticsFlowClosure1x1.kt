/*
 * Implements a suspend function that takes a flow collector and produces one storage snapshot on
 * each call. It reads the disk usage and then nine per-category counts from the view model's file
 * repository, one after another. It places them in copies of the adapter's template objects and
 * emits the result once. If any read throws, nothing is emitted and the exception passes to the
 * caller.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that reads the disk usage and the per-category file counts and emits them as one
 * [StorageStatisticsAdapter.StorageStatistics].
 */
class FileStatisticsViewModelStatisticsFlowClosure1x1(
    private val viewModel: FileStatisticsViewModel,
) : suspend (FlowCollector<StorageStatisticsAdapter.StorageStatistics>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<StorageStatisticsAdapter.StorageStatistics>) {
        // Usage comes from calling used() on this result, while total is read directly as a
        // property.
        val storageStatistics = viewModel.fileRepository.getDiskUsage()
        // Copying Empty keeps every other field of that template. Each item copy replaces only its
        // count, and ItemExternal goes in unchanged with the template's count. The list order,
        // video through external, is the order the items have in the emitted statistics.
        val statistics = StorageStatisticsAdapter.StorageStatistics.Empty.copy(
            usage = storageStatistics.used(),
            total = storageStatistics.total,
            statistics = listOf(
                StorageStatisticsAdapter.StorageStatisticsItem.ItemVideo.copy(
                    count = viewModel.fileRepository.getVideoCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemImage.copy(
                    count = viewModel.fileRepository.getImageCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemDocument.copy(
                    count = viewModel.fileRepository.getDocumentFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemApk.copy(
                    count = viewModel.fileRepository.getApkFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemWechat.copy(
                    count = viewModel.fileRepository.getWechatFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemZip.copy(
                    count = viewModel.fileRepository.getCompressedFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemDownload.copy(
                    count = viewModel.fileRepository.getDownloadFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemAudio.copy(
                    count = viewModel.fileRepository.getAudioCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemOther.copy(
                    count = viewModel.fileRepository.getOtherFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.ItemExternal
            )
        )
        // Runs only after every count has been read, so a collector never sees a partly filled
        // snapshot.
        collector.emit(statistics)
    }
}
