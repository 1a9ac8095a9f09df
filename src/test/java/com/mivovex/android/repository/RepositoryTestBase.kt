package com.mivovex.android.repository

import android.app.Application
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts Koin with the data layer's modules, as App.onCreate does, and stops it after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class RepositoryTestBase : KoinComponent {
    val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startAppKoin() {
        startKoin {
            androidContext(app)
            modules(repositoryModule)
        }
    }

    @After
    fun stopAppKoin() = stopKoin()
}
