/*
 * Converts between Bitmap, PNG bytes and Base64 text, and copies a view's on-screen pixels into a
 * new bitmap. The combined helpers chain the single-step ones (bitmap to PNG bytes to Base64, and
 * Base64 to bytes to decoded bitmap), and the extension functions forward to those. captureView
 * returns its result only through the callback; when capture fails or is skipped, the callback is
 * never called.
 */
package com.mivovex.android.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.PixelCopy
import android.view.View
import java.io.ByteArrayOutputStream

object BitmapUtils {
    fun bitmap2ByteArray(bitmap: Bitmap): ByteArray {
        val bos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored by the encoder.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        return bos.toByteArray()
    }

    fun byteArray2Base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.DEFAULT)

    fun base64ToByteArray(content: String): ByteArray{
        // Only the part after the last comma holds the Base64 payload
        return if(content.contains(",")){
            // For "data:image/png;base64,AAAA" the split gives two pieces, and only "AAAA" is
            // decoded.
            val realContent = content.split(",").last()
            Base64.decode(realContent, Base64.DEFAULT)
        }else{
            Base64.decode(content, Base64.DEFAULT)
        }
    }

    fun byteArrayToBitmap(bytes: ByteArray): Bitmap{
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun base64ToBitmap(content: String): Bitmap {
        return  byteArrayToBitmap(base64ToByteArray(content))
    }

    fun bitmapToBase64(bitmap: Bitmap): String{
        return byteArray2Base64(bitmap2ByteArray(bitmap))
    }
    fun Bitmap.asBase64String() : String {
        return bitmapToBase64(this)
    }

    fun String.asBitmap() : Bitmap {
        return base64ToBitmap(this)
    }
    fun captureView(activity: Activity, view: View, callback: (Bitmap) -> Unit) {
        // PixelCopy from API 26 on, the root view's drawing cache before that
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window = activity.window
            // With no window, nothing is captured and the callback never runs.
            if (window != null) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val location = IntArray(2)
                // Window-relative coordinates match PixelCopy's source rectangle: a 300x200 view
                // at (0, 120) copies Rect(0, 120, 300, 320).
                view.getLocationInWindow(location)
                try {
                    PixelCopy.request(
                        window, Rect(
                            location[0], location[1],
                            location[0] + view.width, location[1] + view.height
                        ), bitmap,
                        {
                            // The handler is on the main looper, so this check and the callback
                            // run on the main thread.
                            if (it == PixelCopy.SUCCESS) {
                                callback(bitmap)
                            } else {
                                LOG.e("BitmapUtils captureView failed.")
                            }
                        }, Handler(Looper.getMainLooper())
                    )
                } catch (e: Exception) {
                    LOG.e("BitmapUtils captureView exception", e)
                }
            }
        } else {
            val screenView = view.rootView
            screenView.isDrawingCacheEnabled = true
            // The copy is taken while the cache is still enabled, because disabling it releases
            // the cached bitmap. The result covers the whole root view, not just the given view.
            val bitmap = Bitmap.createBitmap(screenView.drawingCache)
            screenView.isDrawingCacheEnabled = false
            callback(bitmap)
        }
    }
}
