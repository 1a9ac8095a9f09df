// Stand-in for MMKV's MMKVLogLevel (com.tencent.mmkv). MMKV's own AAR loads a native library that cannot run on the
// JVM, so no registry serves a usable MMKV here: this replaces the package (App.kt, StartoverConfig.kt call it).
package com.tencent.mmkv

enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
