/*
 * Stores a small database table of user-agent strings, marks one of them as preferred and
 * publishes the table as flows. init seeds three fixed entries and then re-selects whichever entry
 * was preferred before seeding. Switching clears every preferred flag and then sets one by id.
 * Both steps run inside one database transaction, so they commit together.
 */
package com.mivovex.android.repository.settings.impl

import android.os.Build
import androidx.room.withTransaction
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.UserAgentDao
import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.repository.settings.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class UserAgentSettingImpl : Settings.UserAgentSetting, KoinComponent {

    val userAgentDao by inject<UserAgentDao>()

    val database by inject<CacheDatabase>()

    companion object {
        // Built from the device's Android release, the simplified-Chinese locale and Build.MODEL,
        // and computed once when the companion object loads.
        @JvmField
        val UA_Android = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE};${Locale.SIMPLIFIED_CHINESE};${Build.MODEL}) AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5"
        // The string takes the JVM's os.arch property; if that property is absent, the template
        // inserts "null".
        @JvmField
        val UA_Desktop = "Mozilla/5.0 (X11; Linux ${System.getProperty("os.arch")})"
    }

    /**
     * Fixed ids 1 to 3 make every init seed the same rows, and only Android starts as preferred.
     */
    val initialData by lazy {
        listOf(
            UserAgentEntity(
                id = 1,
                name = "Android",
                content = UA_Android,
                preferred = true
            ),
            UserAgentEntity(
                id = 2,
                name = "iPhone",
                content = "Mozilla/5.0 (iPhone; U; CPU iPhone OS 4_3_3 like Mac OS X; en-us) AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5",
                preferred = false
            ),
            UserAgentEntity(
                id = 3,
                name = "电脑模式",
                content = UA_Desktop,
                preferred = false
            )
        )
    }

    override suspend fun init() {
        database.withTransaction {
            // 查出当前选择的UA，已确保之后切换的时候还是同一种UA
            val userAgent = userAgentDao.currentUserAgent().firstOrNull()
            userAgentDao.batchInsert(initialData)
            if (userAgent != null) {
                // This runs after the insert, so the earlier choice replaces whatever preferred
                // flags the seeding wrote.
                switchUserAgent(userAgent.id)
            }
        }
    }

    override fun currentUserAgent(): Flow<UserAgentEntity?> {
        return userAgentDao.currentUserAgent()
    }

    override suspend fun switchUserAgent(id: Int) {
        database.withTransaction {
            // Clearing all flags first leaves at most one row preferred; an id with no matching
            // row leaves none preferred.
            userAgentDao.updatePreferred(false)
            userAgentDao.updatePreferredById(id, true)
        }
    }

    override fun userAgentList(): Flow<List<UserAgentEntity>> {
        return userAgentDao.userAgentList()
    }

}
