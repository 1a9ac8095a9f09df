/*
 * Sets up a base activity that inflates a layout, creates its view model and runs the setup hooks
 * in a fixed order. It also drops a repeat launch of the same target within 500 ms. onCreate calls
 * init, initDataObserver and loadData only after mViewModel is assigned, so every hook may use it.
 * startActivityForResult consults startActivitySelfCheck, which remembers the last target tag and
 * launch time.
 */
package com.jallenia.ad.rewardvideo

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 基于MVVM设计的Activity基类
 *
 */
abstract class LocalBaseActivity<VM : BaseViewModel<*>> :
    AppCompatActivity() {
    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws.
     */
    lateinit var mViewModel: VM

    /**
     * 页面布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * 1.初始化变量
     * 2.初始化视图
     */
    open fun init(){
        initVar()
        initView()
    }
    open fun initVar() {}

    /**
     * 绑定xml文件后的处理
     */
    abstract fun initView()

    /**
     * 初始化数据监听观察者
     */
    abstract fun initDataObserver()

    /**
     * 请求数据
     */
    open fun loadData() {}


    private var mStartActivityTag: String? = null

    private var mStartActivityTime: Long = 0

    open fun requireActivity(): LocalBaseActivity<VM> {
        return this
    }

    open fun requireContext(): LocalBaseActivity<VM> {
        return requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())


        mViewModel = ViewModelProvider(this).get(getClazz(this))
        init()
        initDataObserver()
        loadData()
    }



    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (startActivitySelfCheck(intent)) {
            // 跳转到其他 Activity
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * 防止500毫秒内重复启动同一页面
     *
     * @param intent Intent
     * @return Boolean
     */
    private fun startActivitySelfCheck(intent: Intent): Boolean {
        var result = true
        val tag: String
        if (intent.component != null) {
            tag = intent.component!!.className
        } else {
            if (intent.action == null) {
                // Intents with neither component nor action always launch and leave the stored tag
                // unchanged.
                return true
            }
            tag = intent.action!!
        }
        // Example: same class at 1000 ms, then at 1400 ms: 1000 >= 900, so the second is dropped.
        if (tag == mStartActivityTag && mStartActivityTime >= SystemClock.uptimeMillis() - 500) {
            result = false
        }
        // Updated even for a dropped launch, so rapid repeats keep extending the window.
        mStartActivityTag = tag
        mStartActivityTime = SystemClock.uptimeMillis()
        return result
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
