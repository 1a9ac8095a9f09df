/*
 * Tests the file explorer end to end. Before each test, files are written under the emulated
 * external storage with spaced modification times, and a MediaStore provider stub is registered.
 * Activities are then built with Robolectric and driven by clicks, long presses and back presses.
 * Helpers walk the view tree for visible texts and find list cells by the FileItem the adapter
 * holds, since image cells carry no text. waitFor polls while advancing the main looper, because
 * lists load in coroutines. A screen's started intent is consumed from its shadow and used to
 * build the next activity, so each test follows a user's path from home tiles through lists,
 * previews, edit mode and the storage browser.
 */
package com.mivovex.android.rocketbrowser.explorer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.FileItemUiData
import com.ralterix.android.filemanager.model.FileItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import com.mivovex.android.rocketbrowser.AppTestBase
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.mivovex.android.stubs.mediastore.MediaStoreProvider
import java.io.File
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import java.time.Duration
import kotlinx.coroutines.flow.first

/** The file explorer's jobs through the real App and screens, on files laid out on the emulated storage. */
@Config(qualifiers = "w400dp-h2400dp")
class ExplorerTest : AppTestBase() {
    /**
     * The emulated external storage directory; every path in the list below is relative to it.
     */
    private val root = Environment.getExternalStorageDirectory()
    /**
     * Thirteen files. A file's place in the list sets its age: each is one minute older than the
     * one before it. The exception is old.xlsx, which is set 60 days back.
     */
    private val files = listOf(
        "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/v.mp4", "Pictures/Screenshots/s.png",
        "Download/doc.pdf", "Download/report.docx", "Download/app.apk", "Download/archive.zip",
        "WeiXin/wx.jpg", "WeiXin/note.txt", "Music/song.mp3", "other.bin", "Download/old.xlsx",
    )

