/*
 * Koin module that provides one shared FileRepository as a FileRepositoryImpl, whose constructor
 * argument Koin resolves from the container.
 */
package com.mivovex.android.rocketbrowser

import com.ralterix.android.filemanager.repository.FileRepository
import com.ralterix.android.filemanager.repository.FileRepositoryImpl
import org.koin.dsl.module

val fileModule = module {
    single<FileRepository> {
        FileRepositoryImpl(get())
    }
}
