/*
 * A text entry bar with a user avatar, a level badge and a send button, built from an inflated
 * layout wrapped in a manually built CommentInputBinding. The send button's enabled state and icon
 * follow the trimmed text through a text watcher. The inProgress flag ties that watcher to the
 * button: showProgress and lockInput set it, and hideProgress clears it. Host code wires sending
 * through setOnSendListener and tap handling through setOnClickAction.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.garreno.app.R
import com.garreno.persistence.model.User
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.helpers.MediaUtils
import com.garreno.app.databinding.CommentInputBinding

class CommentInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs, defaultFlags, defaultFlags) {

    companion object {
        const val defaultFlags = 0
    }

    private lateinit var binding: CommentInputBinding
    /**
     * True while sending; it keeps the send button disabled and makes the text watcher clear
     * anything typed.
     */
    private var inProgress = false

    init {
        bindViews(context, attrs)
    }

    /**
     * Makes the field read-only, since with no key listener typing no longer changes the text, and
     * shows clickableView; nothing in this class undoes it.
     */
    fun lockInput() {
        inProgress = true
        binding.actionImage.isEnabled = false
        binding.editText.keyListener = null
        binding.editText.isClickable = true
        binding.clickableView.visibility = VISIBLE
    }

    fun hideDivider() {
        binding.lineDivider.visibility = GONE
    }

    fun showProgress() {
        binding.progressTop.visibility = VISIBLE
        inProgress = true
        binding.actionImage.isEnabled = false
    }

    /**
     * Does not re-enable actionImage, which becomes enabled again only when the text watcher next
     * runs with non-empty text.
     */
    fun hideProgress() {
        inProgress = false
        binding.progressTop.visibility = GONE
    }

    fun getEditText(): TextInputEditText {
        return binding.editText
    }

    fun setOnSendListener(listener: (String) -> Unit) {
        // Sends the trimmed text without checking for empty, relying on the button staying
        // disabled while the text is blank.
        binding.actionImage.setOnClickListener { listener(binding.editText.text.toString().trim()) }
    }

    fun clearText() {
        binding.editText.setText("")
    }

    fun bindUser(user: User) {
        MediaUtils.loadImageUrl(binding.userAvatar,
            url = user.image.toString(),
            placeHolderImage = R.drawable.ic_user_profile
        )
        // The badge is hidden when the level image is null or empty.
        binding.levelBadge.isVisible = !user.gamification?.level_image.isNullOrEmpty()
        MediaUtils.loadImageUrl(binding.levelBadge,
            url = user.gamification?.level_image.toString(),
            scaleType = ImageView.ScaleType.FIT_CENTER
        )
    }

    fun focusInput() {
        // The click reaches any listener from setOnClickAction, and gaining focus then fires
        // another click through the focus listener.
        binding.editText.performClick()
        binding.editText.requestFocus()
    }

    fun setOnClickAction(onClick: () -> Unit) {
        binding.clickableView.setOnClickListener {
            onClick()
        }
        // Focus gained by any means is turned into a click, so onClick also runs when the field
        // gets focus without a tap.
        binding.editText.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.performClick()
                }
            }
        binding.editText.setOnClickListener { onClick.invoke() }
    }

    private fun setInputTextListener(listener: (String) -> Unit) {
        MediaUtils.addTextWatcher(binding.editText, null) {
            val value = binding.editText.text.toString().trim()
            listener(value)
            // For example, "  hi " trims to "hi" and enables the button unless inProgress;
            // whitespace-only text disables it and shows the disabled icon.
            binding.actionImage.isEnabled = value.isNotEmpty() && !inProgress
            binding.actionImage.setImageResource(if (binding.actionImage.isEnabled) R.drawable.ic_send_enabled else R.drawable.ic_send_disabled)

            if (inProgress && value.isNotEmpty()) {
                clearText()
            }
        }
    }

    private fun bindViews(context: Context, attrs: AttributeSet?) {
        // Inflated without attaching so it can be added on the next line, taking layout params
        // from this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.card, this, false);
        addView(root)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            root.findViewById<T>(id) ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        val clickableView = requireView<FrameLayout>(R.id.clickable_view)
        val editText = requireView<TextInputEditText>(R.id.edit_text)
        // Only checked for presence; the binding does not keep it.
        requireView<TextInputLayout>(R.id.textInputLayout)
        val levelBadge = requireView<ImageView>(R.id.level_badge)
        val lineDivider = requireView<View>(R.id.line_divider)
        val progressTop = requireView<ProgressBar>(R.id.progress_top)
        val actionImage = requireView<ImageButton>(R.id.actionImage)
        val userAvatar = requireView<ImageView>(R.id.user_avatar)
        val imageHeaderContainer = requireView<MaterialCardView>(R.id.imageHeaderContainer)

        binding = CommentInputBinding(
            root as FrameLayout,
            clickableView,
            root,
            editText,
            levelBadge,
            lineDivider,
            progressTop,
            actionImage,
            userAvatar,
            imageHeaderContainer
        )

        // The empty listener still installs the watcher that keeps the send button's state and
        // icon in step with the text.
        setInputTextListener {}

        val obtainStyledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CommentInput, defaultFlags, defaultFlags)

        try {
            // Reads the styleable's first attribute, falling back to a color resource given by raw
            // id, and uses it as the root's background.
            val dividerColor = obtainStyledAttributes.getColor(
                defaultFlags,
                ContextCompat.getColor(context, 2131099690)
            )

            binding.root.setBackgroundColor(dividerColor)
        } finally {
            // Recycling in finally frees the TypedArray even if reading the color throws.
            obtainStyledAttributes.recycle()
        }
    }
}
