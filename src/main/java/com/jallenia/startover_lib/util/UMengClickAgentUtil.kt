/*
 * Initializes the UMeng analytics SDK for phone devices with the app key and channel from
 * StartoverConfig, then switches page statistics to automatic collection.
 */
package com.jallenia.startover_lib.util

import android.app.Application
import com.jallenia.startover_lib.StartoverConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * @Description U-M监测日志使用管理工具类
 */

object UMengClickAgentUtil {

    /**
     * 初始化友盟sdk
     */
    fun initUMengSdk(app: Application) {
        // Logged at error level, marking when SDK setup begins.
        LogUtil.e("xcy-thirdSdk-umeng")
        UMConfigure.init(
            app,
            StartoverConfig.config.getUmengAppKey(),
            StartoverConfig.config.getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        //选择对应的页面统计方式为集成自动模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }



}
