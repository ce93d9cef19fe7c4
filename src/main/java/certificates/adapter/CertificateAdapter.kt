/*
 * Shows certificates in a RecyclerView, one row each with the date as title, the product name and
 * an image card when an image URL exists. The adapter keeps one selected uuid: setSelectedUuid
 * stores it and redraws the matching row, and onBindViewHolder passes it to bind, which swaps that
 * row's remove button for a loading indicator. Taps on a row and on its remove button both go to
 * the single listener. Submitted lists are diffed first by uuid, then by equality.
 */
package certificates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.ItemCertificateBinding
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.ui.main.certificates.model.Certificate

class CertificateAdapter(
    private val listener: OnCertificateClickListener?
) : ListAdapter<Certificate, RecyclerView.ViewHolder>(CertificateDiffCallback()) {

    interface OnCertificateClickListener {
        fun onCertificateClick(certificate: Certificate)
    }

    class CertificateViewHolder(
        private val listener: OnCertificateClickListener?,
        private val binding: ItemCertificateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /** ClickDispatcher's kind 2: reports the certificate, as a tap on the row does. */
            fun onItemClick(holder: CertificateViewHolder, item: Certificate) {
                holder.listener?.onCertificateClick(item)
            }
        }

        fun bind(item: Certificate, selectedUUID: String?) {
            binding.apply {
                // The badge shows on every row except the top one, whose bindingAdapterPosition is
                // 0.
                val hasPreviousEntry = bindingAdapterPosition > 0
                badge.visibility = if (hasPreviousEntry) View.VISIBLE else View.GONE
                subtitleText.text = item.productName

                // Lesson image
                val productImageUrl = item.productImage
                // Both null and "" hide the card, so loadImageUrl is only called with a non-empty
                // URL.
                val isEmpty = productImageUrl.isNullOrEmpty()

                if (isEmpty) {
                    card.visibility = View.GONE
                } else {
                    card.visibility = View.VISIBLE
                    MediaUtils.loadImageUrl(
                        lessonImg,
                        item.productImage.toString(),
                        null,
                        R.drawable.avatar_placeholder,
                        false,
                        250
                    )
                }

                // Type icon
                typeIcon.visibility = View.GONE
                titleText.text = item.date

                // Remove button
                val removeButton = removeBtn.apply {
                    setImageDrawable(ContextCompat.getDrawable(
                        this@CertificateViewHolder.binding.root.context,
                        R.drawable.ic_delete)
                    )
                }

                // Item click listeners
                root.setOnClickListener {
                    listener?.onCertificateClick(item)
                }
                // This reports the same call as a row tap, so the listener cannot tell the two
                // taps apart.
                removeBtn.setOnClickListener {
                    listener?.onCertificateClick(item)
                }

                val itemUUID = item.uuid
                val stringUUID = itemUUID.toString()
                // A null selectedUUID matches no row, because toString never returns null.
                val showProgressBar = stringUUID == selectedUUID

                // Visibility states
                loading.visibility = if (showProgressBar) View.VISIBLE else View.GONE
                removeButton.visibility = if (showProgressBar) View.GONE else View.VISIBLE
            }
        }
    }


    private var selectedUUID: String? = null

    /**
     * With showLoading false, the uuid stays stored, so its row shows loading and hides remove.
     * With true, the stored value ends as null, so no row shows loading. Either way the matching
     * row is redrawn.
     */
    fun setSelectedUuid(UUID: String, showLoading: Boolean) {
        selectedUUID = UUID

        if (showLoading) {
            selectedUUID = null
        }

        // This compares the raw uuid, while bind compares string forms. If no item matches,
        // position is -1.
        val position = currentList.indexOfFirst { it.uuid == UUID }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCertificateBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CertificateViewHolder(listener, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CertificateViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (holder is CertificateViewHolder) {
            val item = getItem(position)
            holder.bind(item, selectedUUID)
        }
    }

    class CertificateDiffCallback : DiffUtil.ItemCallback<Certificate>() {
        /**
         * Rows are the same item when their uuids match. The Certificate's equals then decides
         * whether the row needs redrawing.
         */
        override fun areItemsTheSame(oldItem: Certificate, newItem: Certificate): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: Certificate, newItem: Certificate): Boolean {
            return oldItem == newItem
        }
    }
}
