/*
 * Suspend pass-throughs to Api that return raw Retrofit responses for the ranking and its rules,
 * leaving status checks to callers.
 */
package app.ranking.data

import com.garreno.app.api.Api
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingRule
import retrofit2.Response

class RankingRepository(private val api: Api) {
    suspend fun getRanking(): Response<RankingResponse> = api.getRanking()
    suspend fun getRankingRules(): Response<ArrayList<RankingRule>> = api.getRankingRules()
}
