package com.jallenia.startover_lib.base

import androidx.appcompat.app.AppCompatActivity

/**
 * 接入广告桥的页面基类
 */
open class StartoverBaseActivity : AppCompatActivity()
