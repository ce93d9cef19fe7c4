/*
 * Lets the signed-in user edit their name, phone number and profile picture, and can start account
 * deletion. A picture choice comes back from a bottom sheet through the
 * "request_key_bottom_dialog" fragment result and starts the gallery or camera launcher. The image
 * is written to a temp file held in viewModel.file, compressed into imageFile and handed to
 * viewModel.setUpload. The upload observer stores the server's file name in uploadedImage, which
 * onSaveClick later sends with the name and phone through viewModel.setUser. A successful save
 * updates castSession, deletes the temp files, posts "request_key_edit_profile" and navigates up;
 * a successful delete shows a snackbar and then leaves the screen.
 */
package com.garreno.app.ui.main.edit_profile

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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.EditProfileFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import config.AppConstants
import timber.log.Timber
import androidx.navigation.ActionOnlyNavDirections
import app.profile.ui.DeleteAccountClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.helpers.MediaUtils
import java.io.File

class EditProfileFragment : BaseFragment() {
    val viewModel: EditProfileViewModel by viewModel()
    /**
     * Compressed copy of the chosen image; it is the file actually uploaded and shown after a
     * successful upload, and clearTempFiles deletes it.
     */
    private var imageFile: File? = null
    /**
     * Server-side file name from the last upload that returned a non-empty name; it stays null
     * until then, so a save made before any upload sends image = null.
     */
    private var uploadedImage: String? = null

    /**
     * Only valid after onCreateView assigns viewBinding; the cast fails if it is read earlier.
     */
    val binding: EditProfileFragmentBinding
        get() = viewBinding as EditProfileFragmentBinding

    companion object {
        /**
         * Compared with Timber.treeCount() so debug messages are only built when at least one tree
         * is planted.
         */
        const val NONE = 0

        /** DeleteAccountClickListener's kind 0: the same as the save button. */
        fun onPrimaryActionClick(fragment: EditProfileFragment) = fragment.onSaveClick()

        /** ClickHandler's kind 13: a tap outside the fields closes the keyboard. */
        fun setupDateListener(fragment: EditProfileFragment) = fragment.onTapOutside()
    }

    /** Tells the previous screen, under "request_key_edit_profile", that the profile may have changed. */
    fun returnResult() = setFragmentResult("request_key_edit_profile", bundleOf())

    /**
     * Order matters: onCreate maps options[0] to the gallery and options[1] to the camera by
     * comparing the returned option with these entries using ==.
     */
    private val options = arrayOf(
        BottomSheetDialogOption(
            1,
            "Escolher entre suas fotos",
            R.drawable.ic_image
        ),
        BottomSheetDialogOption(2, "Tirar uma foto", R.drawable.ic_camera2)
    )

    private fun launchGallery() {
        pickImageLauncher.launch("image/*")
    }

    /**
     * Deletes any earlier temp files first, so repeated attempts do not leave stale images behind.
     */
    private fun launchCamera2() {
        clearTempFiles()
        // The temp file is kept in the view model, not in a field, because the camera result
        // callback reads it back through viewModel.file.
        viewModel.file = MediaUtils.createImageTempFile(requireContext())
        viewModel.file?.let {
            // The authority must match a FileProvider declared for "<package>.fileprovider";
            // otherwise getUriForFile throws and the camera is never launched.
            val uri = FileProvider.getUriForFile(
                requireContext(), "${requireContext().packageName}.fileprovider", it
            )
            takePhotoLauncher.launch(uri)
        }
    }

    /**
     * Copies the picked content into a fresh temp file, compresses that into imageFile and starts
     * the upload; any exception along the way, including a failed copy or compression, ends in the
     * "cannot use this image" snackbar.
     */
    private fun loadImageFromUri(uri: Uri) {
        try {
            clearTempFiles()
            viewModel.file = MediaUtils.createImageTempFile(requireContext())
            // If the resolver returns a null stream, nothing is copied or uploaded and no message
            // is shown.
            requireContext().contentResolver.openInputStream(uri)?.let { input ->
                viewModel.file
                    ?.let {
                        MediaUtils.copyStreamToFile(
                            input,
                            it
                        )
                    }
                imageFile = viewModel.file
                    ?.let {
                        MediaUtils.compressImage(
                            it,
                            requireContext(),
                            AppConstants.PROFILE_IMG_MAX_WIDTH
                        )
                    }
                uploadProfileImage()
            }
        } catch (_: Exception) {
            val snack =
                Snackbar.make(binding.userImg, "Não é possível utilizar esta imagem.", Snackbar.LENGTH_LONG)
            snack.show()
        }
    }

