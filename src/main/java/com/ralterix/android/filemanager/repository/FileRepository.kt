/*
 * The contract for loading files: counts and lists by kind, optionally limited to folders, plus
 * disk usage and directory listings. The companion holds shared MediaStore pieces: the external
 * Files collection URI, a default projection, and SQL selection strings built from MIME types,
 * relative paths and bucket names. Selections are plain text with values quoted inline, so the
 * folder and bucket helpers double single quotes. Sort order travels as a SortOrder whose toString
 * is the ORDER BY clause.
 */
package com.ralterix.android.filemanager.repository

import android.net.Uri
import android.provider.MediaStore
import com.ralterix.android.filemanager.filter.CompressedFileFilter
import com.ralterix.android.filemanager.model.DiskStat
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.model.MediaDirectory
import java.io.File

interface FileRepository {

    suspend fun loadRecentFiles(daysAgo: Int): List<FileItem>

    /**
     * The default dir is blank; buildSelectionInDirs drops blank names, so passed there it means
     * no folder limit.
     */
    suspend fun getVideoCount(dir: String = ""): Int
    suspend fun getAudioCount(dir: String = ""): Int
    suspend fun getImageCount(dir: String = ""): Int
    suspend fun getCompressedFileCount(dir: String = ""): Int
    suspend fun getDocumentFileCount(dir: String = ""): Int
    suspend fun getWechatFileCount(): Int
    suspend fun getDownloadFileCount(): Int
    suspend fun getApkFileCount(): Int
    suspend fun getOtherFileCount(): Int

    fun getDiskUsage(): DiskStat

    suspend fun loadApkFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun loadZipFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun loadDownloadFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun loadAudioFiles(sortOrder: SortOrder): List<FileItem>
    suspend fun loadOtherFiles(sortOrder: SortOrder): List<FileItem>

    /**
     * dirs may be empty; buildSelection then returns the selection unchanged.
     */
    suspend fun loadAllFiles(sortOrder: SortOrder, vararg dirs: String): List<FileItem>
    suspend fun loadImageFiles(sortOrder: SortOrder, vararg dirs: String): List<FileItem>
    suspend fun loadVideoFiles(sortOrder: SortOrder, vararg dirs: String): List<FileItem>
    suspend fun loadAudioFiles(sortOrder: SortOrder, vararg dirs: String): List<FileItem>
    suspend fun loadDocumentFiles(sortOrder: SortOrder, vararg dirs: String): List<FileItem>
    suspend fun loadOtherFiles(sortOrder: SortOrder, vararg dirs: String): List<FileItem>
    suspend fun loadDocumentFiles(
        documentType: DocumentType, sortOrder: SortOrder, vararg dirs: String
    ): List<FileItem>

    suspend fun loadImageFilesByBucketName(sortOrder: SortOrder, bucketName: String): List<FileItem>
    suspend fun loadVideoFilesByBucketName(sortOrder: SortOrder, bucketName: String): List<FileItem>
    suspend fun loadImageDirectory(): List<MediaDirectory>
    suspend fun loadVideoDirectory(): List<MediaDirectory>

    /** Sub-directories first, then the files MediaStore knows in [baseDir]. [enableCache] is not used yet. */
    suspend fun listFiles(
        baseDir: File,
        showHiddenFiles: Boolean = false,
        onlyDir: Boolean = false,
        enableCache: Boolean = false
    ): List<FileItem>

    data class SortOrder(val orderBy: OrderBy, val orderType: OrderType) {
        /** The ORDER BY clause of a MediaStore query. */
        override fun toString() = "${orderBy.column} ${orderType.name}"

        companion object {
            /**
             * Renders as "date_modified DESC", newest first.
             */
            val default = SortOrder(OrderBy.LastModified, OrderType.DESC)
        }
    }

    /**
     * Each value carries the MediaStore column it sorts by; SortOrder.toString puts it before ASC
     * or DESC.
     */
    enum class OrderBy(val column: String) {
        LastModified(MediaStore.MediaColumns.DATE_MODIFIED),
        Name(MediaStore.MediaColumns.DISPLAY_NAME),
        Size(MediaStore.MediaColumns.SIZE),
    }

    enum class OrderType { ASC, DESC }

