/*
 * Holds the register screen's state: a picked file whose path is kept in SavedStateHandle, request
 * LiveData that start user creation and file upload through the repositories, and form validation
 * that publishes its errors. Posting a value to a request LiveData is what starts each repository
 * call. validate and submitRegister are separate calls, so submitRegister sends whatever request
 * it is given.
 */
package com.garreno.app.ui.auth.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestFileUpload
import app.ui.helpers.MediaUtils
import java.io.File

class RegisterViewModel(
    private val repository: UserRepository,
    filesRepository: FilesRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Each assignment writes the absolute path, or null, to saved state, so init can rebuild the
     * file after the process is recreated.
     */
    var selectedFile: File? = null
        set(value) {
            field = value
            savedState[KEY_FILE_PATH] = value?.absolutePath
        }
    /**
     * Each error is a key-to-message pair, and validate adds these exact pairs, so observers can
     * match on the key.
     */
    val emailEmptyError = "INPUT_EMAIL_EMPTY" to "Informe seu e-mail"
    val emailInvalidError = "INPUT_EMAIL" to "E-mail inválido"
    val passwordEmptyError = "INPUT_PASSWORD" to "Informe sua senha"
    val phoneInvalidError = "INPUT_PHONE" to "Informe um telefone válido"
    val nameEmptyError = "INPUT_NAME" to "Informe seu nome"
    val uploadingError = "UPLOADING" to "Aguarde o envio da imagem"
    val couponInvalidError = "INPUT_COUPON" to "Cupom inválido"
    val termsNotAcceptedError = "INPUT_CHECK_TERMS" to "Você precisa aceitar os termos de uso"

    private val registerRequest = MutableLiveData<RegisterRequest>()
    /**
     * switchMap calls createUser once for each new request value, and the response follows only
     * the latest result LiveData.
     */
    val registerResponse = registerRequest.switchMap { repository.createUser(it) }

    private val uploadRequest = MutableLiveData<RequestFileUpload>()
    /**
     * Same pattern: each value given to postUpload starts filesRepository.uploadFile.
     */
    val uploadResponse = uploadRequest.switchMap { filesRepository.uploadFile(it) }
    val validationErrors = MutableLiveData<ArrayList<Pair<String, String>>>(arrayListOf())
    fun submitRegister(request: RegisterRequest) {
        registerRequest.value = request
    }

    fun postUpload(upload: RequestFileUpload) {
        uploadRequest.value = upload
    }

    /**
     * Every check runs, so errors accumulate; for example, an empty email, a missing name and
     * unaccepted terms give three pairs. The new list replaces validationErrors on each call, and
     * the result is true only when it stays empty.
     */
    fun validate(request: RegisterRequest, isUploading: Boolean): Boolean {
        val errors = ArrayList<Pair<String, String>>()

        if (request.email.isNullOrEmpty()) {
            errors.add(emailEmptyError)
        } else if (!MediaUtils.isValidEmail(request.email.toString())) {
            errors.add(emailInvalidError)
        }

        if (request.password.isNullOrEmpty()) {
            errors.add(passwordEmptyError)
        }

        if (isUploading) {
            errors.add(uploadingError)
        }

        if (request.name.isNullOrEmpty()) {
            errors.add(nameEmptyError)
        }

        val phone = request.phonenumber.toString()
        // The length of the text form must be 7 to 20 inclusive: 6 characters fails and 20 passes.
        if (phone.length !in 7..20) {
            errors.add(phoneInvalidError)
        }

        // A null or empty voucher is skipped, and one of 1 to 18 characters fails.
        if (!request.voucher.isNullOrEmpty()) {
            if ((request.voucher?.length ?: 0) < 19) {
                errors.add(couponInvalidError)
            }
        }

        // A null value counts as not accepted, the same as false.
        if (request.terms_check_accepted != true) {
            errors.add(termsNotAcceptedError)
        }

        validationErrors.value = errors
        return errors.isEmpty()
    }


    private companion object {
        const val KEY_FILE_PATH = "state.file_path"
    }
    init {
        // A saved value that is not a String, or an empty path, leaves selectedFile null;
        // assigning through the setter writes the path back to saved state.
        val savedValue: Any? = savedState.get<Any?>(KEY_FILE_PATH)
        val savedPath = savedValue as? String
        selectedFile = savedPath?.takeIf { it.isNotEmpty() }?.let { File(it) }
    }
}
