/*
 * Translates well-known storage directory names to Chinese display names, using a mutable map that
 * callers may extend at runtime.
 */
package com.ralterix.android.filemanager.helper

object CommonDirs {
    /**
     * 常见第三方商的应用名称  -> 文档目录的名称
     */
    val alreadyKnownDirNameMap = mutableMapOf(
        "WeiXin" to "微信",
        "Download" to "下载",
        "Pictures" to "图片",
        "Music" to "音乐",
        "Movies" to "电影",
        "Documents" to "文档",
        "DCIM" to "相册",
        "backups" to "备份",
        "netease" to "网易",
        "Tencent" to "腾讯",
        "baidu" to "百度",
        "log" to "日志",
        "Record" to "录音",
        "Diyidan" to "第一弹",
        "QQBrowser" to "QQ浏览器",

        "com.netease.cloudmusic" to "网易云音乐",
        "BaiduNetdisk" to "百度网盘",
    )

    fun getMappedName(dirName: String): String {
        // Lookup is case-sensitive, so download misses Download; unknown names yield an empty
        // string.
        return alreadyKnownDirNameMap.getOrDefault(dirName, "")
    }
}
