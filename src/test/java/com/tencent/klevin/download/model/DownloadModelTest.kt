/*
 * Checks two parts of the downloader: a built request's file path joins its folder and file name,
 * and its existence check follows the disk; the stream buffer returns the requested byte count and
 * returns at once when asked for zero bytes.
 */
package com.tencent.klevin.download.model

import android.app.Application
import com.tencent.klevin.download.model.buffer.StreamBuffer
import java.io.ByteArrayInputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The downloader's request and stream buffer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aRequestFindsItsFileInItsFolder() {
        val dir = folder.newFolder("apk")
        val request = DownloadRequest.DownloadRequestBuilder().setUrl("https://example.com/app.apk")
            .setBusinessId("ad-1").setFolderPath(dir.path).setFileName("app.apk").build()
        assertEquals(File(dir, "app.apk").path, request.filePath)
        assertFalse(request.fileExists())
        File(dir, "app.apk").writeText("apk")
        // The same request, unchanged, now reports true, so fileExists looks at the disk on each
        // call.
        assertTrue(request.fileExists())
    }

    /**
     * The timeout turns a read that blocks into a failure instead of a hung run.
     */
    @Test(timeout = 10_000)
    fun aReadOfTheBytesWantedReturnsThemAndOfNoBytesReturnsAtOnce() {
        val buffer = StreamBuffer(8, 4)
        val stream = ByteArrayInputStream("abcdef".toByteArray())
        // Six bytes are available and three are asked for, so exactly three are expected.
        assertEquals(3, buffer.read(stream, 3))
        assertEquals(0, buffer.read(stream, 0))
    }
}
