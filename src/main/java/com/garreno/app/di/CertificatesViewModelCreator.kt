/*
 * Builds a CertificatesViewModel by resolving a UserRepository and a PdfDownloader from the given
 * Koin scope, in the Scope-plus-parameters shape Koin expects of a definition.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CertificatesViewModelCreator : Function2<Scope, ParametersHolder, CertificatesViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): CertificatesViewModel {
        // The passed ParametersHolder is never read.
        return CertificatesViewModel(scope.get<UserRepository>(), scope.get<PdfDownloader>())
    }
}
