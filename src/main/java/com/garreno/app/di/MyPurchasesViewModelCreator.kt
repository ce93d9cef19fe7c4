/*
 * Builds a MyPurchasesViewModel from the ProductsRepository in the Koin scope, so it receives
 * whatever instance that scope's definition hands out.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyPurchasesViewModelCreator : Function2<Scope, ParametersHolder, MyPurchasesViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MyPurchasesViewModel {
        return MyPurchasesViewModel(scope.get<ProductsRepository>())
    }
}
