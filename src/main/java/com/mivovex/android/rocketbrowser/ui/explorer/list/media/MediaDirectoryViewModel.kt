/*
 * Loads the albums of one media type once per upstream start and exposes them as a StateFlow. The
 * load runs on Dispatchers.IO. The result is shared in viewModelScope, starting from an empty list
 * that is replaced when the repository returns.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterix.android.filemanager.model.MediaDirectory
import com.ralterix.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The albums of one media type: 1 = video, 2 = image. */
class MediaDirectoryViewModel(
    private val mediaType: Int
) : ViewModel(), KoinComponent {

    /**
     * The repository comes lazily from Koin, so the first access happens inside the flow on the IO
     * dispatcher.
     */
    val fileRepository: FileRepository by inject()

    /**
     * WhileSubscribed(5000) keeps the loaded list alive for 5 s after the last collector leaves,
     * so a quick re-subscribe does not reload. After that, a new collector runs the query again.
     */
    val mediaDirectoryFlow: StateFlow<List<MediaDirectory>> = flow {
        emit(
            when (mediaType) {
                // Any mediaType other than 1 or 2 falls through to an empty list, so the screen
                // shows nothing instead of failing.
                1 -> fileRepository.loadVideoDirectory()
                2 -> fileRepository.loadImageDirectory()
                else -> emptyList()
            }
        )
    }.flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList()
        )
}
