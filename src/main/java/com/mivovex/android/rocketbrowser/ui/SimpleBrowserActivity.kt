/*
 * Shows one page in a QMUIWebView. The title and URL come from the extras set by launchActivity. A
 * loading overlay appears when a page starts and is hidden when it finishes. The chrome client
 * writes the load progress to a progress bar. The top bar's back button finishes the activity, and
 * onDestroy destroys the web view container.
 */
package com.mivovex.android.rocketbrowser.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.mivovex.android.rocketbrowser.databinding.ActivitySimpleBrowserBinding
import com.mivovex.android.rocketbrowser.utils.gone
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.mivovex.android.rocketbrowser.utils.visible
import com.qmuiteam.qmui.widget.webview.QMUIWebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient

/**
 * 内置页面：协议、政策等链接，标题栏返回即关闭
 */
class SimpleBrowserActivity : BaseActivity() {
    lateinit var binding: ActivitySimpleBrowserBinding
    lateinit var webView: QMUIWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the title extra is missing, null is passed as the title.
        binding.layoutTopBar.setTitle(intent.getStringExtra(EXTRA_TITLE))
        binding.layoutTopBar.addLeftBackImageButton().onThrottleClick { finish() }

        webView = QMUIWebView(this)
        binding.webViewContainer.addWebView(webView, false)
        webView.webViewClient = object : QMUIWebViewClient(false, false) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading overlay is shown again at the start of every navigation in the web
                // view.
                binding.loadingView.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.loadingView.gone()
                // The progress bar is hidden after the first page finishes, and this class never
                // shows it again, although onProgressChanged keeps updating its value.
                binding.progressBar.gone()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }
        }
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onDestroy() {
        // The web view container is destroyed before the activity's own teardown.
        binding.webViewContainer.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        fun launchActivity(context: Context, url: String, title: String?) {
            context.startActivity(
                Intent(context, SimpleBrowserActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
