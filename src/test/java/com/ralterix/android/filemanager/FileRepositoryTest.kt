package com.ralterix.android.filemanager

import android.app.Application
import android.os.Environment
import android.provider.MediaStore
import com.mivovex.android.rocketbrowser.fileModule
import com.mivovex.android.stubs.mediastore.MediaStoreProvider
import com.ralterix.android.filemanager.helper.renameTo
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.repository.FileRepository
import com.ralterix.android.filemanager.repository.FileRepository.DocumentType
import com.ralterix.android.filemanager.repository.FileRepository.SortOrder
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // Koin started here with fileModule only, not by App
class FileRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()
    private lateinit var repo: FileRepository

    /** Newest first: each file is one minute older than the one before; old.xlsx is 60 days old. */
    private val files = listOf(
        "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/v.mp4", "Pictures/Screenshots/s.png",
        "Download/doc.pdf", "Download/report.docx", "Download/app.apk", "Download/archive.zip",
        "WeiXin/wx.jpg", "WeiXin/note.txt", "Music/song.mp3", "other.bin", ".thumbnails/t.jpg", "Download/old.xlsx",
    )

    @Before
    fun setUp() {
        // One timestamp for all files, so their relative ages are exact: index i is i minutes old,
        // e.g. v.mp4 (index 2) is two minutes older than a.jpg.
        val now = System.currentTimeMillis()
        files.forEachIndexed { i, path ->
            File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }
                .setLastModified(if (path.startsWith("Download/old")) now - 60 * 86_400_000L else now - i * 60_000L)
        }
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Koin keeps one global context, so it must be stopped in tearDown or the next test's
        // startKoin fails.
        startKoin { androidContext(app); modules(fileModule) }
        repo = get(FileRepository::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        // Only the contents are deleted; the storage root itself stays for the next test.
        root.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun List<FileItem>.names() = map { it.displayName }

    @Test
    fun countsAndDiskUsage() = runBlocking<Unit> {
        val counts = with(repo) {
            listOf(
                getVideoCount(), getImageCount(), getAudioCount(), getDocumentFileCount(), getApkFileCount(),
                getCompressedFileCount(), getWechatFileCount(), getDownloadFileCount(), getOtherFileCount()
            )
        }
        // Expected from the tree: videos v.mp4; images a, b, s, wx and the hidden t.jpg; documents
        // pdf, docx, txt, xlsx; the two WeiXin files; the five Download files; other.bin as the
        // only uncategorised file.
        assertEquals(listOf(1, 5, 1, 4, 1, 1, 2, 5, 1), counts)
        assertEquals(2, repo.getImageCount("Camera"))

        // 100 blocks in total, 30 free, 20 available; the expected used value of 80 blocks means
        // used is total minus available, not minus free.
        ShadowStatFs.registerStats(root, 100, 30, 20)
        val disk = repo.getDiskUsage()
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE to 80L * ShadowStatFs.BLOCK_SIZE, disk.total to disk.used())
    }

    @Test
    fun documentsByTypeAndTypeListsInDirs() = runBlocking<Unit> {
        val expected = mapOf(
            DocumentType.All to setOf("doc.pdf", "report.docx", "note.txt", "old.xlsx"),
            DocumentType.Pdf to setOf("doc.pdf"), DocumentType.Word to setOf("report.docx"),
            DocumentType.Ppt to emptySet(), DocumentType.Excel to setOf("old.xlsx"), DocumentType.Other to setOf("note.txt"),
        )
        // Compared as sets, since order is not under test here; Ppt expects nothing because no
        // presentation file exists.
        DocumentType.entries.forEach { assertEquals(it.name, expected[it], repo.loadDocumentFiles(it, SortOrder.default).names().toSet()) }
        // WeChat tab lists (ApplicationFilesViewModel), newest first
        assertEquals(listOf("wx.jpg", "note.txt"), repo.loadAllFiles(SortOrder.default, "WeiXin").names())
        assertEquals(listOf("wx.jpg"), repo.loadImageFiles(SortOrder.default, "WeiXin").names())
        assertEquals(listOf("app.apk"), repo.loadApkFiles(SortOrder.default).names())
        assertEquals(listOf("archive.zip"), repo.loadZipFiles(SortOrder.default).names())
        assertEquals(listOf("other.bin"), repo.loadOtherFiles(SortOrder.default).names())
    }

    @Test
    fun imageAlbumsAndTheFilesOfOne() = runBlocking<Unit> {
        val albums = repo.loadImageDirectory()
        // by file count, then newest cover first; the hidden .thumbnails is no album
        assertEquals(listOf("Camera", "Screenshots", "WeiXin"), albums.map { it.dirName })
        with(albums.first()) {
            assertEquals(2 to "a.jpg", fileCount to fileItem.displayName)
            // Each file's text is its own path, and both Camera paths are 17 characters long, so
            // the album size is twice one file's length.
            assertEquals(File(root, "DCIM/Camera/a.jpg").length() * 2, size)
        }
        val order = SortOrder(FileRepository.OrderBy.Name, FileRepository.OrderType.ASC)
        assertEquals(listOf("a.jpg", "b.jpg"), repo.loadImageFilesByBucketName(order, "Camera").names())
        assertEquals(listOf("v.mp4"), repo.loadVideoDirectory().map { it.fileItem.displayName })
    }

    @Test
    fun listFolderThenRename() = runBlocking<Unit> {
        val top = repo.listFiles(root)
        // Directories are expected first, compared as a set because their order is not asserted;
        // .thumbnails must not appear, since exactly one entry follows them.
        assertEquals(setOf("DCIM", "Download", "Music", "Pictures", "WeiXin"), top.take(5).map { it.displayName }.toSet())
        assertTrue(top.take(5).all { it.isDirectory })
        assertEquals(listOf("other.bin"), top.drop(5).names())

        val done = CountDownLatch(1)
        val download = File(root, "Download")
        assertTrue(File(download, "doc.pdf").renameTo(app, "paper.pdf") { done.countDown() })
        // renameTo reports completion through the callback, so the latch waits up to 10 seconds
        // for it; a timeout makes await return false and fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(File(download, "paper.pdf").exists())
        assertFalse(File(download, "doc.pdf").exists())
        assertEquals(
            setOf("paper.pdf", "report.docx", "app.apk", "archive.zip", "old.xlsx"),
            repo.listFiles(download).names().toSet()
        )
        // Renaming onto a name that already exists in the folder is expected to return false.
        assertFalse(File(download, "app.apk").renameTo(app, "report.docx") {})
    }

    @Test
    fun recentFilesNewestFirst() = runBlocking<Unit> {
        // Expected order is the list order, newest first; dropLast(1) removes old.xlsx, which is
        // the last entry and the only one older than 30 days. The hidden t.jpg still appears.
        assertEquals(files.dropLast(1).map { File(it).name }, repo.loadRecentFiles(30).names())
    }
}
