/*
 * Shows subscriptions in a RecyclerView list. onCreateViewHolder inflates a card layout and checks
 * its six required child views before wrapping them in an ItemBinding2. ViewHolder.bind fills that
 * binding from one Subscription and sends card taps to the click lambda given to the constructor.
 * DiffCallback decides how each list submitted to the ListAdapter is compared with the previous
 * one.
 */
package app.subscription

import androidx.viewbinding.ViewBindings

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemBinding2
import app.ui.helpers.MediaUtils
import android.view.LayoutInflater

import com.garreno.persistence.model.Subscription
import com.google.android.material.card.MaterialCardView

class SubscriptionAdapter(private var onSubscriptionClick: (Subscription) -> Unit): ListAdapter<Subscription, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558669, parent, false)
        // Id of the view looked up last; reported if that lookup fails
        var missingId = 2131361955
        // Each lookup runs only if the previous view was found, and missingId is updated just
        // before it, so when the chain stops missingId holds the id of the first view that is
        // absent.
        val imageView = ViewBindings.findChildViewById(view, 2131361955) as ImageView?
        if (imageView != null) {
            missingId = 2131361990
            val firstTextView = ViewBindings.findChildViewById(view, 2131361990) as TextView?
            if (firstTextView != null) {
                missingId = 2131362208
                val secondTextView = ViewBindings.findChildViewById(view, 2131362208) as TextView?
                if (secondTextView != null) {
                    missingId = 2131362809
                    val dividerView = ViewBindings.findChildViewById<View>(view, 2131362809)
                    if (dividerView != null) {
                        missingId = 2131362867
                        val thirdTextView = ViewBindings.findChildViewById(view, 2131362867) as TextView?
                        if (thirdTextView != null) {
                            missingId = 2131362882
                            val fourthTextView = ViewBindings.findChildViewById(view, 2131362882) as TextView?
                            if (fourthTextView != null) {
                                // The root is cast to MaterialCardView, which becomes the
                                // ViewHolder's itemView and the target of its click listener.
                                val binding = ItemBinding2(view as MaterialCardView, imageView, firstTextView,
                                    secondTextView, dividerView, thirdTextView, fourthTextView, 3)
                                return ViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries that view's resource
        // name, so a layout mismatch is easy to locate.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class ViewHolder(private val binding: ItemBinding2): RecyclerView.ViewHolder(binding.card) {

        fun bind(subscription: Subscription) {
            // The badge is hidden for the item at adapter position 0 and shown for every later
            // one; a position of -1, given while the holder is not bound to the adapter, also
            // hides it.
            binding.badge.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
            (binding.action as TextView).text = subscription.name
            (binding.divider as TextView).text = subscription.status
            // With a null subscribed_at, reformatDate is skipped and the title is left empty.
            binding.title.text = subscription.subscribed_at?.let { "Assinada em ${MediaUtils.reformatDate(it)}" } ?: ""
            binding.subtitle.text = subscription.validate_str

            // A new listener is set on every bind and captures this subscription, so a recycled
            // card always reports the item it currently shows.
            binding.card.setOnClickListener {
                onSubscriptionClick(subscription)
            }
        }
    }

    companion object {
        /** ClickDispatcher's kind 7: what a tap on a subscription does. */
        fun getListener(adapter: SubscriptionAdapter) = adapter.onSubscriptionClick
    }

    class DiffCallback: DiffUtil.ItemCallback<Subscription>() {

        /**
         * Identity is full equality, so an edited subscription counts as one removed item plus one
         * inserted item rather than a changed row.
         */
        override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only after areItemsTheSame returned true, so with the same equality
         * check it always returns true here.
         */
        override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription): Boolean {
            return oldItem == newItem
        }
    }
}
