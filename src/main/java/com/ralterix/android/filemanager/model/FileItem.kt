/*
 * Describes one file or media entry and derives its type flags from the MIME string.
 * createFromFile fills it from a java.io.File. viewFile sends an ACTION_VIEW intent built from
 * contentUri and mimeType. getThumbnail returns an APK icon through the package manager, or a
 * media thumbnail through the ContentResolver that it keeps per instance.
 */
package com.ralterix.android.filemanager.model

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import androidx.core.graphics.drawable.toBitmap
import com.ralterix.android.filemanager.helper.FileHelper
import java.io.File

data class FileItem(
    val id: Long,
    val path: String,
    val relativePath: String,
    val displayName: String,
    val lastModifiedInSeconds: Long,
    val mimeType: String,
    val contentUri: Uri,
    val durationInMills : Long = 0,
    val size : Long = 0,
    val isDirectory: Boolean = false,
    val fileCount: Int = 0,
) {

    val isVideo get() = FileHelper.isVideoFile(mimeType)
    val isImage get() = FileHelper.isImageFile(mimeType)
    val isAudio get() = FileHelper.isAudioFile(mimeType)
    val isApk get() = FileHelper.isApkFile(mimeType)

    /**
     * Declared in the body, so it is outside equals, hashCode and copy, and a copy starts with no
     * cached bitmap.
     */
    private var thumbnailCache: Bitmap? = null

    fun createViewIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(contentUri, mimeType)
        return intent
    }

    fun viewFile(context: Context, fallbackCallback: () -> Unit) {
        val viewIntent = createViewIntent()
        try {
            // Any failure, such as no app handling the type, calls fallbackCallback instead of
            // propagating.
            context.startActivity(viewIntent)
        } catch (e: Exception) {
            fallbackCallback.invoke()
        }
    }

    fun hasThumbnail(): Boolean = isVideo || isImage || isApk

    fun getApkIcon(context: Context): Bitmap? {
        if (!isApk) {
            return null
        }

        val packageManager = context.getPackageManager()
        val packInfo = packageManager.getPackageArchiveInfo(path, 0)
        // loadIcon reads resources from these paths, which for an archive that is not installed
        // must point at the file itself.
        packInfo?.applicationInfo?.sourceDir = path
        packInfo?.applicationInfo?.publicSourceDir = path
        return packInfo?.applicationInfo?.loadIcon(packageManager)?.toBitmap()
    }

    fun getThumbnail(context: Context): Bitmap? {
        if (!hasThumbnail()) {
            return null
        }

        // APK icons skip the cache and are reloaded on each call.
        if (isApk) {
            return getApkIcon(context)
        }

        if (thumbnailCache != null) {
            return thumbnailCache
        }
        val resolver = context.contentResolver
        var cursor: Cursor? = null
        var bm: Bitmap? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Todo, more error check.
                bm = resolver.loadThumbnail(contentUri, Size(360, 360), null)
            } else {
                // Before Q, the row's MediaStore id is read and passed to the legacy MINI_KIND
                // thumbnail lookup.
                cursor = resolver.query(contentUri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // The _ID column name is the same for images and videos, so one lookup serves
                    // both kinds.
                    val imageIdColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val imageId = cursor.getLong(imageIdColumnIndex)
                    if (isVideo) {
                        bm = MediaStore.Video.Thumbnails.getThumbnail(resolver, imageId, MediaStore.Video.Thumbnails.MINI_KIND, null)
                    } else if (isImage) {
                        bm = MediaStore.Images.Thumbnails.getThumbnail(resolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, null)
                    }
                }
            }
        } catch (e: Exception) {
            // An error from either branch is logged, and the method returns null.
            Log.e("FileItem", "getThumbnail error. ", e)
        } finally {
            cursor?.close()
        }
        // A null result is stored too, but the check above treats it as a miss, so the next call
        // tries again.
        thumbnailCache = bm
        return bm
    }

    companion object {
        /**
         * id is always -1, and the timestamp is cut to whole seconds, so 5999 ms gives 5.
         * Directories get size 0, and files get fileCount 0.
         */
        fun createFromFile(file: File, showHidden: Boolean) = FileItem(
            id = -1,
            path = file.absolutePath,
            relativePath = file.parent ?: "",
            displayName = file.name,
            lastModifiedInSeconds = file.lastModified() / 1000,
            mimeType = FileHelper.getMimeType(file),
            contentUri = Uri.fromFile(file),
            size = if (file.isDirectory) 0 else file.length(),
            isDirectory = file.isDirectory,
            fileCount = FileHelper.getDirectoryFileCount(file, showHidden),
        )
    }
}
