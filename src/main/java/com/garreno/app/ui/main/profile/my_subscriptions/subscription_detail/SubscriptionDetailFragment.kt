/*
 * Shows one subscription's details, all taken from the navigation arguments passed to this screen.
 * onCreateView inflates the layout and stores it in the base fragment's binding slot, which the
 * typed getter then casts; onViewCreated fills the toolbar and text views from the subscription.
 */
package com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSubscriptionDetailBinding
import app.ui.helpers.MediaUtils
import navargs.SubscriptionDetailArgs

class SubscriptionDetailFragment :
    BaseFragment() {

    private val args by navArgs<SubscriptionDetailArgs>()

    // The base fragment keeps the binding untyped; this exposes it as this screen's binding.
    private val subscriptionBinding: FragmentSubscriptionDetailBinding
        get() = viewBinding as FragmentSubscriptionDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before any read of subscriptionBinding, since the getter casts whatever the
        // base holds and fails if nothing is there yet.
        viewBinding = FragmentSubscriptionDetailBinding.inflate(inflater, container, false)
        return subscriptionBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = subscriptionBinding.appBar.toolbar
        setupToolbar(toolbar, "Detalhe da assinatura")


        subscriptionBinding.footerText.text = args.subscription.name
        subscriptionBinding.countText.text = args.subscription.status
        subscriptionBinding.footerText.text = args.subscription.name
        // A missing subscription date yields an empty string, so the title still shows its fixed
        // prefix with nothing after it.
        val data = args.subscription.subscribed_at?.let { MediaUtils.reformatDate(it) } ?: ""

        val date = "Assinada em $data"
        subscriptionBinding.titleText.text = date
        subscriptionBinding.subtitleText.text = args.subscription.validate_str


        // One product per line
        var test = ""
        val dates = args.subscription.products
        // Every product, including the last, is followed by a newline; a null product list leaves
        // the text empty.
        dates?.forEach { item -> test += "$item\n" }
        subscriptionBinding.dateText.text = test
    }



}
