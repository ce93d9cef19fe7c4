package auth

import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.PandaConfig

/**
 * Read-only view over the session's user and configs. Every getter tolerates a missing user,
 * configs or features block.
 */
class FeatureFlags(private val session: SessionStore) {

    /**
     * Comparing with true turns a null at any step of the chain into false.
     */
    fun isPurchased(): Boolean = session.getUser()?.getPurchased() == true

    fun isActivationCouponEnabled(): Boolean =
        session.getConfigs()?.getFeatures()?.getActivation_coupon()?.getEnabled() == true

    fun getActivationHint(): String? =
        session.getConfigs()?.getFeatures()?.getActivation_coupon()?.getHint()

    fun isGamificationEnabled(): Boolean =
        session.getConfigs()?.getGamification() == true

    fun hasCertificates(): Boolean = session.getUser()?.getHasCertificates() == true

    /**
     * Falls back to 8 when the configs, the features block or the field is absent.
     */
    fun getDownloadsLimit(): Int =
        session.getConfigs()?.getFeatures()?.getDownloads_limit() ?: 8

    /**
     * Falls back to 15 days under the same conditions.
     */
    fun getDownloadsExpirationDays(): Int =
        session.getConfigs()?.getFeatures()?.getDownloads_expiration_days() ?: 15

    fun isForceRating(): Boolean =
        session.getConfigs()?.getFeatures()?.getForce_rating() ?: false

    fun getTitleRating(): String? =
        session.getConfigs()?.getFeatures()?.getTitle_rating()

    fun getDescRating(): String? =
        session.getConfigs()?.getFeatures()?.getDesc_rating()

    fun getSession(): SessionStore = session

    fun isPurchasesListEnabled(): Boolean =
        session.getConfigs()?.getFeatures()?.getEnablePurchasesList() == true

    fun isStoriesEnabled(): Boolean =
        session.getConfigs()?.getFeatures()?.getStoriesEnabled() == true

    /**
     * Returns a new empty list instead of null, so callers can iterate without a check.
     */
    fun getSupportButtons(): ArrayList<CustomButton> =
        session.getConfigs()?.getFeatures()?.getSupport_buttons() ?: ArrayList()

    fun getProfileButtons(): ArrayList<CustomButton> =
        session.getConfigs()?.getFeatures()?.getProfile_buttons() ?: ArrayList()

    fun getPandaConfig(): PandaConfig? =
        session.getConfigs()?.getFeatures()?.getPandaConfig()

    fun isSubscriptionListProfileEnabled(): Boolean =
        session.getConfigs()?.getFeatures()?.getEnableSubscriptionListProfile() == true

    fun isShowRatings(): Boolean =
        session.getConfigs()?.getFeatures()?.getShowRatings() == true

    fun canPost(): Boolean =
        session.getUser()?.getFeatures()?.getCan_post() == true

    /**
     * Requires both the config flag and an authenticated session.
     */
    fun shouldShowButton(): Boolean =
        session.getConfigs()?.getButton_seen() == true && session.isAuthenticated()
}
