/*
 * Creation starts in onCreate, which reads the post type and the starting tag from the arguments
 * and listens for the tag chosen in the bottom sheet. onViewCreated wires the form and asks for
 * the tags, and their arrival checks the starting tag against the ones the user may post in.
 * publish needs a tag, and for an image post also a file. An image post then goes through
 * uploadFile, whose success observer calls createPost. Every other type calls createPost(null) at
 * once. The picked file lives in viewModel.currentFile, not in the fragment.
 */
package com.garreno.app.ui.main.community.create_post

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentCreatePostBinding
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.RequestFileUpload
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The new post form: a theme among the tags the user may post in, a picture for an image post,
 * the text, then publish. An image is uploaded first and the post is created with its address.
 */
class CreatePostFragment : BaseFragment() {

    /**
     * The view model outlives the view, so a picked image kept in currentFile is still there when
     * the view is rebuilt, and showImage in onViewCreated shows it again.
     */
    val viewModel: CreatePostViewModel by viewModel()

    val binding: FragmentCreatePostBinding
        get() = viewBinding as FragmentCreatePostBinding

    val handler = Handler(Looper.getMainLooper())

    private var selectedTag: CommunityTag? = null
    /**
     * Only "IMAGE" changes the behaviour: it shows the picker and requires a file. Any other value
     * is sent as the post type as it is, with no image.
     */
    private var postType: String = "TEXT"

    /**
     * The launcher is registered as a field because the Activity Result API needs registration
     * before the fragment starts. A null uri (nothing picked) or a file that cannot be resolved
     * keeps the current file.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val file = uri?.let { MediaUtils.resolveUriToFile(requireContext(), it) } ?: return@registerForActivityResult
        viewModel.currentFile = file
        showImage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        postType = args?.getString("postType") ?: "TEXT"
        selectedTag = args?.let { BundleCompat.getParcelable(it, "communityTag", CommunityTag::class.java) }
        // The tag chosen in the bottom sheet comes back under the request key given to it.
        setFragmentResultListener(TAGS_REQUEST) { _, bundle ->
            val option = BundleCompat.getParcelable(bundle, "BottomSheetDialogOption", BottomSheetDialogOption::class.java)
            // A missing option, or an id not among selectedTags, leaves the selection unchanged.
            viewModel.selectedTags.find { it.id == option?.id }?.let { setSelectedTag(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentCreatePostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar, getString(R.string.create_post_publish))
        binding.appBar.toolbar.setNavigationOnClickListener(CreatePostClickListener(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, CreatePostBackCallback(this))

        binding.tagText.setOnClickListener(CreatePostClickListener(this, 1))
        binding.pickImageButton.isVisible = postType == "IMAGE"
        binding.pickImageButton.setOnClickListener { pickImage.launch("image/*") }
        binding.publishButton.setOnClickListener { publish() }
        showImage()
        // The argument tag's name shows at once, before the tag list confirms that the user may
        // post in it.
        selectedTag?.let { binding.tagText.setText(it.name) }

        viewModel.tagsResponse.observe(viewLifecycleOwner, CreatePostStateObserver(this))
        // A second observer on the same LiveData. If the starting tag is not found, selectedTag
        // becomes null. For example, a flow started in tag 7 by a user who may post only in tags 3
        // and 5 ends with no tag and the placeholder text.
        viewModel.tagsResponse.observe(viewLifecycleOwner) {
            // The tag the flow started in is kept only if the user may post in it.
            if (it.status == Resource.Status.SUCCESS) setSelectedTag(viewModel.selectedTags.find { tag -> tag.id == selectedTag?.id })
        }
        viewModel.uploadResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // The overlay stays up through the upload and the create call that follows it.
                // Only createResponse's success or either error hides it.
                Resource.Status.LOADING -> binding.loadingLayout.root.isVisible = true
                // The file string the server returns becomes the post's image.
                Resource.Status.SUCCESS -> resource.data?.file?.let { createPost(it) }
                Resource.Status.ERROR -> showError()
            }
        }
        viewModel.createResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> binding.loadingLayout.root.isVisible = true
                Resource.Status.SUCCESS -> {
                    binding.loadingLayout.root.isVisible = false
                    viewModel.currentFile = null
                    Snackbar.make(binding.root, getString(R.string.create_post_done), Snackbar.LENGTH_SHORT).show()
                    // Back where the flow began, past the post type chooser.
                    if (!navController.popBackStack(R.id.selectPostTypeFragment, true)) navController.popBackStack()
                }
                Resource.Status.ERROR -> showError()
            }
        }
        // Called on every view creation, so a rebuilt view asks for the tags again.
        viewModel.triggerTagsLoad()
    }

    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    fun hideKeyboard() = MediaUtils.hideKeyboard(requireActivity())

    /**
     * The theme picker: one option per tag the user may post in.
     */
    fun openBottomSheet(fragment: CreatePostFragment) {
        // Works on the fragment passed in, not on this.
        fragment.hideKeyboard()
        val options = fragment.viewModel.selectedTags.map { BottomSheetDialogOption(id = it.id, name = it.name) }
        // TAGS_REQUEST is the key the listener set in onCreate waits on.
        val request = BottomSheetDialogRequest(
            2,
            "Escolha o tema",
            "Selecione uma das opções abaixo",
            options.toTypedArray(),
            TAGS_REQUEST
        )
        fragment.navigateSafely(fragment.navController, CreatePostToBottomSheetAction(request))
    }

    private fun setSelectedTag(tag: CommunityTag?) {
        selectedTag = tag
        // A null tag shows the placeholder, and publish then refuses to post.
        binding.tagText.setText(tag?.name ?: "Selecione...")
    }

    private fun showImage() {
        val file = viewModel.currentFile
        binding.imagePreview.isVisible = file != null
        file?.let { MediaUtils.loadImageUrl(binding.imagePreview, Uri.fromFile(it).toString(), ImageView.ScaleType.CENTER_CROP) }
    }

    private fun publish() {
        val tag = selectedTag
        if (tag == null) {
            showMessage(getString(R.string.create_post_no_tag))
            return
        }
        hideKeyboard()
        if (postType == "IMAGE") {
            val file = viewModel.currentFile
            if (file == null) {
                showMessage(getString(R.string.create_post_no_image))
                return
            }
            // The description text goes with the upload and again in createPost.
            viewModel.uploadFile(RequestFileUpload("post", file, "image", binding.descInput.text.toString()))
        } else {
            createPost(null)
        }
    }

    private fun createPost(image: String?) {
        viewModel.submitRequest(
            CreatePostRequest(postType, image, binding.descInput.text.toString(), selectedTag?.id?.toString(), false)
        )
    }

    private fun showError() {
        // Shared by the upload and create errors, so the overlay is hidden whichever step failed.
        binding.loadingLayout.root.isVisible = false
        showMessage(getString(R.string.error_generic_msg))
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
            // The red background marks the validation and error messages. The success message uses
            // a plain Snackbar.
            view.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.red))
        }.show()
    }

    companion object {
        const val TAGS_REQUEST = "request_create_post_tags"
    }
}
