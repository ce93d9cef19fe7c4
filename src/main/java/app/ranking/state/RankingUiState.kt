/*
 * Immutable screen state whose flags all default to false, with separate success and failure flags
 * for the ranking and its rules.
 */
package app.ranking.state

data class RankingUiState(
    val isLoading: Boolean = false,
    val rankingSuccessful: Boolean = false,
    val rankingFailed: Boolean = false,
    val rankingRulesSuccessful: Boolean = false,
    val rankingRulesFailed: Boolean = false
)
