/*
 * Screen that scans a QR code from the camera or from a picked image and returns the decoded text
 * to the caller. The camera runs only while the activity is visible. A picked image is decoded by
 * the same scanner view, so both paths end in onScanQRCodeSuccess. That method sets RESULT_OK with
 * the text under "scannedText" and finishes.
 */
package com.mivovex.android.rocketbrowser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.mivovex.android.rocketbrowser.BuildConfig
import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityCodeScanBinding
import com.mivovex.android.rocketbrowser.utils.isVBrowser
import com.mivovex.android.rocketbrowser.utils.isYBrowser
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.toast
import com.mivovex.android.utils.LOG
import com.ralterix.android.qrcode.core.BGAQRCodeUtil
import com.ralterix.android.qrcode.core.QRCodeView
import java.io.InputStream

class CodeScanActivity : BaseActivity(), QRCodeView.Delegate {

    companion object {
        /**
         * Returns null when the stream can't be opened or decoding throws, after printing the
         * stack trace; BitmapFactory also yields null for data it can't decode. The stream is
         * closed in every case.
         */
        fun getBitmapFromUri(context: Context, imageUri: Uri): Bitmap? {
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(imageUri)
                return BitmapFactory.decodeStream(inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }
            }
            return null
        }
    }

    lateinit var binding: ActivityCodeScanBinding

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. Spotting is resumed whatever the outcome, because the pick button stopped it; a
     * null uri means nothing was picked.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        LOG.d("scan", "uri $uri")
        binding.zxingview.startSpotAndShowRect()
        if (uri != null) {
            val bm = getBitmapFromUri(this, uri)
            if (bm != null) binding.zxingview.decodeQRCode(bm)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BGAQRCodeUtil.setDebug(BuildConfig.DEBUG)

        binding = ActivityCodeScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.zxingview.setDelegate(this)
        binding.btnPickPhoto.onThrottleClick {
            binding.zxingview.stopSpotAndHiddenRect()
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        // Only these variants get a close button wired here.
        if (isVBrowser() || isYBrowser()) {
            binding.root.findViewById<View>(R.id.iv_code_scan_close).onThrottleClick { onBackPressed() }
        }
    }

    override fun onStart() {
        super.onStart()
        // 开始识别
        binding.zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        binding.zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    override fun onStop() {
        super.onStop()
        // 停止识别
        binding.zxingview.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁二维码扫描控件
        binding.zxingview.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // An empty decode keeps the screen open with a hint instead of returning a blank result.
        if (result.isNullOrBlank()) {
            toast("未发现二维码")
            return
        }
        val intent = Intent()
        intent.putExtra("scannedText", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // The isDark flag is ignored; this only fills in a default hint when the scan box has
        // none.
        if (binding.zxingview.scanBoxView.tipText.isNullOrBlank()) binding.zxingview.scanBoxView.tipText = "请对准二维码"
    }

    override fun onScanQRCodeOpenCameraError() {
    }
}
