/*
 * Fetches the ranking and its rules through the repository and reports each call's progress in the
 * uiState flow. Each fetch runs in viewModelScope and sets isLoading. It then awaits the
 * repository, stores the body on success, and clears isLoading while setting the success and
 * failure flags. The fetched data is kept outside uiState, so callers read it through getResponse
 * and getRules once the flags report success.
 */
package br.com.alvebex.gamification.ranking.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ranking.data.RankingRepository
import app.ranking.state.RankingUiState
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingRule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RankingViewModel(private val service: RankingRepository) : ViewModel() {
    private val mutableUiState = MutableStateFlow(RankingUiState())
    val uiState: StateFlow<RankingUiState> = mutableUiState.asStateFlow()
    /**
     * Compose state, so composables reading getResponse recompose when setResponse stores a new
     * value; null until a successful fetch.
     */
    private val response = mutableStateOf<RankingResponse?>(null)
    private var rules = mutableStateListOf<RankingRule>()

    fun getRanking() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val response = service.getRanking()
            // On failure the previous response stays in place; only the flags below record the
            // failure.
            if (response.isSuccessful) setResponse(response.body())
            mutableUiState.update { it.copy(isLoading = false, rankingSuccessful = response.isSuccessful, rankingFailed = !response.isSuccessful) }
        }
    }

    fun getResponse() = response.value

    fun getRankingRules() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val response = service.getRankingRules()
            val list = response.body()
            // A successful call with a null body leaves the rules unchanged but still sets
            // rankingRulesSuccessful below.
            if (response.isSuccessful && list != null) {
                // Replace the current rules with a fresh list
                val newRules = SnapshotStateList<RankingRule>()
                newRules.addAll(list)
                setRules(newRules)
            }
            mutableUiState.update { it.copy(isLoading = false, rankingRulesSuccessful = response.isSuccessful, rankingRulesFailed = !response.isSuccessful) }
        }
    }

    fun getRules() = rules

    fun setResponse(response: RankingResponse?) {
        this.response.value = response
    }

    fun setRules(rules: SnapshotStateList<RankingRule>) {
        // Replaces the held list reference rather than its items; getRules returns whichever list
        // was set last.
        this.rules = rules
    }

}
