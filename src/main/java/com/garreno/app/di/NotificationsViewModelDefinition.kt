/*
 * Koin definition function that builds NotificationsViewModel with one dependency resolved from
 * the scope and ignores the parameters holder.
 */
package com.garreno.app.di

import com.garreno.app.ui.main.notifications.NotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsViewModelDefinition : Function2<Scope, ParametersHolder, NotificationsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = NotificationsViewModel(scope.get())
}
