/*
 * Declares Retrofit suspend POST calls for browser shortcuts. Two calls load data: the shortcut
 * categories with their modules, and the first-page entries. Other calls add bookmarks, history
 * items and user modules, and one deletes a module by id. Every call is form-encoded. Retrofit
 * leaves out any @Field whose value is null, so nullable parameters left at their defaults add
 * nothing to the body.
 */
package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutCategory
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShortCutService {
    // The "none" field is a placeholder so the form-encoded body is not empty
    @POST("/browser/getAllModules")
    @FormUrlEncoded
    suspend fun loadAllShortCuts(
        @Field("none")
        none: Int = 0
    ): ApiResponse<List<ShortCutCategory>>

    @POST("/browser/getFirstPageList")
    @FormUrlEncoded
    suspend fun loadAllShortCutEntry(
        @Field("none")
        none: Int = 0
    ): ApiResponse<List<ShortCutEntry>>

    /**
     * Bookmarks send linkName and linkUrl, while history items send moduleName and link for the
     * same kind of data.
     */
    @POST("/browser/addBookMark")
    @FormUrlEncoded
    suspend fun addFavoriteShortCut(
        @Field("linkName")
        linkName: String? = null,
        @Field("linkUrl")
        linkUrl: String? = null,
        @Field("icon")
        icon: String? = null
    ): ApiResponse<ShortCutEntry>

    @POST("/browser/addHistory")
    @FormUrlEncoded
    suspend fun addHistoryShortCut(
        @Field("moduleName")
        moduleName: String? = null,
        @Field("link")
        link: String? = null,
        @Field("icon")
        icon: String? = null
    ): ApiResponse<ShortCutEntry>

    /**
     * Both add calls post to the same path. This one sends moduleId and type, while
     * addRootShortCut sends type with isRoot defaulting to 1.
     */
    @POST("/browser/addUserModule")
    @FormUrlEncoded
    suspend fun addShortCut(
        @Field("moduleId")
        moduleId: Int? = null,
        @Field("type")
        type: Int
    ): ApiResponse<ShortCutEntry>

    @POST("/browser/addUserModule")
    @FormUrlEncoded
    suspend fun addRootShortCut(
        @Field("type")
        type: Int,
        @Field("isRoot")
        isRoot: Int = 1
    ): ApiResponse<ShortCutEntry>

    /**
     * Only the id is sent, and a successful response carries no data beyond the wrapper.
     */
    @POST("/browser/delUserModule")
    @FormUrlEncoded
    suspend fun deleteShortCut(
        @Field("id")
        id: Int
    ): ApiResponse<Unit>
}
