package unnamed

import android.app.Application

/**
 * 读取设备的 OAID（MSA 安全联盟 SDK，证书 accessPem）。本构建不带该 SDK，设备不提供 OAID：回调空串
 */
class OaidHelper(private val callback: (String?) -> Unit) {

    fun getDeviceIds(app: Application, accessPem: String) {
        callback("")
    }
}
