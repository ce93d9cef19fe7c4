/*
 * Answers feature questions by reading the current user and remote configs from a SessionStore on
 * every call, so nothing is cached and results follow later session changes. Boolean flags are
 * true only when the stored value is exactly true, so a missing user, missing configs or a null
 * field all read as off. Numeric limits and button lists fall back to fixed defaults instead.
 */
package auth

import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.PandaConfig

class FeatureFlags(private val session: SessionStore) {

    fun isPurchased(): Boolean = session.getUser()?.purchased == true

    fun isActivationCouponEnabled(): Boolean =
        session.getConfigs()?.features?.activation_coupon?.enabled == true

    fun getActivationHint(): String? =
        session.getConfigs()?.features?.activation_coupon?.hint

    fun isGamificationEnabled(): Boolean =
        session.getConfigs()?.gamification == true

    fun hasCertificates(): Boolean = session.getUser()?.hasCertificates == true

    /**
     * Falls back to 8 only when configs, features or the field is absent; an explicit value, even
     * 0, is returned as is.
     */
    fun getDownloadsLimit(): Int =
        session.getConfigs()?.features?.downloads_limit ?: 8

    /**
     * Defaults to 15 days under the same rule as the downloads limit.
     */
    fun getDownloadsExpirationDays(): Int =
        session.getConfigs()?.features?.downloads_expiration_days ?: 15

    fun isForceRating(): Boolean =
        session.getConfigs()?.features?.force_rating ?: false

    fun getTitleRating(): String? =
        session.getConfigs()?.features?.title_rating

    fun getDescRating(): String? =
        session.getConfigs()?.features?.desc_rating

    fun getSession(): SessionStore = session

    fun isPurchasesListEnabled(): Boolean =
        session.getConfigs()?.features?.enablePurchasesList == true

    fun isStoriesEnabled(): Boolean =
        session.getConfigs()?.features?.storiesEnabled == true

    /**
     * Gives a new empty list when absent, so callers never get null; otherwise the configs' own
     * list object is returned.
     */
    fun getSupportButtons(): ArrayList<CustomButton> =
        session.getConfigs()?.features?.support_buttons ?: ArrayList()

    fun getProfileButtons(): ArrayList<CustomButton> =
        session.getConfigs()?.features?.profile_buttons ?: ArrayList()

    fun getPandaConfig(): PandaConfig? =
        session.getConfigs()?.features?.pandaConfig

    fun isSubscriptionListProfileEnabled(): Boolean =
        session.getConfigs()?.features?.enableSubscriptionListProfile == true

    fun isShowRatings(): Boolean =
        session.getConfigs()?.features?.showRatings == true

    fun canPost(): Boolean =
        session.getUser()?.features?.can_post == true

    /**
     * Needs both the button_seen config flag and an authenticated session; either one missing
     * gives false.
     */
    fun shouldShowButton(): Boolean =
        session.getConfigs()?.button_seen == true && session.isAuthenticated()
}