    @Before
    fun layOutFiles() {
        val now = System.currentTimeMillis()
        files.forEachIndexed { i, path ->
            File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }
                .setLastModified(if (path.endsWith("old.xlsx")) now - 60 * 86_400_000L else now - i * 60_000L)
        }
        // Registers the MediaStoreProvider stub under the media authority, so MediaStore queries,
        // and the content URIs of opened files, resolve.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    // ---- helpers: drive the screens as a user does ----
    private fun waitFor(what: String = "", cond: () -> Boolean) {
        // Polls for up to 10 s of wall-clock time. Each round advances fake main-looper time by 20
        // ms and sleeps 5 ms of real time so background threads can progress. A timeout fails with
        // what.
        val end = System.nanoTime() + 10_000_000_000L
        while (!cond()) {
            assertTrue("timed out: $what", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets delay() on Main run
            Thread.sleep(5)
        }
    }

    /**
     * Builds the activity and takes it through setup. A null intent leaves Robolectric to supply
     * its default.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun started(from: Activity, cls: Class<*>): Intent {
        // Waits for a start, consumes it and checks that it targets cls.
        waitFor("start of ${cls.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component?.className) }
    }

    /**
     * Builds the started activity from the very intent it was started with.
     */
    private fun <A : Activity> follow(from: Activity, cls: Class<A>): A = open(cls, started(from, cls))

    /**
     * Visible texts in depth-first order, where a hidden view hides its whole subtree.
     * QMUIQQFaceView is not a TextView, so it is read on its own.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is QMUIQQFaceView -> listOf(v.text.toString()) // top bar titles
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.texts() = texts(window.decorView)
    private fun Activity.awaitText(vararg t: String) = waitFor(t.joinToString()) { texts().containsAll(t.toList()) }

    /**
     * The first visible TextView whose text matches exactly.
     */
    private fun find(v: View, text: String): TextView? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** The list row (a RecyclerView child) showing [text]. */
    private fun Activity.row(text: String): View {
        var v: View = find(window.decorView, text) ?: error("no '$text' in ${texts()}")
        // Climbs from the matching text to the RecyclerView child that holds it.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The files the lists under [v] show, in order, images included (their cells have no text). */
    private fun listed(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        // Names are read from the adapter's data, not from views, so rows that are not laid out
        // still count.
        v is RecyclerView -> items(v.adapter).map { it.displayName }
        v is ViewGroup -> (0 until v.childCount).flatMap { listed(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens concatenated adapters. A list entry is either a FileItem or a ContentItem wrapping
     * one, and any other entry, such as a group heading, is dropped.
     */
    private fun items(a: RecyclerView.Adapter<*>?): List<FileItem> = when (a) {
        is ConcatAdapter -> a.adapters.flatMap { items(it) }
        is ListAdapter<*, *> -> a.currentList.mapNotNull { (it as? FileItemUiData.ContentItem)?.item ?: it as? FileItem }
        else -> emptyList()
    }

    private fun cell(v: View, name: String): View? = when {
        v.visibility != View.VISIBLE -> null
        // Only attached children are searched, so the file must have a laid-out cell; each child's
        // adapter position maps back to its item.
        v is RecyclerView -> (0 until v.childCount).map { v.getChildAt(it) }.firstOrNull { c ->
            val pos = v.getChildAdapterPosition(c)
            pos >= 0 && itemAt(v.adapter, pos)?.displayName == name
        }
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { cell(v.getChildAt(it), name) }
        else -> null
    }

    private fun itemAt(a: RecyclerView.Adapter<*>?, pos: Int): FileItem? {
        if (a is ConcatAdapter) {
            var p = pos
            // Finds a ConcatAdapter position's sub-adapter by subtracting each sub-adapter's count
            // in turn. With sizes 3 and 4, position 5 is item 2 of the second; positions past the
            // end give null.
            for (sub in a.adapters) { if (p < sub.itemCount) return itemAt(sub, p); p -= sub.itemCount }
            return null
        }
        val x = (a as? ListAdapter<*, *>)?.currentList?.getOrNull(pos)
        return (x as? FileItemUiData.ContentItem)?.item ?: x as? FileItem
    }

    private fun Activity.listed() = listed(window.decorView)
    private fun Activity.awaitListed(vararg names: String) =
        waitFor("${names.toList()} in ${listed()}") { listed() == names.toList() }
    private fun Activity.awaitDir(vararg names: String) =
        waitFor("${names.toList()} in ${listed()}") { listed().toSet() == names.toSet() }
    private fun Activity.tap(name: String) = click(cell(window.decorView, name) ?: error("no $name in ${listed()}"))
    private fun Activity.hold(name: String) {
        // The long click must be handled; then queued main work runs so edit mode shows.
        assertTrue((cell(window.decorView, name) ?: error("no $name")).performLongClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(view: View) {
        var v = view
        // Climbs to the nearest ancestor that has a click listener.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        // Moves the fake system clock on by 1 s so a throttled click listener accepts this click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the click throttle
        assertTrue(v.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.click(text: String) = click(row(text))

    // ---- jobs ----

    @Test
    fun homeShowsDiskUsageAndCategoryCountsAndEachTileOpensItsList() {
        // Registers stats for the storage root: 100 blocks, 30 free and 20 available, so the home
        // header shows used space.
        ShadowStatFs.registerStats(root, 100, 30, 20)
        val home = open(ExplorerMainActivity::class.java)
        // Waits for the usage line and for a tile count, since the counts can arrive after the
        // header.
        waitFor("tiles") { home.texts().any { it.startsWith("已使用：") } && home.texts().contains("5") }
        val t = home.texts()
        assertTrue(t.toString(), t.any { it.startsWith("已使用：") && it.contains("/") })
        // each tile: count, then name ("微信文件" counts the WeiXin folder it lists); tiles open their lists (other tests)
        val counts = mapOf("视频" to "1", "图片" to "4", "文档" to "4", "安装包" to "1", "微信文件" to "2", "压缩包" to "1", "音频" to "1")
        // Each count is the text just before its tile's name, in depth-first order.
        counts.forEach { (name, count) -> assertEquals(name, count, t[t.indexOf(name) - 1]) }
        // Before 手机存储 comes the previous tile's name, not a count.
        assertEquals("其他", t[t.indexOf("手机存储") - 1]) // 手机存储 shows no count
        home.click("手机存储")
        started(home, StorageExplorerActivity::class.java)
    }

    @Test
    fun recentFilesOfTheLastMonthGroupedByTimeAndAnImageOpensAPreviewOfImagesOnly() {
        val home = open(ExplorerMainActivity::class.java)
        // Every file but old.xlsx, in laid-out order, which is newest first.
        home.awaitListed(*files.filter { !it.endsWith("old.xlsx") }.map { it.substringAfterLast('/') }.toTypedArray())
        // The relative times follow from the one-minute spacing set in layOutFiles.
        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("1分钟前", "2分钟前")))
        home.tap("b.jpg")
        val preview = follow(home, ImagePreviewActivity::class.java)
        // b.jpg was tapped in a list of mixed kinds, yet the preview pages through the four image
        // files only.
        assertEquals(4, preview.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount) // a, b, s, wx
    }

    @Test
    fun storageBrowserEntersFoldersFollowsBreadcrumbsAndGoesBackUp() {
        val sea = open(StorageExplorerActivity::class.java)
        // The storage root: five folders and other.bin.
        sea.awaitDir("DCIM", "Download", "Music", "Pictures", "WeiXin", "other.bin")
        sea.click("DCIM")
        sea.awaitListed("Camera")
        sea.click("Camera")
        sea.awaitDir("a.jpg", "b.jpg", "v.mp4")
        // A breadcrumb is shown for each level entered.
        assertTrue(sea.texts().containsAll(listOf(" > DCIM", " > Camera")))
        // Tapping an earlier breadcrumb returns to that level and drops the later crumbs.
        click(find(sea.window.decorView, " > DCIM")!!)
        sea.awaitListed("Camera")
        assertFalse(sea.texts().contains(" > Camera"))
        sea.click("Camera")
        sea.awaitDir("a.jpg", "b.jpg", "v.mp4")
        sea.onBackPressed() // as the system calls it
        sea.awaitListed("Camera")
        // root_dir jumps straight back to the storage root.
        click(sea.findViewById(R.id.root_dir))
        sea.awaitDir("DCIM", "Download", "Music", "Pictures", "WeiXin", "other.bin")
        sea.onBackPressed() // as the system calls it
        // Back at the root finishes the activity.
        assertTrue(sea.isFinishing)
    }

    /**
     * Selects the tab with this title and checks that the pager followed. It then waits for the
     * page's fragment, found by the "f" plus item id tag that ViewPager2's FragmentStateAdapter
     * gives it.
     */
    private fun Activity.tab(title: String): View {
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }
        assertTrue(tab.view.performClick()) // a TabView selects its tab itself, without a click listener
        shadowOf(Looper.getMainLooper()).idle()
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(tab.position, pager.currentItem)
        var page: View? = null
        waitFor("page $title") {
            page = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .findFragmentByTag("f${pager.adapter!!.getItemId(tab.position)}")?.view
            page != null
        }
        return page!!
    }

    private fun Activity.awaitTab(title: String, vararg names: String) {
        val page = tab(title)
        waitFor("$title: ${names.toList()} in ${listed(page)}") { listed(page) == names.toList() }
        // The empty view is visible exactly when the tab lists nothing.
        assertEquals(names.isEmpty(), page.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE)
    }

    @Test
    fun documentsInSixTabsByType() {
        val docs = fromHome("文档", DocumentFilesActivity::class.java)
        assertEquals(listOf("全部", "PDF", "Word", "PPT", "Excel", "其他"), docs.tabTitles())
        docs.awaitTab("PDF", "doc.pdf")
        docs.awaitTab("Word", "report.docx")
        docs.awaitTab("PPT")
        // old.xlsx is listed although it is two months old: these type lists are not limited to
        // the last month.
        docs.awaitTab("Excel", "old.xlsx")
        // note.txt, in the WeiXin folder, is the only other document.
        docs.awaitTab("其他", "note.txt")
        docs.awaitTab("全部", "doc.pdf", "report.docx", "note.txt", "old.xlsx")
    }

    @Test
    fun weChatFolderInTabsByKindAndItsImageOpensFromTheFirstTab() {
        val wx = fromHome("微信文件", ApplicationFilesActivity::class.java)
        assertEquals(listOf("全部", "图片", "视频", "音频", "文档", "其他"), wx.tabTitles())
        val all = wx.tab("全部")
        // wx.jpg is 8 minutes old and note.txt 9, so the newer image comes first.
        waitFor { listed(all) == listOf("wx.jpg", "note.txt") }
        // the image list of the preview comes from the tab shown, not from the images tab
        click(cell(all, "wx.jpg")!!)
        val preview = follow(wx, ImagePreviewActivity::class.java)
        // One page only: the preview takes its images from the tab shown, where wx.jpg is the only
        // image.
        assertEquals(1, preview.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        wx.awaitTab("图片", "wx.jpg")
        wx.awaitTab("视频")
        wx.awaitTab("文档", "note.txt")
    }

    @Test
    fun filesOfAKindAndTimeBetweenOthersStayUnderTheirOwnHeading() {
        val wxTime = File(root, "WeiXin/wx.jpg").lastModified() // the same minute, newest first: image, text, image
        // memo.txt is 5 s older than wx.jpg and wx2.jpg is 10 s older, so both fall between wx.jpg
        // and note.txt in time.
        File(root, "WeiXin/memo.txt").apply { writeText("memo") }.setLastModified(wxTime - 5_000)
        File(root, "WeiXin/wx2.jpg").apply { writeText("wx2") }.setLastModified(wxTime - 10_000)
        val wx = fromHome("微信文件", ApplicationFilesActivity::class.java)
        // Reads the rows of tab 0 straight from the view model on IO, headings included.
        val rows = io { wx.viewModel.getFilesFlow(0).first() }
        var heading = ""
        // Pairs each file row with the part after " | " of the nearest heading above it.
        val under = rows.mapNotNull { row ->
            if (row is FileItemUiData.GroupItem) heading = row.title
            (row as? FileItemUiData.ContentItem)?.let { it.item.displayName to heading.substringAfter(" | ") }
        }
        // Each file sits under a heading of its own kind, even though the kinds alternate.
        assertEquals(listOf("wx.jpg" to "图片", "memo.txt" to "文件", "wx2.jpg" to "图片", "note.txt" to "文件"), under)
    }

    @Test
    fun imageAndVideoAlbumsAndTheFilesOfOne() {
        val home = open(ExplorerMainActivity::class.java)
        val albums = fromHome("图片", MediaDirectoryActivity::class.java, home)
        // Image albums are the folders that hold images; Camera holds 2.
        albums.awaitText("Camera", "Screenshots", "WeiXin", "2项")
        albums.click("Camera")
        val camera = follow(albums, MediaFileActivity::class.java)
        camera.awaitListed("a.jpg", "b.jpg")
        val videoAlbums = fromHome("视频", MediaDirectoryActivity::class.java, home)
        // Among video albums, Camera holds only v.mp4.
        videoAlbums.awaitText("Camera", "1项")
        videoAlbums.click("Camera")
        follow(videoAlbums, MediaFileActivity::class.java).awaitListed("v.mp4")
    }

    @Test
    fun singleTypeListsOfApkArchivesAudioDownloadsAndOther() {
        val home = open(ExplorerMainActivity::class.java)
        // Each tile opens SingleTypeFilesActivity titled with the tile's name and listing only its
        // files.
        mapOf(
            "安装包" to listOf("app.apk"), "压缩包" to listOf("archive.zip"), "音频" to listOf("song.mp3"),
            "其他" to listOf("other.bin"),
        ).forEach { (tile, names) ->
            fromHome(tile, SingleTypeFilesActivity::class.java, home).apply { awaitText(tile); awaitListed(*names.toTypedArray()) }
        }
        downloads() // the tile's intent: its name "下载" is also the explorer's title
    }

    private fun <A : Activity> fromHome(tile: String, cls: Class<A>, home: Activity = open(ExplorerMainActivity::class.java)): A {
        waitFor { home.texts().contains(tile) }
        home.click(tile)
        return follow(home, cls)
    }

    private fun Activity.tabTitles() = findViewById<TabLayout>(R.id.tab_layout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text } }

    /**
     * Checks the started VIEW intent's MIME type, and that its content URI resolves to a row with
     * the file's display name.
     */
    private fun assertViewIntent(from: Activity, name: String, mime: String) {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(mime, intent.type)
        app.contentResolver.query(intent.data!!, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            assertTrue(it.moveToFirst()); assertEquals(name, it.getString(0))
        }
    }

    @Test
    fun aFileOpensInAnotherAppByItsContentUriAndType() {
        val sea = open(StorageExplorerActivity::class.java)
        sea.awaitDir("DCIM", "Download", "Music", "Pictures", "WeiXin", "other.bin")
        sea.click("Download")
        sea.awaitDir("doc.pdf", "report.docx", "app.apk", "archive.zip", "old.xlsx")
        sea.click("doc.pdf")
        assertViewIntent(sea, "doc.pdf", "application/pdf")
    }

    @Test
    fun imagePreviewStartsAtTheTappedImageAndPagesThroughTheList() {
        val sea = open(StorageExplorerActivity::class.java)
        sea.awaitDir("DCIM", "Download", "Music", "Pictures", "WeiXin", "other.bin")
        sea.click("DCIM"); sea.awaitListed("Camera")
        sea.click("Camera"); sea.awaitDir("a.jpg", "b.jpg", "v.mp4")
        sea.click("b.jpg")
        val preview = follow(sea, ImagePreviewActivity::class.java)
        val pager = preview.findViewById<ViewPager2>(R.id.view_pager)
        // Two pages, a.jpg and b.jpg; v.mp4 is left out.
        assertEquals(2, pager.adapter!!.itemCount)
        assertTrue(preview.texts().contains("b.jpg"))
        // 1 - currentItem switches between pages 0 and 1, whichever one the tapped image opened
        // on.
        pager.currentItem = 1 - pager.currentItem // a swipe to the other page
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preview.texts().contains("a.jpg"))
        assertFalse(preview.texts().contains("b.jpg"))
    }

    // ---- edit mode ----
    private fun downloads() = open(SingleTypeFilesActivity::class.java,
        Intent(app, SingleTypeFilesActivity::class.java).putExtra("title", "下载").putExtra("fileType", 4))
        .apply { awaitListed("doc.pdf", "report.docx", "app.apk", "archive.zip", "old.xlsx") }

    /**
     * Visibility of the top edit bar, then of the delete button.
     */
    private fun Activity.bars() = listOf(R.id.edit_action_bar_top, R.id.btn_delete).map { findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Opens the more menu, then takes its ListView from the windows the shadow window manager
     * holds, since the menu is shown in a window of its own. position picks the item.
     */
    private fun Activity.menu(position: Int) {
        click(findViewById(R.id.btn_more))
        val list = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.firstNotNullOf { listView(it) }
        // performItemClick with a freshly made row view fires the list's item listener for
        // position.
        assertTrue(list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong()))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listView(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listView(g.getChildAt(it)) } }

    @Test
    fun editModeSelectsSendsAndDeletesThenClosesItsBars() {
        val list = downloads()
        // Edit mode is off until a long press.
        assertEquals(listOf(false, false), list.bars())
        // The long press enters edit mode with doc.pdf selected, and the tap adds report.docx.
        list.hold("doc.pdf")
        list.tap("report.docx")
        assertEquals(listOf(true, true), list.bars())
        list.awaitText("已选择2项", "删除(2)")
        click(list.findViewById(R.id.btn_send))
        val chooser = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing goes through a chooser that wraps ACTION_SEND_MULTIPLE carrying both URIs.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
        click(list.findViewById(R.id.btn_delete))
        // Delete asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure))
        list.awaitListed("app.apk", "archive.zip", "old.xlsx")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(File(root, "Download/doc.pdf").exists() || File(root, "Download/report.docx").exists())
        // After the delete, edit mode ends and both bars are hidden.
        assertEquals(listOf(false, false), list.bars())
    }

    @Test
    fun editModeRenamesAndShowsInfoOfOneFile() {
        val list = downloads()
        list.hold("app.apk")
        // Item 0 of the more menu renames and item 1 shows info.
        list.menu(0)
        val rename = ShadowDialog.getLatestDialog()
        val edit = rename.findViewById<TextView>(R.id.content)
        assertEquals("app.apk", edit.text.toString())
        edit.text = "tool.apk"
        click(rename.findViewById(R.id.btn_sure))
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertTrue(File(root, "Download/tool.apk").exists())
        // The renamed file keeps its place in the list.
        list.awaitListed("doc.pdf", "report.docx", "tool.apk", "archive.zip", "old.xlsx")
        list.hold("archive.zip")
        list.menu(1)
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        val t = texts(info.window!!.decorView)
        // The info dialog shows the file's name and full path.
        assertTrue(t.toString(), t.containsAll(listOf("archive.zip", File(root, "Download/archive.zip").path)))
    }

    @Test
    fun copyAndMoveIntoAFolderChosenInTheStorageBrowser() {
        val list = downloads()
        list.hold("doc.pdf")
        click(list.findViewById(R.id.btn_copy))
        // Copy starts the storage browser for a result. Building it from that intent makes it act
        // as a folder chooser.
        val request = shadowOf(list).nextStartedActivityForResult
        val chooser = open(StorageExplorerActivity::class.java, request.intent)
        chooser.awaitDir("DCIM", "Download", "Music", "Pictures", "WeiXin", "other.bin")
        // In chooser mode the sure button reads the copy label.
        assertEquals(app.getString(R.string.text_copy_to_dir), chooser.findViewById<TextView>(R.id.btn_sure).text.toString())
        chooser.click("Music")
        chooser.awaitListed("song.mp3")
        click(chooser.findViewById(R.id.btn_sure))
        assertTrue(chooser.isFinishing)
        // The chooser's result code and intent are handed back to the list, which copies the file
        // in the background.
        shadowOf(list).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        waitFor("copied") { File(root, "Music/doc.pdf").exists() }
        // Copying leaves the source in place.
        assertTrue(File(root, "Download/doc.pdf").exists())

        // moving from inside the storage browser: choose the target by walking to it
        val sea = open(StorageExplorerActivity::class.java)
        sea.awaitDir("DCIM", "Download", "Music", "Pictures", "WeiXin", "other.bin")
        sea.hold("other.bin")
        // Move hides the edit bars, so the user can walk to the target folder.
        click(sea.findViewById(R.id.btn_move))
        assertEquals(listOf(false, false), sea.bars())
        sea.click("Music")
        sea.awaitDir("doc.pdf", "song.mp3")
        click(sea.findViewById(R.id.btn_sure))
        // Sure moves other.bin into Music, removing it from the root.
        sea.awaitDir("doc.pdf", "other.bin", "song.mp3")
        assertFalse(File(root, "other.bin").exists())
    }
}
