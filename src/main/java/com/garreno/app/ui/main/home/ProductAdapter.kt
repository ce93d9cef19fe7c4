/*
 * Shows products as preview cards in a RecyclerView, using ListAdapter diffing. Rows are inflated
 * by hand, and their card, image and mask views are wrapped in a MultiViewBinding that the private
 * extension properties at the end read back by position. Each holder sizes the card from itemWidth
 * and a dimen factor. In a posted step it then loads the thumbnail and, for products the user
 * cannot access, an image named by the listener's noAccessText. The listener also receives card
 * clicks.
 */
package com.garreno.app.ui.main.home

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.persistence.model.Product
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

class ProductAdapter(private val listener: ProductClickListener?, itemWidth: Int) :
        ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * This is written once in init and can't be changed from outside.
     */
    var itemWidth = 0
        private set

    init {
        this.itemWidth = itemWidth
    }

    /**
     * Example: product id 7 gives 3007; a null id gives 3000.
     */
    override fun getItemId(position: Int): Long {
        val item = currentList[position]
        // Offset keeps product ids apart from lesson ids
        return ((item.id ?: 0) + 3000).toLong()
    }

    /**
     * The layout id doubles as the single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_preview_glance
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_preview_glance, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.card
        // Lookups run in the order card, img, noAccessMask. The chain stops at the first null, and
        // missingId then still holds that view's id for the error below.
        val card = ViewBindings.findChildViewById(view, R.id.card) as MaterialCardView?
        if (card != null) {
            missingId = R.id.img
            val img = ViewBindings.findChildViewById(view, R.id.img) as ImageView?
            if (img != null) {
                missingId = R.id.noAccessMask
                val noAccessMask = ViewBindings.findChildViewById(view, R.id.noAccessMask) as ImageView?
                if (noAccessMask != null) {
                    // The root must be a ConstraintLayout for this cast; the holder gets it back
                    // through asConstraintLayout.
                    val binding = MultiViewBinding(view as ConstraintLayout, card, img, noAccessMask)
                    return ProductViewHolder(listener, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    inner class ProductViewHolder(
        private val listener: ProductClickListener?,
        private val binding: MultiViewBinding
    ) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {

        fun bind(product: Product) {
            binding.card.setOnClickListener { handleClick(product) }
            // The mask shows only when can_access is not exactly true and the listener gives a
            // non-empty noAccessText. A null listener always hides it.
            binding.noAccessMask.visibility =
                    if (product.can_access == true || listener?.noAccessText.isNullOrEmpty()) View.GONE
                    else View.VISIBLE


            // Example: an itemWidth of 900 with a factor of 3 gives a 300-pixel card.
            val width =
                    itemWidth /
                            ResourcesCompat.getFloat(itemView.context.resources, R.dimen.products)
            val params = binding.card.layoutParams as ConstraintLayout.LayoutParams
            params.width = width.roundToInt()
            binding.card.layoutParams = params
            // Posted so images load after bind returns. bindImages relies on the mask visibility
            // set just above.
            binding.card.post { bindImages(binding, product, this) }
        }

        private fun handleClick(product: Product) {
            listener?.let {
                val position = bindingAdapterPosition
                it.onProductClick(product)
            }
        }


        private fun bindImages(
            binding: MultiViewBinding,
            product: Product,
            holder: ProductViewHolder
        ) {
            // Load thumbnail
            MediaUtils.loadImageUrl(
                binding.img,
                product.thumb.toString(),
                placeHolderImage = R.drawable.fallback_placeholder_12dp
            )


            // The visibility set in bind gates this second load, so a hidden mask never fetches
            // anything.
            if (binding.noAccessMask.visibility == View.VISIBLE) {
                MediaUtils.loadImageUrl(
                    binding.noAccessMask,
                    (holder.listener?.noAccessText).toString()
                )
            }

        }
    }


    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        /**
         * Rows match by id and are redrawn when equals differs.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * noAccessText serves both as the switch for showing the mask and as the source of its image.
     */
    interface ProductClickListener {
        fun onProductClick(product: Product)

        val noAccessText: String
    }
}

// item_preview_glance's views as MultiViewBinding's ConstraintLayout constructor holds them: the
// image first, the card second and the mask third.
private val MultiViewBinding.card get() = second as MaterialCardView
/**
 * These casts throw ClassCastException if a binding holds other view types in these positions.
 */
private val MultiViewBinding.img get() = first as ImageView
private val MultiViewBinding.noAccessMask get() = third as ImageView