    enum class DocumentType(private vararg val types: String) {
        /**
         * All must stay the first entry, because mimeType skips it with drop(1); moved elsewhere,
         * another type would be lost and All.mimeType would recurse into itself.
         */
        All,
        Pdf("application/pdf"),
        Word("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        Ppt("application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        Excel("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        Other("text/plain", "application/rtf");

        /** All = the MIME types of every other type. */
        val mimeType: Array<String>
            get() = if (this == All) entries.drop(1).flatMap { it.mimeType.asList() }.toTypedArray()
            else arrayOf(*types)
    }

    companion object {
        /**
         * The external volume of the Files collection, which covers every file kind, not only
         * media.
         */
        val externalCollection: Uri = MediaStore.Files.getContentUri("external")

        /**
         * The columns read for each file; RELATIVE_PATH is also the column the folder selections
         * filter on.
         */
        val defaultProjection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
        )

        private const val MIME_TYPE = MediaStore.Files.FileColumns.MIME_TYPE
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

        /** Every file, no directories (they have no MIME type). */
        val allFileSelection = "$MIME_TYPE IS NOT NULL"
        /**
         * For example "mime_type LIKE 'image/%'", which matches every image subtype.
         */
        val imageSelection = buildMimeTypeLikeSelection(true, "image/%")
        val videoSelection = buildMimeTypeLikeSelection(true, "video/%")
        val audioSelection = buildMimeTypeLikeSelection(true, "audio/%")
        /**
         * Gives "mime_type = 'application/vnd.android.package-archive'".
         */
        val apkFileSelection = buildMimeTypeEqualsSelection(true, APK_MIME_TYPE)
        // lazy: the closures reach the companion through FileRepository.Companion, which is set after its init
        val otherDocumentSelection by lazy { buildMimeTypeEqualsSelections(true, *DocumentType.Other.mimeType) }

        /** Neither media, document, archive nor APK. */
        val otherFileSelection by lazy {
            "$allFileSelection AND " +
                    buildMimeTypeLikeSelections(false, "image/%", "video/%", "audio/%") + " AND " +
                    buildMimeTypeEqualsSelections(
                        false, *DocumentType.All.mimeType, *CompressedFileFilter.getFilters(), APK_MIME_TYPE
                    )
        }

        /**
         * Turns a blank selection into null, which a ContentResolver query treats as no filter.
         */
        fun fixSelection(selection: String?): String? = selection?.takeIf { it.isNotBlank() }

        /** [selection], limited to the folders named [dirs] (at any depth) when there are any. */
        fun buildSelection(selection: String, vararg dirs: String): String =
            buildSelectionInDirs(*dirs)?.let { "($selection) AND $it" } ?: selection

        /**
         * Example: dirs ("/DCIM/", "") keep only "DCIM" and give "(relative_path LIKE 'DCIM/%' OR
         * relative_path LIKE '%/DCIM/%')", matching DCIM at the top level or nested, along with
         * everything below it. Returns null when no name is left, so buildSelection adds no
         * condition.
         */
        fun buildSelectionInDirs(vararg dirs: String): String? {
            // Quotes are doubled because the names go straight into the SQL text: it's becomes
            // it''s.
            val names = dirs.filter { it.isNotBlank() }.map { it.trim('/').replace("'", "''") }
            if (names.isEmpty()) return null
            val path = MediaStore.MediaColumns.RELATIVE_PATH
            // The clauses for all names are joined with OR inside one pair of parentheses, so the
            // AND added by buildSelection applies to the whole group.
            return names.joinToString(" OR ", "(", ")") { "$path LIKE '$it/%' OR $path LIKE '%/$it/%'" }
        }

        /**
         * An exact match on the folder name MediaStore groups media under, for example
         * "bucket_display_name='Camera'".
         */
        fun buildSelectionInBucket(bucketName: String): String =
            "${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}='${bucketName.replace("'", "''")}'"

        /**
         * With equal true this matches any archive MIME type from CompressedFileFilter; with false
         * it excludes them all.
         */
        fun buildCompressedFileSelection(equal: Boolean): String =
            buildMimeTypeEqualsSelections(equal, *CompressedFileFilter.getFilters())

        /**
         * With equal true this matches any type listed in DocumentType; with false it excludes
         * them all.
         */
        fun buildAllDocumentFileSelection(equal: Boolean): String =
            buildMimeTypeEqualsSelections(equal, *DocumentType.All.mimeType)

        /** `mime_type = a OR mime_type = b …`, or with [condition] false `mime_type != a AND …`. */
        fun buildMimeTypeEqualsSelections(condition: Boolean, vararg mimeType: String): String =
            mimeType.joinToString(
                if (condition) " OR " else " AND ", "(", ")",
                transform = FileRepositoryCompanionBuildMimeTypeEqualsSelectionsClosure(condition)
            )

        /**
         * The closure object turns each pattern into a clause. The clauses are joined with OR when
         * condition is true and AND when false, then wrapped in parentheses. Passing no patterns
         * yields "()".
         */
        fun buildMimeTypeLikeSelections(condition: Boolean, vararg mimeType: String): String =
            mimeType.joinToString(
                if (condition) " OR " else " AND ", "(", ")",
                transform = FileRepositoryCompanionBuildMimeTypeLikeSelectionsClosure(condition)
            )

        /**
         * Example: (false, "text/plain") gives "mime_type != 'text/plain'".
         */
        fun buildMimeTypeEqualsSelection(equal: Boolean, mimeType: String): String =
            "$MIME_TYPE ${if (equal) "=" else "!="} '$mimeType'"

        /**
         * Example: (true, "audio/%") gives "mime_type LIKE 'audio/%'"; the % matches any subtype.
         */
        fun buildMimeTypeLikeSelection(equal: Boolean, mimeType: String): String =
            "$MIME_TYPE ${if (equal) "LIKE" else "NOT LIKE"} '$mimeType'"
    }
}
