/*
 * Lets the user choose an image post or a text post, then navigates to post creation with that
 * type, the community tag and `navArgs.source`. The tag is read once in `onCreate`. Each card
 * click stores its type in `postType` before navigating, and the companion helper sends whatever
 * tag and type are stored when it is called.
 */
package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSelectPostTypeBinding
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.appbar.MaterialToolbar
import selectposttype.SelectPostTypeDirections
import selectposttype.SelectPostTypeFragmentArgs

class SelectPostTypeFragment : BaseFragment() {

    private val navArgs by navArgs<SelectPostTypeFragmentArgs>()

    /**
     * Set once in `onCreate` and passed unchanged to every navigation.
     */
    private var communityTag: CommunityTag? = null
    /**
     * Stays null until a card is clicked, then holds "IMAGE" or "TEXT". `onPostTypeSelected` sends
     * it as it is, so calling that helper before any click passes null.
     */
    private var postType: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The `let` block yields null when the arguments hold no `CommunityTag` under that key, so
        // the elvis falls back to `navArgs`. API 33 and up use the typed `getParcelable`. Older
        // versions use the untyped call with a safe cast, so a value of another type gives null
        // instead of throwing.
        communityTag = (arguments?.let { args ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("CommunityTag", CommunityTag::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("CommunityTag") as? CommunityTag
            }
        } ?: navArgs.communityTag)
    }

    /**
     * Stores the binding in the base class's `viewBinding`, which `onViewCreated` casts back to
     * this binding type.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = FragmentSelectPostTypeBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            toolbar = (viewBinding as FragmentSelectPostTypeBinding).appBar.toolbar as MaterialToolbar,
            title = "Nova publica\u00e7\u00e3o"
        )

        (viewBinding as FragmentSelectPostTypeBinding).bottomContainer.setOnClickListener {
            onImageCardClick()
        }

        (viewBinding as FragmentSelectPostTypeBinding).content.setOnClickListener {
            onTextCardClick()
        }
    }


    private fun onImageCardClick() {
        postType = "IMAGE"

        navigateSafely(
            navController,
            currentDirections = SelectPostTypeDirections.actionCreatePost(
                communityTag,
                postType,
                navArgs.source
            )
        )
    }

    private fun onTextCardClick() {
        postType = "TEXT"

        navigateSafely(
            navController,
            currentDirections = SelectPostTypeDirections.actionCreatePost(
                communityTag,
                postType,
                navArgs.source
            )
        )
    }

    companion object {
        /** Goes on to the new post with the type already chosen. */
        @JvmStatic
        fun onPostTypeSelected(fragment: SelectPostTypeFragment) = fragment.run {
            navigateSafely(navController, SelectPostTypeDirections.actionCreatePost(communityTag, postType, navArgs.source))
        }
    }
}
