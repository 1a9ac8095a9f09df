package com.jallenia.startover_lib

import android.content.Context

import com.jallenia.ad.config.AdConfig

/**
 * @Description  StartoverConfig接口
 */
interface StartoverConfigInterface {

    //渠道id
    fun getChannel(): String

    //二级渠道
    fun getReChannel(): String

    //是否已同意协议
    fun isAgree(): Boolean

    //包名
    fun getAppClient(): String

    //版本号
    fun getVersion(): String

    //获取友盟Key
    fun getUmengAppKey():String

    //获取项目id
    fun getProjectId(): String

    //获取广告跳转所需业务配置信息
    fun getAdConfig(context: Context): AdConfig

}