    /**
     * Deletes both files before clearing the references, so a file is never orphaned on disk by
     * nulling it first.
     */
    fun clearTempFiles() {
        viewModel.file?.delete()
        imageFile?.delete()
        viewModel.file = null
        imageFile = null
    }

    /**
     * Launchers are registered as property initializers so registration happens while the fragment
     * is constructed, which the Activity Result API requires before the fragment reaches STARTED.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) {
                val snack =
                    Snackbar.make(binding.userImg, "Não é possível utilizar esta imagem.", Snackbar.LENGTH_LONG)
                snack.show()
            } else {
                loadImageFromUri(uri)
            }
        }


    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                if (Timber.treeCount() > NONE) Timber.d(
                    "image file path = ${
                        viewModel.file?.absolutePath
                    }"
                )
                // The camera has already written into viewModel.file through the FileProvider URI,
                // so only compression is left before the upload.
                imageFile = viewModel.file?.let {
                    MediaUtils.compressImage(
                        it,
                        requireContext(),
                        AppConstants.PROFILE_IMG_MAX_WIDTH
                    )
                }
                uploadProfileImage()
            } else {
                clearTempFiles()
            }
        }

    private fun uploadProfileImage() {
        // Requires an existing file; if compression produced null, imageFile is null here and the
        // red "file not found" snackbar is shown instead of uploading.
        if (imageFile?.exists() == true) {
            val data = RequestFileUpload(
                "profile", imageFile, desc = "profile"
            )
            viewModel.setUpload(data)
        } else {
            if (Timber.treeCount() > NONE) Timber.d("file doesnt exists")
            val snackbar = Snackbar.make(
                binding.userImg,
                "Arquivo não encontrado",
                Snackbar.LENGTH_SHORT
            )
            val color =
                ContextCompat.getColor(binding.userImg.context, R.color.bt_color_background_red)
            snackbar.view.setBackgroundColor(color)
            snackbar.show()
        }
    }

    private fun onChangeImageClick() {
        // When every permission in permissions is already held the sheet opens directly; otherwise
        // the system request runs and its callback decides.
        if (hasPermissions(permissions)) {
            showImageSourceSheet()
        } else {
            // Solicita
            permissionLauncher.launch(permissions)
        }
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.all { it }) {
                // Todas concedidas
                showImageSourceSheet()
            } else {
                val snack = Snackbar.make(
                    binding.userImg,
                    "Você precisa conceder as permissões para enviar uma imagem.",
                    Snackbar.LENGTH_LONG
                )
                snack.show()
            }
        }

    private fun showImageSourceSheet() {
        // The chosen option is not returned here; it arrives later through the fragment result
        // listener set up in onCreate.
        val request = BottomSheetDialogRequest(
            2,
            "Adicionar imagem de perfil",
            "Como deseja adicionar?",
            options
        )
        navigateSafely(
            navController,
            ActionEditProfileFragmentToBottomSheetDialogFragment(request),
        )
    }

    private fun initObservers() {
        // progressUpload doubles as a busy flag: onSaveClick refuses to save while it is visible,
        // so every terminal branch here must hide it.
        viewModel.uploadResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // A success without a file name is treated as a failure: both references are
                    // cleared so the next save sends no image.
                    if (response.data?.file.isNullOrEmpty()) {
                        uploadedImage = null
                        imageFile = null
                        binding.progressUpload.visibility = View.GONE
                        val snackbar = Snackbar.make(
                            binding.userImg,
                            "Ops, algo deu errado ao enviar a imagem.",
                            Snackbar.LENGTH_SHORT
                        )
                        val color = ContextCompat.getColor(
                            binding.userImg.context,
                            R.color.bt_color_background_red
                        )
                        snackbar.view.setBackgroundColor(color)
                        snackbar.show()
                    } else {
                        binding.progressUpload.visibility = View.GONE
                        // Shows the local compressed file rather than reloading the uploaded image
                        // from the server.
                        MediaUtils.loadImageFile(binding.userImg, imageFile, circled = true)
                        uploadedImage = response.data?.file
                        if (Timber.treeCount() > NONE) Timber.d("upload success ${response.data?.file}")
                    }
                }

                Resource.Status.LOADING -> {
                    binding.progressUpload.visibility = View.VISIBLE
                }

                Resource.Status.ERROR -> {
                    binding.progressUpload.visibility = View.GONE
                    // On error the avatar placeholder is shown, while uploadedImage keeps whatever
                    // an earlier successful upload stored.
                    MediaUtils.loadImageResource(binding.userImg, R.drawable.avatar)
                    val snackbar = Snackbar.make(
                        binding.userImg,
                        "Ops, algo deu errado",
                        Snackbar.LENGTH_SHORT
                    )
                    val color = ContextCompat.getColor(
                        binding.userImg.context,
                        R.color.bt_color_background_red
                    )
                    snackbar.view.setBackgroundColor(color)
                    snackbar.show()
                }

                else -> Unit
            }
        }

        viewModel.userResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }

                // The loading overlay is not hidden here because the screen navigates up right
                // after.
                Resource.Status.SUCCESS -> {
                    castSession.updateUser(response.data as User?)
                    clearTempFiles()
                    if (Timber.treeCount() > NONE) Timber.d(response.data.toString())
                    // Uses the same key as returnResult, so the previous screen gets the same
                    // signal either way.
                    setFragmentResult("request_key_edit_profile", bundleOf())
                    navController.navigateUp()
                }

                Resource.Status.ERROR -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    val msg = response.error?.errorMsg
                    val txt = if (msg.isNullOrEmpty()) "Ops, algo deu errado. Tente novamente" else msg
                    val snackbar = Snackbar.make(
                        binding.loadingLayout.root,
                        txt,
                        Snackbar.LENGTH_SHORT
                    )
                    val color = ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.bt_color_background_red
                    )
                    snackbar.view.setBackgroundColor(color)
                    snackbar.show()
                }
            }
        }

        // Drives the overlay for the delete request started by viewModel.triggerDelete.
        viewModel.deleteResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }

                // Requires the host activity to be MainActivity; any other host makes this cast
                // throw.
                Resource.Status.SUCCESS -> {
                    (
                                requireActivity() as MainActivity
                            )
                    .clearAllDownloads()
                    // When a bottom navigation bar exists, the snackbar is anchored above it so it
                    // is not hidden behind it.
                    val anchor =
                        mainFragment?.binding?.bottomNav
                    val snackbar = Snackbar.make(
                        binding.root,
                        "Sua conta foi excluída.",
                        Snackbar.LENGTH_SHORT
                    )
                    val color = ContextCompat.getColor(
                        binding.root.context,
                        R.color.bt_color_background_primary
                    )
                    snackbar.view.setBackgroundColor(color)
                    anchor?.let {
                        snackbar.anchorView = it
                    }
                    snackbar.show()
                    // The comparison with true sends both false and null to the else branch, which
                    // navigates to the profile menu destination.
                    if (AppConstants.isMainFlowEnabled == true) {
                        mainFragment?.selectTab(1)
                    } else {
                        navigateSafely(
                            navController, ActionOnlyNavDirections(
                                R.id.menu_profile
                            )
                        )
                    }
                }

                Resource.Status.ERROR -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    val msg = response.error?.errorMsg
                    val txt = if (msg.isNullOrEmpty()) "Ops, algo deu errado. Tente novamente" else msg
                    val anchor =
                        mainFragment?.binding?.bottomNav
                    val snackbar = Snackbar.make(
                        binding.loadingLayout.root,
                        txt,
                        Snackbar.LENGTH_SHORT
                    )
                    val color = ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.bt_color_background_red
                    )
                    snackbar.view.setBackgroundColor(color)
                    anchor?.let {
                        snackbar.anchorView = it
                    }
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Validates the form and sends it; errors are cleared first so only problems from this attempt
     * are shown.
     */
    private fun onSaveClick() {
        var isValid = true
        binding.emailLayout.error = null
        binding.passwordLayout.error = null
        if (binding.progressUpload.visibility == View.VISIBLE) {
            Snackbar.make(binding.progressUpload, "Aguarde o envio da imagem", Snackbar.LENGTH_LONG)
                .show()
            return
        }

        // Only length is checked, so an empty name fails while a name made only of spaces passes.
        if (binding.nameEdt.text.toString().length == 0) {
            binding.emailLayout.error = "Digite o seu nome"
            isValid = false
        } else if (binding.nameEdt.text.toString().length == 0) {
            binding.emailLayout.error = "Digite o seu nome"
            isValid = false
        } else  {
            // Non-digits are stripped before counting: "(11) 98765-4321" becomes "11987654321", 11
            // digits, and passes; "123-45" becomes "12345", 5 digits, and fails; an empty field
            // passes because the phone is optional.
            val rawPhone = binding.phoneEdt.text.toString().replace("\\D".toRegex(), "")
            // Telefone é opcional; se informado, precisa ter de 7 a 20 dígitos
            if (rawPhone.length !in 7..20 && rawPhone.isNotEmpty()) {
                binding.passwordLayout.error = "Informe um telefone válido"
                isValid = false
            }
        }
        if (isValid) {
            MediaUtils.hideKeyboard(requireActivity())
            // The phone is sent as digits only, so the formatting added while typing is never
            // stored.
            val data = User(
                name = binding.nameEdt.text.toString(),
                image = uploadedImage,
                phone_number = binding.phoneEdt.text.toString().replace("\\D".toRegex(), "")
            )
            viewModel.setUser(data)
        }
    }

