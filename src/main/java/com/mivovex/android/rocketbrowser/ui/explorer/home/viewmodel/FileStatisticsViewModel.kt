/*
 * Exposes storage statistics as a state flow that is recomputed whenever the reload trigger
 * changes. Each trigger value starts a new flow on the IO dispatcher, and flatMapLatest cancels
 * any run still in progress. The flow is shared in viewModelScope, starting from Empty and
 * stopping upstream five seconds after the last collector leaves.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter
import com.ralterix.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FileStatisticsViewModel : ViewModel(), KoinComponent {
    
    /**
     * Koin resolves this lazily on first access, not when the view model is constructed.
     */
    val fileRepository: FileRepository by inject()
    
    // 重新加载触发器
    private val _reloadTrigger = MutableStateFlow(0)
    
    /**
     * 存储空间统计信息流
     */
    val statisticsFlow: Flow<StorageStatisticsAdapter.StorageStatistics> = _reloadTrigger
        .flatMapLatest {
            // The flow body is this closure object, which receives the view model. A new trigger
            // value must differ from the current one, because StateFlow ignores equal values.
            flow(FileStatisticsViewModelStatisticsFlowClosure1x1(this@FileStatisticsViewModel))
        }
        .flowOn(Dispatchers.IO) // 设置上下文用于其所在流
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // 仅在有观察者时保持活跃
            initialValue = StorageStatisticsAdapter.StorageStatistics.Empty // 共享流的初始值
        )
}
