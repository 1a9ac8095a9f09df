package com.mivovex.android.repository

import android.app.Application
import android.os.Looper
import com.mivovex.android.rocketbrowser.AppModuleCoroutineScopeModuleClosure
import com.mivovex.android.rocketbrowser.AppModuleInterceptorModuleClosure
import com.mivovex.android.rocketbrowser.fileModule
import com.mivovex.android.server.RocketServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Starts the server stand-in and Koin with the data layer's modules, as App.onCreate does (the app scope and
 * the request interceptor come from the app's own module closures), and stops both after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // Koin started here with the data layer only, not by App
abstract class RepositoryTestBase : KoinComponent {
    val app: Application = RuntimeEnvironment.getApplication()
    lateinit var server: RocketServer

    @Before
    fun startAppKoin() {
        server = RocketServer.start(0)
        startKoin {
            androidContext(app)
            properties(mapOf("baseUrl" to server.baseUrl()))
            modules(
                module(moduleDeclaration = AppModuleCoroutineScopeModuleClosure),
                module(moduleDeclaration = AppModuleInterceptorModuleClosure),
                repositoryModule,
                fileModule
            )
        }
    }

    @After
    fun stopAppKoin() {
        // the app scope saves server answers on the main looper, dropped when the test ends (see AppTestBase.settle)
        runCatching { awaitMain { get<CoroutineScope>().coroutineContext.job.children.none() } }
        stopKoin()
        server.stop()
    }

    /** Runs [block] off the main thread while the main looper (where the app scope's side effects run) keeps going. */
    fun <T> io(block: suspend CoroutineScope.() -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return runBlocking { result.await() }
    }

    /** Waits until [condition] holds, letting the app scope's side effects run. */
    fun awaitMain(condition: suspend () -> Boolean) = io {
        withTimeout(5000) { while (!condition()) delay(20) }
    }
}
