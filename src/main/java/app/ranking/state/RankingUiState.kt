package app.ranking.state

/**
 * Success and failure flags are separate; all false means no request has finished yet.
 */
data class RankingUiState(
    val isLoading: Boolean = false,
    val getRankingSuccessful: Boolean = false,
    val getRankingFailed: Boolean = false,
    val getRankingRulesSuccessful: Boolean = false,
    val getRankingRulesFailed: Boolean = false
)
