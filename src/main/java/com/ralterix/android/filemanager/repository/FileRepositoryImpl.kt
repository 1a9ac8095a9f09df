/*
 * Reads file lists, per-category counts and media folder summaries from the MediaStore external
 * files collection, and also reports disk totals and lists a given File directory. Most entry
 * points take a selection string from FileRepository, may narrow it with buildSelection or a
 * bucket filter, and pass it to listFiles or queryItemCount. Both of those run it through
 * fixSelection before querying externalCollection. Rows become FileItem objects in resolveCursor,
 * while loadMediaDirectory reads its own rows and runs one extra query per new bucket through
 * getBucketCursor. Query failures inside these methods are printed and swallowed, so callers get
 * an empty or partial list, or zero, instead of an exception.
 */
package com.ralterix.android.filemanager.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import com.ralterix.android.filemanager.model.DiskStat
import com.ralterix.android.filemanager.model.FileItem
import com.ralterix.android.filemanager.model.MediaDirectory
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only a Context and uses it for its contentResolver. No results are kept between calls, so
 * each method queries the provider again.
 */
class FileRepositoryImpl(
    val context: Context
) : FileRepository {

    override suspend fun loadRecentFiles(daysAgo: Int): List<FileItem> {
        val calendar = Calendar.getInstance().also {
            it.timeInMillis = System.currentTimeMillis()
            //时间前移
            it.add(Calendar.DATE, -daysAgo)
        }
        //将秒值作为参数
        val passedTimeInSeconds = calendar.timeInMillis / 1000
        //限制日期selection
        val dateSelection = StringBuilder().apply {
            // Builds "date_modified >= 'cutoff'  AND (allFileSelection)", so the date limit
            // applies on top of the general file filter.
            append(MediaStore.Files.FileColumns.DATE_MODIFIED)
            append(" >= ")
            append("'")
            append(passedTimeInSeconds)
            append("' ")

            append(" AND ")

            // The parentheses keep any OR inside allFileSelection from binding more loosely than
            // the AND before it.
            append("(")
            append(FileRepository.allFileSelection)
            append(")")
        }

        val finalSelection = FileRepository.fixSelection(dateSelection.toString())
        // Newest first, so the first element of the result is the most recently modified file.
        val finalSortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"

        var cursor: Cursor? = null
        val files = mutableListOf<FileItem>()
        try {
            cursor = context.contentResolver.query(
                FileRepository.externalCollection,
                FileRepository.defaultProjection,
                finalSelection, null, finalSortOrder
            )
            // A null cursor from the provider leaves files empty, and that empty list is returned.
            cursor?.let { resolveCursor(it, files) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // If resolveCursor throws partway through, the rows it already added stay in files and are
        // returned as a partial list.
        return files
    }

    /**
     * Appends one FileItem per usable row of a cursor, starting at the cursor's current position.
     * The cursor must carry all eight columns, or getColumnIndexOrThrow throws before any row is
     * read. Every caller catches that exception. A row is skipped when its path, relative path,
     * display name, modified time or MIME type is null. A null size or duration becomes 0.
     */
    fun resolveCursor(cursor: Cursor, result: MutableList<FileItem>) {
        val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        val displayNameIndex =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val relativePathIndex =
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
        val modifiedIndex =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val mimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idIndex)
            val filePath = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
            // The continue skips only this row, so one row with missing data does not end the
            // loop.
            filePath ?: continue
            val relativePath =
                if (cursor.isNull(relativePathIndex)) null else cursor.getString(
                    relativePathIndex
                )
            relativePath ?: continue
            val fileName =
                if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                    displayNameIndex
                )
            fileName ?: continue
            val lastModified =
                if (cursor.isNull(modifiedIndex)) null else cursor.getLong(modifiedIndex)
            lastModified ?: continue
            val mimeType =
                if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(
                    mimeTypeIndex
                )
            mimeType ?: continue
            // Size and duration are optional, unlike the five fields above. A missing value
            // becomes 0L instead of dropping the row.
            val size = if (cursor.isNull(sizeIndex)) 0L else cursor.getLong(sizeIndex)
            val duration = if (cursor.isNull(durationIndex)) 0L else cursor.getLong(durationIndex)

            // Builds the item's URI by appending the row id to the collection URI. For example, id
            // 42 gives the collection URI followed by "/42".
            val contentUri = ContentUris.appendId(
                FileRepository.externalCollection.buildUpon(), id
            ).build()

            val file = FileItem(
                id = id,
                path = filePath,
                relativePath = relativePath,
                displayName = fileName,
                lastModifiedInSeconds = lastModified,
                mimeType = mimeType,
                contentUri = contentUri,
                durationInMills = duration,
                size = size
            )
            result.add(file)
        }
    }

    override suspend fun getVideoCount(dir: String): Int {
        return queryItemCount(FileRepository.videoSelection, dir)
    }

    override suspend fun getAudioCount(dir: String): Int {
        return queryItemCount(FileRepository.audioSelection, dir)
    }

    override suspend fun getImageCount(dir: String): Int {
        return queryItemCount(FileRepository.imageSelection, dir)
    }

    override suspend fun getCompressedFileCount(dir: String): Int {
        return queryItemCount(FileRepository.buildCompressedFileSelection(true), dir)
    }

    override suspend fun getDocumentFileCount(dir: String): Int {
        return queryItemCount(FileRepository.buildAllDocumentFileSelection(true), dir)
    }

    /**
     * Passes one fixed directory name as the only dir, so the count covers allFileSelection
     * narrowed to that directory.
     */
    override suspend fun getWechatFileCount(): Int {
        return queryItemCount(FileRepository.allFileSelection, "WeiXin")
    }

    override suspend fun getDownloadFileCount(): Int {
        return queryItemCount(FileRepository.allFileSelection, "Download")
    }

    /**
     * No dirs are passed, so the vararg is empty and buildSelection gets only the category
     * selection.
     */
    override suspend fun getApkFileCount(): Int {
        return queryItemCount(FileRepository.apkFileSelection)
    }

    override suspend fun getOtherFileCount(): Int {
        return queryItemCount(FileRepository.otherFileSelection)
    }

    /**
     * Counts matching rows by querying with a null projection and reading cursor.count; no rows
     * are read one by one. Any exception, including a bad selection, gives 0. The finally block
     * still closes the cursor after that early return.
     */
    fun queryItemCount(selection: String, vararg dirs: String): Int {
        var cursor: Cursor? = null
        val tempSelection = FileRepository.buildSelection(selection, *dirs)
        val finalSelection = FileRepository.fixSelection(tempSelection)
        return try {
            cursor = context.contentResolver.query(
                FileRepository.externalCollection, null, finalSelection, null, null
            )
            // A null cursor counts as 0, the same as no matches.
            cursor?.count ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        } finally {
            cursor?.close()
        }
    }

    /**
     * The selection may be null, and fixSelection receives it as given. sortBy goes straight into
     * the provider's ORDER BY, so every caller that passes sortOrder.toString() relies on that
     * string being a valid order clause. Errors are printed, and whatever rows were resolved
     * before the error are returned.
     */
    suspend fun listFiles(selection: String?, sortBy: String?): List<FileItem> {
        var cursor: Cursor? = null
        val files = mutableListOf<FileItem>()
        val finalSelection = FileRepository.fixSelection(selection)
        try {
            cursor = context.contentResolver.query(
                FileRepository.externalCollection,
                FileRepository.defaultProjection,
                finalSelection, null, sortBy
            )
            cursor?.let { resolveCursor(it, files) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return files
    }

    /**
     * Reads total and available bytes of the primary external storage root through StatFs. Nothing
     * is caught here, so a StatFs failure reaches the caller. The method is not suspend, so it
     * runs on the caller's thread.
     */
    override fun getDiskUsage(): DiskStat {
        val fs = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val total = fs.totalBytes
        val available = fs.availableBytes
        return DiskStat(total, available)
    }

    override suspend fun loadApkFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        val selection = FileRepository.apkFileSelection
        // The SortOrder's toString output is used directly as the ORDER BY clause.
        return listFiles(selection, sortOrder.toString())
    }

    override suspend fun loadZipFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return listFiles(FileRepository.buildCompressedFileSelection(true), sortOrder.toString())
    }

    override suspend fun loadDownloadFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        val selection = FileRepository.buildSelection(
            FileRepository.allFileSelection, "Download"
        )
        return listFiles(selection, sortOrder.toString())
    }

    override suspend fun loadAudioFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return listFiles(FileRepository.audioSelection, sortOrder.toString())
    }

    override suspend fun loadOtherFiles(sortOrder: FileRepository.SortOrder): List<FileItem> {
        return listFiles(FileRepository.otherFileSelection, sortOrder.toString())
    }

    override suspend fun loadAllFiles(
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        val selection = FileRepository.buildSelection(
            FileRepository.allFileSelection, *dirs
        )
        return listFiles(selection, sortOrder.toString())
    }

    override suspend fun loadImageFiles(
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        val imageSelection = FileRepository.buildSelection(
            FileRepository.imageSelection, *dirs
        )
        return listFiles(imageSelection, sortOrder.toString())
    }

    override suspend fun loadImageFilesByBucketName(
        sortOrder: FileRepository.SortOrder,
        bucketName: String
    ): List<FileItem> {
        // Combines the two filters as "(imageSelection) AND (bucket filter)". Each part is wrapped
        // in parentheses so an OR inside either one cannot leak across the AND.
        val finalSelection = StringBuilder().also {
            it.append("(")
            it.append(FileRepository.imageSelection)
            it.append(")")

            it.append(" AND ")

            it.append("(")
            it.append(FileRepository.buildSelectionInBucket(bucketName))
            it.append(")")
        }
        return listFiles(finalSelection.toString(), sortOrder.toString())
    }

    override suspend fun loadVideoFilesByBucketName(
        sortOrder: FileRepository.SortOrder,
        bucketName: String
    ): List<FileItem> {
        // Same shape as the image bucket query, with videoSelection as the category filter.
        val finalSelection = StringBuilder().also {
            it.append("(")
            it.append(FileRepository.videoSelection)
            it.append(")")

            it.append(" AND ")

            it.append("(")
            it.append(FileRepository.buildSelectionInBucket(bucketName))
            it.append(")")
        }
        return listFiles(finalSelection.toString(), sortOrder.toString())
    }

    override suspend fun loadVideoFiles(
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        val finalSelection = FileRepository.buildSelection(
            FileRepository.videoSelection, *dirs
        )
        return listFiles(finalSelection, sortOrder.toString())
    }

    override suspend fun loadAudioFiles(
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        val finalSelection = FileRepository.buildSelection(
            FileRepository.audioSelection, *dirs
        )
        return listFiles(finalSelection, sortOrder.toString())
    }

    override suspend fun loadDocumentFiles(
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        val finalSelection = FileRepository.buildSelection(
            FileRepository.buildAllDocumentFileSelection(true), *dirs
        )
        return listFiles(finalSelection, sortOrder.toString())
    }

    override suspend fun loadOtherFiles(
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        val finalSelection = FileRepository.buildSelection(
            FileRepository.otherFileSelection, *dirs
        )
        return listFiles(finalSelection, sortOrder.toString())
    }

    override suspend fun loadDocumentFiles(
        documentType: FileRepository.DocumentType,
        sortOrder: FileRepository.SortOrder,
        vararg dirs: String
    ): List<FileItem> {
        // Picks the category filter from documentType. All uses the full document selection, the
        // four single formats match only their own MIME types, and Other uses
        // otherDocumentSelection.
        val selectionSql = when (documentType) {
            FileRepository.DocumentType.All -> {
                FileRepository.buildAllDocumentFileSelection(true)
            }
            FileRepository.DocumentType.Pdf,
            FileRepository.DocumentType.Word,
            FileRepository.DocumentType.Ppt,
            FileRepository.DocumentType.Excel -> {
                FileRepository.buildMimeTypeEqualsSelections(
                    condition = true,
                    mimeType = *documentType.mimeType
                )
            }
            FileRepository.DocumentType.Other -> {
                FileRepository.otherDocumentSelection
            }
        }

        val dirSelectionSql = FileRepository.buildSelectionInDirs(*dirs)
        // Joins whichever parts exist. Category "X" with dir filter "Y" gives "(X) AND Y", either
        // part alone is used by itself, and if neither exists the selection is null and listFiles
        // gets no filter.
        val finalSelection = if (selectionSql != null || dirSelectionSql != null) {
            StringBuilder().apply {
                if (selectionSql != null) {
                    append("(")
                    append(selectionSql)
                    append(")")
                }
                if (dirSelectionSql != null) {
                    // isNotEmpty is true only when the category part was appended, so " AND " is
                    // never the first text in the builder.
                    if (isNotEmpty()) append(" AND ")
                    append(dirSelectionSql)
                }

            }.toString()
        } else {
            null
        }
        return listFiles(finalSelection, sortOrder.toString())
    }

    override suspend fun loadVideoDirectory(): List<MediaDirectory> {
        return loadMediaDirectory(FileRepository.videoSelection)
    }

    override suspend fun loadImageDirectory(): List<MediaDirectory> {
        return loadMediaDirectory(FileRepository.imageSelection)
    }

    /**
     * Produces one MediaDirectory per distinct bucket display name. Rows arrive newest first, so
     * the first usable row of each bucket becomes its cover fileItem. Buckets whose names start
     * with "." are left out. For each new bucket, getBucketCursor runs a second query with the
     * same finalSelection to get the file count and the summed size. The method is not suspend, so
     * these queries run on the caller's thread.
     */
    fun loadMediaDirectory(selection: String): List<MediaDirectory> {
        val directories = mutableListOf<MediaDirectory>()

        val projection = arrayOf(
            MediaStore.MediaColumns._ID, //ID
            MediaStore.MediaColumns.DATA, //文件路径
            MediaStore.MediaColumns.RELATIVE_PATH, //文件所属目录
            MediaStore.MediaColumns.DISPLAY_NAME, //文件名称
            MediaStore.MediaColumns.DATE_MODIFIED, //文件最后一次修改时间
            MediaStore.MediaColumns.MIME_TYPE, //媒体类型
            MediaStore.MediaColumns.SIZE, //文件大小
            MediaStore.MediaColumns.DURATION, //时长
            MediaStore.MediaColumns.BUCKET_ID, //目录ID
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, //目录名称
        )

        val sortOrder =
            "${MediaStore.MediaColumns.DATE_MODIFIED} desc"

        var cursor: Cursor? = null
        // Keyed by bucket display name, not bucketId. Two folders with the same name collapse into
        // whichever appears first. mutableMapOf keeps insertion order until the final sort.
        val bucketSet = mutableMapOf<String, MediaDirectory>()
        val finalSelection = FileRepository.fixSelection(selection)

        try {
            cursor = context.contentResolver.query(
                FileRepository.externalCollection, projection, finalSelection,
                null, sortOrder
            )
            if (cursor != null) {
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val displayNameIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val relativePathIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
                val modifiedIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val mimeTypeIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val durationIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)

                val bucketIdIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
                val bucketNameIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)

                    val bucketId = if (cursor.isNull(bucketIdIndex)) null
                    else cursor.getInt(bucketIdIndex)
                    bucketId ?: continue
                    val bucketName = if (cursor.isNull(bucketNameIndex)) null
                    else cursor.getString(bucketNameIndex)
                    bucketName ?: continue
                    // This check runs before the remaining columns are read, so later rows of a
                    // known bucket cost no extra count query. If the first row of a bucket is
                    // skipped for a null field below, the bucket is not yet recorded, and its next
                    // row can become the cover.
                    if (bucketSet.containsKey(bucketName)) continue
                    if (bucketName.startsWith(".")) continue

                    val filePath =
                        if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                    filePath ?: continue
                    val relativePath =
                        if (cursor.isNull(relativePathIndex)) null else cursor.getString(
                            relativePathIndex
                        )
                    relativePath ?: continue
                    val fileName =
                        if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                            displayNameIndex
                        )
                    fileName ?: continue
                    val lastModified =
                        if (cursor.isNull(modifiedIndex)) null else cursor.getLong(modifiedIndex)
                    lastModified ?: continue
                    val mimeType =
                        if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(
                            mimeTypeIndex
                        )
                    mimeType ?: continue
                    val size = if (cursor.isNull(sizeIndex)) 0L else cursor.getLong(sizeIndex)
                    val duration =
                        if (cursor.isNull(durationIndex)) 0L else cursor.getLong(durationIndex)

                    // withAppendedId produces the same collection-plus-id URI that resolveCursor
                    // builds with appendId.
                    val contentUri = ContentUris.withAppendedId(
                        FileRepository.externalCollection, id
                    )

                    // If the count query throws or returns null, count and dirSize stay 0, and the
                    // directory is still added with its cover item.
                    var count = 0
                    var dirSize = 0L
                    var countCursor: Cursor? = null
                    try {
                        countCursor = getBucketCursor(finalSelection, bucketName)
                        if (countCursor != null) {
                            // The count comes from the cursor size, and the size sum treats null
                            // as 0. For example, files of 100, null and 250 bytes give count 3 and
                            // dirSize 350.
                            count = countCursor.count
                            val dirSizeIndex = countCursor.getColumnIndexOrThrow(
                                MediaStore.MediaColumns.SIZE
                            )
                            while (countCursor.moveToNext()) {
                                val size =
                                    if (countCursor.isNull(dirSizeIndex)) 0L else countCursor.getLong(
                                        dirSizeIndex
                                    )
                                dirSize += size
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        countCursor?.close()
                    }

                    val dir = MediaDirectory(
                        bucketId = bucketId,
                        dirName = bucketName,
                        size = dirSize,
                        fileCount = count,
                        fileItem = FileItem(
                            id = id,
                            path = filePath,
                            relativePath = relativePath,
                            displayName = fileName,
                            lastModifiedInSeconds = lastModified,
                            mimeType = mimeType,
                            contentUri = contentUri,
                            durationInMills = duration,
                            size = size
                        )
                    )
                    bucketSet[bucketName] = dir
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // The map values carry the first-seen order, and the comparator below then sets the final
        // order.
        directories.addAll(bucketSet.values)

        return directories.sortedWith(FileRepositoryImplLoadMediaDirectoryInlinedSortedByDescendingClosure())
    }

    /**
     * Returns an open cursor that holds only the SIZE column, and the caller must close it. The
     * selection is "(bucket_display_name=?) ", followed by " AND (baseSelection)" when
     * baseSelection is not null or blank. Query errors are not caught here, so they propagate to
     * the caller.
     */
    fun getBucketCursor(baseSelection: String?, bucketName: String): Cursor? {
        val projection = arrayOf(
            MediaStore.MediaColumns.SIZE
        )
        // No sort order is given, because the caller only counts the rows and sums their sizes,
        // and neither depends on row order.
        val sortOrder = null

        val finalSelection = StringBuilder().also { s ->
            s.append("(")
            s.append(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            s.append("=")
            // bucket name is bound as an argument, not concatenated
            s.append("?")
            s.append(") ")

            if (!baseSelection.isNullOrBlank()) {
                s.append(" AND ")

                s.append("(")
                s.append(baseSelection)
                s.append(")")
            }
        }.toString()

        // The single selection argument fills the one "?" placeholder, so the bucket name is bound
        // rather than spliced into the SQL.
        return context.contentResolver.query(
            FileRepository.externalCollection, projection, finalSelection, arrayOf(bucketName), sortOrder
        )
    }

    /**
     * Returns an empty list at once when baseDir does not exist. In that case no thread switch
     * happens. Otherwise the work runs on Dispatchers.IO through
     * FileRepositoryImplListFilesClosure4, which receives onlyDir, showHiddenFiles, baseDir and
     * this repository.
     */
    override suspend fun listFiles(
        baseDir: File,
        showHiddenFiles: Boolean,
        onlyDir: Boolean,
        enableCache: Boolean
    ): List<FileItem> {
        if (!baseDir.exists()) return emptyList()
        return withContext(
            Dispatchers.IO,
            FileRepositoryImplListFilesClosure4(onlyDir, showHiddenFiles, baseDir, this)
        )
    }

}
