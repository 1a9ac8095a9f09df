/*
 * Scans one file into the Android media store, then runs a callback. Creating an instance connects
 * at once, and the connected callback starts scanning the file's absolute path. The completion
 * callback disconnects and then invokes the supplied lambda.
 */
package com.ralterix.android.filemanager.helper

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import java.io.File

class SingleMediaScanner(context: Context, private val file : File, private val onScanCompleted: () -> Unit) : MediaScannerConnection.MediaScannerConnectionClient {
    private val scannerConnection: MediaScannerConnection

    init {
        scannerConnection = MediaScannerConnection(context, this)
        // Connecting is asynchronous, so the scan waits for onMediaScannerConnected.
        scannerConnection.connect()
    }

    override fun onMediaScannerConnected() {
        Log.d(TAG, "onMediaScannerConnected start to scan " + file)
        // A null MIME type lets the scanner infer the type from the file.
        scannerConnection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // Disconnecting before the callback releases the connection even if the callback throws.
        scannerConnection.disconnect()
        onScanCompleted.invoke()
    }

    companion object {
        private const val TAG = "SingleMediaScanner"
    }
}
