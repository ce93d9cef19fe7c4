/*
 * Shows a product's name, short description and HTML description, all taken from the navigation
 * arguments, beneath a toolbar titled "Sobre".
 */
package com.garreno.app.ui.main.product_detail

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentProductDescriptionBinding
import navargs.ProductDescriptionFragmentArgs

class ProductDescriptionFragment : BaseFragment() {

    private val args by navArgs<ProductDescriptionFragmentArgs>()

    /**
     * The cast throws if viewBinding is null or holds a binding of another layout.
     */
    val binding: FragmentProductDescriptionBinding
        get() = viewBinding as FragmentProductDescriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // setBinding must run before the binding getter is read, because the getter casts whatever
        // viewBinding currently holds.
        viewBinding = FragmentProductDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar, "Sobre")

        val text = args.product.description
        // API 24 and later parse with FROM_HTML_MODE_LEGACY; older versions use the
        // single-argument overload. A null description becomes empty text.
        val extracted =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text.orEmpty())
            }
        binding.titleText.text = args.product.name
        binding.descriptionText.text = extracted
        binding.subtitleText.text = args.product.short_desc
        // A null or empty short description hides the subtitle instead of leaving an empty line.
        binding.subtitleText.isVisible = !args.product.short_desc.isNullOrEmpty()
    }
}
