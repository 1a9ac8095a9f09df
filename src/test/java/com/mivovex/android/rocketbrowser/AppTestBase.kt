package com.mivovex.android.rocketbrowser

import android.os.Looper
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jallenia.ad.SQAdManager
import com.mivovex.android.rocketbrowser.pangle.Values
import com.mivovex.android.server.RocketServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Tests through the real App that the manifest names: App.onCreate has started Koin; the server stand-in
 * (app server, ads server, IP echo) runs in-process and the Koin properties point the app at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase : KoinComponent {
    val app: App get() = RuntimeEnvironment.getApplication() as App
    lateinit var server: RocketServer

    @Before
    fun startServer() {
        // the process start runs the manifest's androidx.startup provider (splitties appCtx); Robolectric only lazily
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")?.close()
        // Port 0 takes a free port. All three URLs then point at this one server.
        server = RocketServer.start(0)
        listOf("baseUrl", "adsUrl", "ipUrl").forEach { getKoin().setProperty(it, server.baseUrl()) }
    }

    @After
    fun stopApp() {
        // settle reads the app scope from Koin, so it must run before stopKoin.
        settle()
        stopKoin()
        server.stop()
        // These statics outlive a test in this process; resetting them gives the next test the
        // defaults.
        TTAdSdk.testFill = false
        SQAdManager.testFill = false
        Values.isAddPangle = false
        Values.isInitPangle = false
        Values.blackPeople = false
    }

    /**
     * Lets the app scope's work (the start's guest login, saved server answers) end within the test: DataStore runs an
     * edit's transform on its caller's dispatcher, the main looper, whose queue is dropped when a test ends, and the
     * store (process-wide here) would then wait for it forever.
     */
    fun settle() = runCatching { awaitMain { get<CoroutineScope>().coroutineContext.job.children.none() } }

    /** The view [id] of the latest dialog, once that dialog shows it. */
    fun shownDialogButton(id: Int): View {
        awaitMain { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    /** Runs [block] off the main thread while the main looper keeps going. */
    fun <T> io(block: suspend CoroutineScope.() -> T): T {
        // The block runs on IO, so it can wait for work that needs the main looper.
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!result.isCompleted) {
            // Idling here runs whatever the block posts to the main thread; without it the block
            // could wait forever.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // await rethrows the block's failure to the caller.
        return runBlocking { result.await() }
    }

    /** Waits until [condition], checked on the main thread as the views are, holds while the main looper runs. */
    fun awaitMain(condition: suspend () -> Boolean) = io {
        // Dispatchers.Main is the main looper that io keeps idling. The 10 s limit turns a
        // condition that never holds into a failure.
        withTimeout(10_000) { while (!withContext(Dispatchers.Main) { condition() }) delay(20) }
    }
}
