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
        val storageStatistics = viewModel.fileRepository.getDiskUsage()
        val statistics = StorageStatisticsAdapter.StorageStatistics.empty.copy(
            used = storageStatistics.used(),
            total = storageStatistics.total,
            statisticsItems = listOf(
                StorageStatisticsAdapter.StorageStatisticsItem.itemVideo.copy(
                    count = viewModel.fileRepository.getVideoCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemImage.copy(
                    count = viewModel.fileRepository.getImageCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemDocument.copy(
                    count = viewModel.fileRepository.getDocumentFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemApk.copy(
                    count = viewModel.fileRepository.getApkFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemWechat.copy(
                    count = viewModel.fileRepository.getWechatFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemZip.copy(
                    count = viewModel.fileRepository.getCompressedFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemDownload.copy(
                    count = viewModel.fileRepository.getDownloadFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemAudio.copy(
                    count = viewModel.fileRepository.getAudioCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemOther.copy(
                    count = viewModel.fileRepository.getOtherFileCount(),
                ),
                StorageStatisticsAdapter.StorageStatisticsItem.itemExternal
            )
        )
        collector.emit(statistics)
    }
}
