/*
 * Builds an EditNotebookViewModel from the ProductsRepository held in the Koin scope, matching the
 * Scope-plus-parameters shape of a Koin definition.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditNotebookViewModelCreator :
    Function2<Scope, ParametersHolder, EditNotebookViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): EditNotebookViewModel {
        // The ParametersHolder plays no part here.
        return EditNotebookViewModel(scope.get<ProductsRepository>())
    }
}
