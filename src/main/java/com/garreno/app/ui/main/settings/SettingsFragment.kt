/*
 * Shows the support screen. It sets up the toolbar, hides the rows whose session config values are
 * null or empty, and places server-provided buttons at the top of the buttons layout. Row clicks
 * either go to the link or contact listeners, which receive the config, this fragment and an
 * index, or open the FAQ through MainActivity. Custom buttons pass their action to mainFragment.
 */
package com.garreno.app.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import auth.SessionStore
import com.garreno.persistence.model.CustomButton
import com.garreno.app.ui.MainActivity
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.SettingsFragmentBinding
import app.binding.ToolbarHeaderBinding
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.links.SettingsContactClickListener
import app.settings.links.SettingsLinkClickListener
import app.settings.links.SettingsViewModel

class SettingsFragment : BaseFragment() {

    companion object {
        /** ClickDispatcher's kind 8: a server button hands its action to the main shell. */
        fun onCustomButtonClicked(fragment: SettingsFragment, button: CustomButton) =
            fragment.handleCustomButton(button)
    }

    /**
     * Does nothing when mainFragment is null.
     */
    private fun handleCustomButton(button: CustomButton) {
        mainFragment?.handleActionWithDefaults(button.action)
    }

    private val viewModel : SettingsViewModel by viewModel()

    /**
     * The cast only works once onCreateView has set viewBinding to this screen's binding.
     */
    val binding: SettingsFragmentBinding
        get() = viewBinding as SettingsFragmentBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = SettingsFragmentBinding.inflate(inflater, container, false)
        return  binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.appBar.toolbar as MaterialToolbar
        setupToolbar(toolbar, "Suporte")

        // A null config object, a null value or an empty value each hides the row.
        val hasFaqTv = !castSession.configs?.faq_tv.isNullOrEmpty()
        binding.fourthRow.visibility = if(hasFaqTv) View.VISIBLE else View.GONE

        val hasFaq = !castSession.configs?.faq.isNullOrEmpty()
        binding.thirdRow.visibility = if(hasFaq) View.VISIBLE else View.GONE

        // The contact row is shown when either the email or the WhatsApp value is present.
        val hasContact = !castSession.configs?.email_contact.isNullOrEmpty() ||
                !castSession.configs?.whatsapp.isNullOrEmpty()
        binding.secondRow.visibility = if(hasContact) View.VISIBLE else View.GONE

        val row = binding.buttonsLayout
        // Copying the children to a list first lets views be removed while iterating. Clearing the
        // tagged views keeps this pass from stacking duplicate custom buttons.
        row.children.toList().forEach {
            if(it.tag == "custom_button") row.removeView(it)
        }

        //Adiciona botão customizado
        castHelper.getSupportButtons().filter { it.isValid() }.forEachIndexed { index, button ->
            val buttonBinding = ToolbarHeaderBinding.inflate(LayoutInflater.from(binding.root.context), binding.buttonsLayout)
            (buttonBinding.titleText as TextView).text = button.title
            val customButtonView = buttonBinding.root
            // The click goes on contentLayout, not on the root view, and does nothing if
            // mainFragment is null.
            buttonBinding.contentLayout.setOnClickListener { mainFragment?.handleActionWithDefaults(button.action) }
            // A generated id keeps the inflated buttons from sharing one id from the layout.
            customButtonView.id = View.generateViewId()
            customButtonView.tag = "custom_button"
            // Inserting at the button's index keeps the valid buttons in order ahead of the fixed
            // rows. For example, three valid buttons take positions 0, 1 and 2.
            binding.buttonsLayout.addView(customButtonView, index)
        }

        val config = castSession.configs
        // The fifth and fourth rows share SettingsLinkClickListener, and the sixth and second rows
        // share SettingsContactClickListener; within each pair, only the last argument differs (0
        // or 1).
        binding.fifthRow.setOnClickListener(
            SettingsLinkClickListener(config, this@SettingsFragment, 0)
        )
        binding.sixthRow.setOnClickListener(
            SettingsContactClickListener(config, this@SettingsFragment, 0)
        )
        // If the FAQ value is null, the click does nothing.
        binding.thirdRow.setOnClickListener(
            View.OnClickListener { config?.faq?.let { (requireActivity() as MainActivity).openLink(it) } }
        )
        binding.fourthRow.setOnClickListener(
            SettingsLinkClickListener(config, this@SettingsFragment, 1)
        )
        binding.secondRow.setOnClickListener(
            SettingsContactClickListener(config, this@SettingsFragment, 1)
        )

    }

}

// The configs the session holds, read where this screen names them as a property.
private val SessionStore.configs get() = getConfigs()
