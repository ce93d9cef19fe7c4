/*
 * Shows a row of user avatars, each with a verification badge, diffed by user id and then by
 * equality. Every row click calls the same optional UserClickListener, which is not told which
 * user was tapped.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.MediaUtils
import com.garreno.app.databinding.ItemCommentUserBinding
import com.garreno.app.R
import com.garreno.persistence.model.User

class UserListAdapter(
    private val commentAdapter: UserClickListener?
) : ListAdapter<User, RecyclerView.ViewHolder>(UserDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one row type, so viewType is ignored; the nullable listener is passed to
        // every holder.
        val binding = ItemCommentUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(commentAdapter, binding)
    }

    interface UserClickListener {
        fun onUserClick()
    }

    inner class UserViewHolder(
        private val listener: UserClickListener?,
        private val binding: ItemCommentUserBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: User) {

            // With a null listener the click does nothing.
            itemView.setOnClickListener {
                listener?.onUserClick()
            }

            binding.apply {

                // The image is converted with toString, so if it is null the text "null" is passed
                // as the URL.
                MediaUtils.loadImageUrl(newCommentBottomUserAvatar, user.image.toString(), null, R.drawable.ic_place_holder_1_1)
                // Only an explicit true shows the badge; false or null hides it with GONE, so it
                // takes no space.
                iconDetail.visibility = if (user.verified == true) View.VISIBLE else View.GONE
            }
        }
    }

    class UserDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(o: User, n: User): Boolean {
            return o.id == n.id
        }

        override fun areContentsTheSame(o: User, n: User): Boolean {
            return o == n
        }
    }

}