    /**
     * Hides the keyboard and starts the delete request; the result is handled by the
     * deleteResponse observer.
     */
    private fun onDeleteClick() {
        MediaUtils.hideKeyboard(requireActivity())
        viewModel.triggerDelete()
    }

    private fun onTapOutside() {
        MediaUtils.hideKeyboard(requireActivity())
        // Moving focus to the content panel takes it away from the edit texts after the keyboard
        // closes.
        binding.contentPanel.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than on the view, so the listener is tied to the
        // fragment's lifecycle and is not added again each time the view is recreated.
        setFragmentResultListener(
            "request_key_bottom_dialog"
        ) { _, bundle ->
            val selectedOption = if (bundle.containsKey("BottomSheetDialogOption")) {
                // API 33 and above offer the typed getParcelable; older releases use the
                // deprecated form with a safe cast, which yields null for an object of another
                // type.
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else null

            // A missing key or an unreadable option ends here, so neither launcher runs.
            if (selectedOption == null) return@setFragmentResultListener

            when (selectedOption) {
                options[0] -> launchGallery()
                options[1] -> launchCamera2()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before anything reads binding, including the return on the next line.
        viewBinding = EditProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        val toolbar = binding.appBar.toolbar as MaterialToolbar
        setupToolbar(toolbar, "Editar perfil")
        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, EditProfileBackPressedCallback(
                this
            ))
        MediaUtils.addTextWatcher(
            binding.nameEdt,
            binding.emailLayout
        ) { }
        MediaUtils.addTextWatcher(
            binding.phoneEdt,
            binding.passwordLayout
        ) { }
        // Formats the phone while typing; onSaveClick strips the formatting again before
        // validating and saving.
        binding.phoneEdt.addTextChangedListener(
            PhoneNumberFormattingTextWatcher()
        )
        binding.card.setOnClickListener { onChangeImageClick() }
        binding.title.setOnClickListener { onChangeImageClick() }
        binding.submitButton.setOnClickListener { onSaveClick() }
        binding.contentPanel.setOnClickListener { onTapOutside() }
        binding.actionRow.setOnClickListener(DeleteAccountClickListener(this, 1))
        // Prefills the form from the session user; the title text changes only when a non-empty
        // image URL is already stored.
        if (castSession.isAuthenticated()) {
            binding.nameEdt.setText(castSession.getUser()?.name)
            binding.phoneEdt.setText(castSession.getUser()?.phone_number)
            val image = castSession.getUser()?.image
            if (!image.isNullOrEmpty()) {
                MediaUtils.loadImageUrl(
                    binding.userImg, castSession.getUser()?.image.toString(), placeHolderImage = R.drawable.avatar
                )
                binding.title.text = "Trocar imagem"
            }
        }
        // Registered last, after the views are set up, because the observers write to those views.
        initObservers()
    }
}
