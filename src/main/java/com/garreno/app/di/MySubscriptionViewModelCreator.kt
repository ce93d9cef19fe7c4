/*
 * Builds a MySubscriptionViewModel with the UserRepository resolved from the Koin scope; nothing
 * from the ParametersHolder is read.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MySubscriptionViewModelCreator : Function2<Scope, ParametersHolder, MySubscriptionViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MySubscriptionViewModel {
        return MySubscriptionViewModel(scope.get<UserRepository>())
    }
}
