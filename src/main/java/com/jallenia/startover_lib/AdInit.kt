/*
 * Holds one AdHelper for the splash flow and a flag saying ad init has finished. initAdForSplash
 * creates the helper and clears the flag, and the agreement and destroy calls forward to that
 * helper, doing nothing before it exists. getDeviceStartTime works out the boot moment in
 * wall-clock time and keeps it in MMKV so repeated calls agree.
 */
package com.jallenia.startover_lib

import android.app.Application
import android.os.Build
import android.os.SystemClock

import com.jallenia.ad.util.MMKVUtil
import com.jallenia.startover_lib.listener.AdInitListener
import com.jallenia.startover_lib.util.LogUtil

import kotlin.math.abs

import unnamed.AdHelper

/**
 *  描述 告别焦虑用的需要先初始化
 */
object AdInit{

    private var adHelper:AdHelper? = null

    private var adInit = false

    @Volatile
    private var lock = Any()

    var accessPem = ""


    //初始化广告
    fun initAdForSplash(app: Application,adListener: AdInitListener){
        // Clearing the flag first means a new helper counts as ready only after setAdInitialized
        // is called.
        adInit = false
        adHelper = AdHelper().apply {
            initAdForSplash(app =app,accessPem,adListener)
        }
    }

    //启动init
    fun acceptedAgreementForSplash(app: Application, adListener: AdInitListener){
        adHelper?.acceptedAgreementForSplash(app = app,accessPem,adListener)
    }

    //结束页面去销毁广告
    fun onDestroyForSplash(){
        adHelper?.onDestroyForSplash()
    }

    //判断init是否完成
    fun adIsInitialized():Boolean{
        return adInit
    }

    //标记init已完成
    fun setAdInitialized(){
        adInit = true
    }

    fun getDeviceStartTime():Long{
        synchronized(lock) {
            var res = 0L
            val localTime = MMKVUtil.get("deviceStartTime", 0L) as Long
            // Boot time in ms: a current time of 1,000,000 minus 400,000 ms since boot gives
            // 600,000.
            val currentTime=System.currentTimeMillis()-SystemClock.elapsedRealtimeNanos()/1000000

            LogUtil.d("AdInitTag", "localTime:$localTime")
            LogUtil.d("AdInitTag", "currentTime:$currentTime")
            // Within 5 s the stored value wins, so small clock drift returns the same number:
            // stored 600,000 against a computed 603,000 returns 600,000, while a larger gap
            // replaces the stored value.
            if (abs(currentTime - localTime) <= 1000 * 5) {//重启时间
                res = localTime
                LogUtil.d("AdInitTag", "返回时间:$res")
            } else {
                res = currentTime
                MMKVUtil.save("deviceStartTime", res)
                LogUtil.d("AdInitTag", "返回时间:$res")
            }
            return res
        }
    }

    fun getModel(): String = Build.MODEL.toString()

    fun getBusinessId() = MMKVUtil.get("businessId", "") as? String ?: ""

    fun getLocalOaid() = MMKVUtil.get("appOaid", "") as String
}
