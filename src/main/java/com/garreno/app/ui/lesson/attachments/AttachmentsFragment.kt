/*
 * Shows the lesson's attachments in a list and decides how each clicked attachment is opened.
 * Lesson and download item come from the navigation arguments, and the download status decides
 * whether local file paths may be used. A PDF whose share flag is not true goes to the in-app
 * reader through ActionAttachmentsToPdfReader. Any other file, and a PDF whose share flag is true,
 * is opened either from its local path or through the activity's link opener.
 */
package com.garreno.app.ui.lesson.attachments

import adapter.AttachmentsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentAttachmentsBinding
import com.garreno.persistence.model.Attachment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.transition.MaterialSharedAxis
import java.io.File
import java.util.Locale
import app.ui.helpers.MediaUtils
import navargs.AttachmentsArgs
import com.garreno.app.ui.MainActivity

class AttachmentsFragment : BaseFragment(), AttachmentsAdapter.OnAttachmentClickListener {

    /**
     * This fragment is passed in as the click listener, so taps arrive in onAttachmentClick.
     */
    private var adapter = AttachmentsAdapter(this)
    private val args by navArgs<AttachmentsArgs>()
    /**
     * Lazy, so the navigation arguments are read only on first use, after the fragment has its
     * arguments.
     */
    private val lesson by lazy { args.lesson }
    private val downloadItem by lazy { args.downloadItem }

    // A download_status of 3 marks the lesson as fully downloaded
    private val isLessonDownloaded by lazy {
        downloadItem != null && (downloadItem?.download_status == 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // viewBinding is held in the base class field, so each use below casts it back to
        // FragmentAttachmentsBinding.
        viewBinding = FragmentAttachmentsBinding.inflate(inflater, container, false)
        return (viewBinding as FragmentAttachmentsBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            (viewBinding as FragmentAttachmentsBinding).appBar.toolbar as MaterialToolbar,
            title = "Materiais complementares"
        )

        (viewBinding as FragmentAttachmentsBinding).list.adapter = adapter
        (viewBinding as FragmentAttachmentsBinding).list.itemAnimator = DefaultItemAnimator()

        // The list's contents come entirely from the lesson passed in the arguments.
        adapter.submitList(lesson.attachments)
    }

    override fun onAttachmentClick(attachment: Attachment) {
        // A null file becomes the text "null", which has no extension, so it is not treated as a
        // PDF; a file ending in "Notes.PDF" yields "pdf" after lowercasing.
        val extension = MimeTypeMap.getFileExtensionFromUrl("${attachment.file}").lowercase(Locale.getDefault())
        if (extension == "pdf") {
            // Both transitions are set before navigating, so they apply to leaving this screen and
            // to returning to it.
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                duration = 300L
            }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                duration = 300L
            }

            // Only an explicit true opens the file directly; a false or null share flag sends it
            // to the reader.
            if (attachment.share == true) {
                openAttachment(attachment)
            } else {
                val action = ActionAttachmentsToPdfReader(
                    attachment,
                    if (isLessonDownloaded) downloadItem else null,
                    lesson,
                    attachment.title,
                    attachment.file
                )
                navigateSafely(navController, action)
            }
        } else {
            openAttachment(attachment)
        }
    }

    private fun openAttachment(attachment: Attachment) {
        // The local copy is tried only when the lesson is downloaded and a path exists; if
        // MediaUtils.openFile returns false, the remote URL is opened instead.
        if (isLessonDownloaded && !attachment.filePath.isNullOrEmpty()) {
            attachment.filePath?.let { filepath ->
                if (!MediaUtils.openFile(requireContext(), File(filepath))) {
                    attachment.file?.let { (requireActivity() as MainActivity).openLink(it) }
                }
            }
        } else {
            // With no usable local copy the remote URL is opened, and a null file does nothing.
            attachment.file?.let { (requireActivity() as MainActivity).openLink(it) }
        }
    }
}
