// Stands in for Android's MediaStore provider (authority "media"), which Robolectric lacks. Tests register it with
// Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY); the app manifest does not.
package com.mivovex.android.stubs.mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Answers query() for the Files, Images, Video and Audio collections (external volume) from the files really on
 * external storage: each query walks the tree into a fresh in-memory SQLite table, runs the caller's projection,
 * selection, arguments and sort order on it, and returns a copy of the result. Nothing is written.
 */
class MediaStoreProvider : ContentProvider() {

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        val db = SQLiteDatabase.create(null)
        try {
            db.execSQL(
                "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, " +
                        "mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER, " +
                        "relative_path TEXT, bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER)"
            )
            val root = Environment.getExternalStorageDirectory()
            root.walkTopDown().filter { it != root }.forEach { db.insert("files", null, row(root, it)) }
            val builder = SQLiteQueryBuilder().apply { tables = "files" }
            // /external/images/media, /external/video/media, /external/audio/media: one media type only
            mediaTypes[uri.pathSegments.getOrNull(1)]?.let { builder.appendWhere("media_type=$it") }
            uri.lastPathSegment?.toLongOrNull()?.let { builder.appendWhere("_id=$it") }
            return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder).use { c ->
                MatrixCursor(c.columnNames).apply {
                    while (c.moveToNext()) addRow(Array<Any?>(c.columnCount) { i ->
                        when (c.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                            else -> c.getString(i)
                        }
                    })
                }
            }
        } finally {
            db.close()
        }
    }

    private fun row(root: File, file: File) = ContentValues().apply {
        val parent = file.parentFile!!
        val relativePath = parent.relativeTo(root).path
        val mimeType = if (file.isDirectory) null else MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        put("_data", file.absolutePath)
        put("_display_name", file.name)
        put("title", file.nameWithoutExtension)
        put("mime_type", mimeType)
        put("media_type", mediaTypes[mimeType?.substringBefore('/')] ?: FileColumns.MEDIA_TYPE_NONE)
        put("_size", if (file.isDirectory) 0 else file.length())
        put("date_added", file.lastModified() / 1000)
        put("date_modified", file.lastModified() / 1000)
        put("relative_path", if (relativePath.isEmpty()) "/" else "$relativePath/")
        put("bucket_id", parent.absolutePath.lowercase().hashCode())
        put("bucket_display_name", parent.name)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    private companion object {
        /** Collection path segment or MIME top-level type -> media_type. */
        val mediaTypes = mapOf(
            "images" to FileColumns.MEDIA_TYPE_IMAGE, "image" to FileColumns.MEDIA_TYPE_IMAGE,
            "video" to FileColumns.MEDIA_TYPE_VIDEO, "audio" to FileColumns.MEDIA_TYPE_AUDIO,
        )
    }
}
