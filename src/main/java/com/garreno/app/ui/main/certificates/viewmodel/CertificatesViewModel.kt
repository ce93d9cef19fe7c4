/*
 * Exposes the user's certificates as LiveData fetched from the repository once loadCertificates
 * sets the trigger, and downloads a certificate PDF in the view model's coroutine scope,
 * publishing the local path and the file name.
 */
package com.garreno.app.ui.main.certificates.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.UserRepository
import com.garreno.app.utils.download.PdfDownloader
import kotlinx.coroutines.launch

class CertificatesViewModel(
    private val repository: UserRepository,
    private val pdfDownloader: PdfDownloader
) : ViewModel() {

    private val certificatesTrigger = MutableLiveData<Boolean>()

    val certificates = certificatesTrigger.switchMap {
        repository.getUserCertificates()
    }

    val pdfPath = MutableLiveData<String>()
    val fileName = MutableLiveData<String>()

    fun downloadCertificate(url: String, fileName: String) {
        viewModelScope.launch {
            // pdfPath is set before fileName, so an observer of fileName already finds the new
            // path stored.
            pdfPath.value = pdfDownloader.download(url)
            this@CertificatesViewModel.fileName.value = fileName
        }
    }

    fun loadCertificates() {
        certificatesTrigger.value = true
    }
}
