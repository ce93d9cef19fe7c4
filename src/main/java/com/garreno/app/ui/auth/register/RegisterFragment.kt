/*
 * Runs the sign-up form. Two activity-result launchers and the bottom-sheet result listener pick
 * an image; upload() previews it and sends it through RegisterViewModel.postUpload. uploadResponse
 * then stores the server path in uploadedImage, which setupClickListener puts into the
 * RegisterRequest along with the form fields. The request is sent only if validate passes, taking
 * account of whether the upload's progress bar is still visible. registerResponse then either
 * shows the error or stores the user and hands control to AuthFragment. The camera's temp file
 * lives in the ViewModel as selectedFile, while the uploaded path lives in this fragment instance.
 */
package com.garreno.app.ui.auth.register

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import app.binding.SignUpFormBinding
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import config.AppConstants
import data.upload.FileUploadResponse
import org.koin.androidx.viewmodel.ext.android.viewModel
import textformat.WatcherFactory

/**
 * Sign-up: name, e-mail, password, phone, an optional activation coupon and an optional profile
 * picture (gallery or camera, uploaded before the account is created). The terms must be ticked.
 * A created account is stored as the session and the auth flow continues as after a login.
 */
class RegisterFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so selectedFile survives the fragment being recreated while the
     * camera app is in front.
     */
    val viewModel: RegisterViewModel by viewModel()
    /**
     * Null until an upload succeeds, and reset to null when one fails. It is held only by this
     * fragment instance, not by the ViewModel.
     */
    private var uploadedImage: String? = null

    val binding: SignUpFormBinding
        get() = viewBinding as SignUpFormBinding

    /** Index 0 opens the gallery and index 1 the camera, as matched in the result listener. */
    private val options = arrayOf(
        BottomSheetDialogOption(1, "Escolher entre suas fotos", R.drawable.ic_image),
        BottomSheetDialogOption(2, "Tirar uma foto", R.drawable.ic_camera2)
    )

    /**
     * Both launchers are property initializers, so they are registered while the fragment is
     * constructed; the Activity Result API requires registration before the fragment is started.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) loadImageFromUri(uri)
        }

    /**
     * TakePicture writes to the URI given at launch and reports only success, so the photo is read
     * back from viewModel.selectedFile.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val file = viewModel.selectedFile
            if (success && file != null) {
                // compressImage may yield null, and upload() turns that into an error message.
                upload(MediaUtils.compressImage(file, requireContext(), AppConstants.PROFILE_IMG_MAX_WIDTH))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the listener follows the fragment's lifecycle rather than its
        // view's. It receives the option chosen in the sheet opened from avatarImage.
        setFragmentResultListener("request_key_bottom_dialog") { _, bundle ->
            val option = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("BottomSheetDialogOption") as? BottomSheetDialogOption
            }
            // Matched with equals against the two offered options. Null or any other option does
            // nothing.
            when (option) {
                options[0] -> pickImageLauncher.launch("image/*")
                options[1] -> launchCamera()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SignUpFormBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is not a child binding here; it is read from the app bar view's tag.
        val toolbar = binding.appBar.tag as MaterialToolbar
        toolbar.setNavigationIcon(R.drawable.baseline_chevron_left_24)
        // The navigation icon goes through the dispatcher, so it runs the same
        // RegisterBackPressCallback as the system back button.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, RegisterBackPressCallback(this))

        MediaUtils.addTextWatcher(binding.nameInput, binding.nameLayout) {}
        MediaUtils.addTextWatcher(binding.emailInput, binding.emailLayout) {}
        MediaUtils.addTextWatcher(binding.passwordInput, binding.passwordLayout) {}
        MediaUtils.addTextWatcher(binding.phoneInput, binding.phoneLayout) {}
        MediaUtils.addTextWatcher(binding.addressInput, binding.addressLayout) {}
        // The formatting inserts separators as the user types. setupClickListener strips every
        // non-digit again before the request is built.
        binding.phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // The coupon field shows only when the activation coupon is enabled in the configs.
        val couponEnabled = castHelper.isActivationCouponEnabled()
        // The address layout and input serve as the coupon field; their value is sent as voucher.
        binding.addressLayout.visibility = if (couponEnabled) View.VISIBLE else View.GONE
        binding.hintText.visibility = if (couponEnabled) View.VISIBLE else View.GONE
        binding.hintText.text = castHelper.getActivationHint()
        if (couponEnabled) {
            // The code-format watcher is attached only when the field is shown.
            binding.addressInput.addTextChangedListener(WatcherFactory.alphaCodeWatcher(binding.addressInput))
        }

        binding.statusText.setOnClickListener {
            // With no configs or no terms link, tapping does nothing.
            castSession.getConfigs()?.terms?.let { (requireActivity() as MainActivity).openLink(it) }
        }
        binding.avatarImage.setOnClickListener {
            val request = BottomSheetDialogRequest(0, "Foto de perfil", null, options)
            // The chosen option comes back through the request_key_bottom_dialog listener set in
            // onCreate.
            navigateSafely(navController, ActionRegisterFragmentToBottomSheetGridFragment(request))
        }
        binding.submitButton.setOnClickListener { setupClickListener(this) }

        viewModel.validationErrors.observe(viewLifecycleOwner) { errors -> showErrors(errors) }
        viewModel.uploadResponse.observe(viewLifecycleOwner) { resource ->
            binding.progressBar.visibility =
                if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            when (resource.status) {
                // A success whose data is not a FileUploadResponse leaves uploadedImage null.
                Resource.Status.SUCCESS -> uploadedImage = (resource.data as? FileUploadResponse)?.file
                Resource.Status.ERROR -> {
                    uploadedImage = null
                    // Reverts the preview that upload() showed, so the avatar matches the null
                    // uploadedImage.
                    MediaUtils.loadImageResource(binding.avatarImage, R.drawable.avatar)
                    showMessage("Ops, algo deu errado ao enviar a imagem.")
                }
                else -> Unit
            }
        }
        viewModel.registerResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> binding.progressContainer.visibility = View.VISIBLE
                Resource.Status.ERROR -> {
                    binding.progressContainer.visibility = View.GONE
                    val msg = resource.consumeError()?.errorMsg
                    // A null or empty server message falls back to the generic text.
                    showMessage(if (msg.isNullOrEmpty()) "Ops, algo deu errado. Tente novamente" else msg)
                }
                Resource.Status.SUCCESS -> {
                    val user = resource.consumeData() as User? ?: return@observe
                    binding.progressContainer.visibility = View.GONE
                    // The code expects AuthFragment two levels up, as the parent of the host this
                    // screen sits in. Under any other parent, nothing continues after the user is
                    // stored.
                    castSession.storeUser(user)
                    (parentFragment?.parentFragment as? AuthFragment)?.onContinueClicked()
                }
            }
        }
    }

    /** Called by RegisterBackPressCallback before it leaves the screen. */
    fun handleBack() {
        MediaUtils.hideKeyboard(requireActivity())
    }

    private fun launchCamera() {
        // The file is kept in the ViewModel before the camera opens, because the result callback
        // looks for it there.
        viewModel.selectedFile = MediaUtils.createImageTempFile(requireContext())
        viewModel.selectedFile?.let {
            // The authority must match a FileProvider the app declares. getUriForFile throws
            // IllegalArgumentException otherwise, or when the file lies outside its configured
            // paths.
            val uri = FileProvider.getUriForFile(
                requireContext(), "${requireContext().packageName}.fileprovider", it
            )
            takePhotoLauncher.launch(uri)
        }
    }

    private fun loadImageFromUri(uri: Uri) {
        val file = MediaUtils.createImageTempFile(requireContext()) ?: return
        // The picked content is copied into a local temp file so that compressImage and the upload
        // can work on a File.
        requireContext().contentResolver.openInputStream(uri)?.use { MediaUtils.copyStreamToFile(it, file) }
        viewModel.selectedFile = file
        upload(MediaUtils.compressImage(file, requireContext(), AppConstants.PROFILE_IMG_MAX_WIDTH))
    }

    private fun upload(file: java.io.File?) {
        // A null or missing file stops here with a message, and no upload is made.
        if (file?.exists() != true) {
            showMessage("Não é possível utilizar esta imagem.")
            return
        }
        // The preview shows before the upload finishes; the uploadResponse observer reverts it on
        // error.
        MediaUtils.loadImageFile(binding.avatarImage, file, circled = true)
        viewModel.postUpload(RequestFileUpload("profile", file, desc = "profile"))
    }

    private fun showErrors(errors: List<Pair<String, String>>) {
        // Every field is cleared first, so a field that is now valid loses its old message.
        binding.nameLayout.error = null
        binding.emailLayout.error = null
        binding.passwordLayout.error = null
        binding.phoneLayout.error = null
        binding.addressLayout.error = null
        errors.forEach { (code, message) ->
            when (code) {
                viewModel.emailEmptyError.first, viewModel.emailInvalidError.first -> binding.emailLayout.error = message
                viewModel.passwordEmptyError.first -> binding.passwordLayout.error = message
                viewModel.nameEmptyError.first -> binding.nameLayout.error = message
                viewModel.phoneInvalidError.first -> binding.phoneLayout.error = message
                viewModel.couponInvalidError.first -> binding.addressLayout.error = message
                else -> showMessage(message)
            }
        }
    }

    private fun showMessage(message: String) {
        val snackbar = Snackbar.make(binding.submitButton, message, Snackbar.LENGTH_SHORT)
        // The snackbar is anchored to the submit button and given a red background for every
        // message, errors and image notices alike.
        snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.submitButton.context, R.color.bt_color_background_red))
        snackbar.show()
    }

    companion object {
        /** The submit button: builds the request from the form, validates it and sends it. */
        fun setupClickListener(fragment: RegisterFragment) {
            MediaUtils.hideKeyboard(fragment.requireActivity())
            val binding = fragment.binding
            // The single checkbox fills both terms fields of the request.
            val accepted = binding.rememberCheckBox.isChecked
            // The phone keeps only its digits, so "(11) 98765-4321" becomes "11987654321". An
            // empty coupon is sent as null, and the password is not trimmed.
            val request = RegisterRequest(
                name = binding.nameInput.text.toString().trim(),
                email = binding.emailInput.text.toString().trim(),
                image = fragment.uploadedImage,
                phonenumber = binding.phoneInput.text.toString().replace("\\D".toRegex(), ""),
                terms_accepted = accepted,
                terms_check_accepted = accepted,
                password = binding.passwordInput.text.toString(),
                voucher = binding.addressInput.text.toString().takeIf { it.isNotEmpty() }
            )
            // Lets validate take account of an upload that is still running, read from the
            // progress bar's visibility.
            val isUploading = binding.progressBar.visibility == View.VISIBLE
            if (fragment.viewModel.validate(request, isUploading)) {
                fragment.viewModel.submitRegister(request)
            }
        }
    }
}
