package com.mivovex.android.rocketbrowser.ui.explorer.adapter

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.load
import coil.request.Options
import com.ralterix.android.filemanager.model.FileItem

/**
 * Shows the thumbnail of [item] (image / video frame from MediaStore, APK icon), read off the main thread by
 * Coil; [fallback] while it loads and when the file has none.
 */
fun ImageView.loadThumbnail(item: FileItem, @DrawableRes fallback: Int) {
    if (!item.hasThumbnail()) {
        load(fallback)
        return
    }
    load(item) {
        fetcherFactory(FileThumbnailFetcher.Factory)
        placeholder(fallback)
        error(fallback)
    }
}

/** Coil fetcher over [FileItem.getThumbnail]. */
class FileThumbnailFetcher(private val item: FileItem, private val options: Options) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val bitmap = item.getThumbnail(options.context) ?: throw IllegalStateException("no thumbnail: ${item.path}")
        return DrawableResult(bitmap.toDrawable(options.context.resources), false, DataSource.DISK)
    }

    object Factory : Fetcher.Factory<FileItem> {
        override fun create(data: FileItem, options: Options, imageLoader: ImageLoader): Fetcher =
            FileThumbnailFetcher(data, options)
    }
}
