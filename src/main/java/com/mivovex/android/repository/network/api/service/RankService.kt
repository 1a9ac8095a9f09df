/*
 * Declares one Retrofit suspend call that posts a category id and a limit as form fields and
 * parses the response data into a list of Rank.
 */
package com.mivovex.android.repository.network.api.service

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.rank.Rank
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RankService {
    @POST("/rankList/getNewListByCateLimit")
    @FormUrlEncoded
    suspend fun loadRank(
        @Field("cate_id")
        cateId: Int,
        @Field("limit")
        limit: Int
    ): ApiResponse<List<Rank>>
}
