/*
 * Links playback to a TV or computer by sending the code the user types on that screen. The submit
 * button, the keyboard's done action and the companion helper all check that the field is not
 * empty, save the text in castCode and pass it to the view model. The view watches
 * connectionResponse: when con is true it saves the code in the cast session, returns lesson and
 * post under "request_key_cast_tv" and closes the screen. castCode is set before setQuery, so the
 * success branch reads the code that was sent.
 */
package com.garreno.app.ui.main.cast_tv

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import casttv.CastTVFragmentArgs
import casttv.CodeEditorActionListener
import casttv.CodeTextWatcher
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.CastTVFragmentBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.helpers.MediaUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class CastTVFragment : BaseFragment() {

    /**
     * Null until the first submit that passes validation; read only when a connection succeeds.
     */
    var castCode: String? = null
    val args: CastTVFragmentArgs by navArgs()
    private val viewModel by viewModel<CastTVViewModel>()

    // The base fragment keeps the binding untyped; this screen always uses CastTVFragmentBinding.
    val binding: CastTVFragmentBinding
        get() = viewBinding as CastTVFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CastTVFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, "Transmitir")

        // Uses viewLifecycleOwner so updates stop when the view is destroyed. LOADING shows the
        // overlay. A SUCCESS whose con is false or null is handled like ERROR: the overlay is
        // hidden and the red "Código inválido" snackbar is shown.
        viewModel.connectionResponse.observe(viewLifecycleOwner) {
            if (it.status == Resource.Status.SUCCESS) {
                val data = it.data
                if (data?.con == true) {
                    Snackbar.make(binding.loadingPlayerLayout, "Conectado!", Snackbar.LENGTH_SHORT).apply {
                        this.view.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.loadingPlayerLayout.context,
                                R.color.green_400
                            )
                        )
                    }.show()

                    // Stores the code sent in submitCode or handleEditorAction in the cast
                    // session.
                    castSession.setCastKey(castCode)

                    val lesson = args.lesson
                    val post = args.post

                    // The screen that listens for "request_key_cast_tv" must read these exact,
                    // case-sensitive keys.
                    val resultBundle = bundleOf("lesson" to lesson, "Post" to post)

                    setFragmentResult("request_key_cast_tv", resultBundle)

                    // The loading overlay is not hidden here because the screen is left.
                    navController.navigateUp()
                } else {
                    binding.loadingPlayerLayout.visibility = View.GONE
                    Snackbar.make(binding.loadingPlayerLayout, "Código inválido", Snackbar.LENGTH_SHORT).apply {
                        this.view.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.loadingPlayerLayout.context,
                                R.color.red_500
                            )
                        )
                    }.show()
                }
            } else if (it.status == Resource.Status.LOADING) {
                binding.loadingPlayerLayout.visibility = View.VISIBLE
            } else if (it.status == Resource.Status.ERROR) {
                binding.loadingPlayerLayout.visibility = View.GONE
                Snackbar.make(binding.loadingPlayerLayout, "Código inválido", Snackbar.LENGTH_SHORT).apply {
                    this.view.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.loadingPlayerLayout.context,
                            R.color.red_500
                        )
                    )
                }.show()
            }
        }

        // An empty listener still makes the form clickable, so taps on it are consumed.
        binding.form.setOnClickListener { }
        binding.codeEdt.addTextChangedListener(CodeTextWatcher(this@CastTVFragment))
        binding.submit.setOnClickListener { submitCode(this@CastTVFragment) }
        binding.codeEdt.setOnEditorActionListener(CodeEditorActionListener(this@CastTVFragment))

        // Masking out the alpha byte leaves six hex digits for the HTML font colour, e.g.
        // 0xFF2196F3 becomes "#2196f3".
        val color = String.format("#%06x", ContextCompat.getColor(requireContext(), R.color.colorAccent) and 0x00FFFFFF)
        // If getConfigs() returns null, toString() on the null result puts the text "null" in the
        // label.
        val url = castSession.getConfigs()?.cast_url.toString()

        // API 24 and above needs the mode flag. Older versions use the single-argument overload,
        // and both show the same text.
        val labelTxt =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    "Para assistir seus vídeos na televisão ou computador, acesse o site " +
                            "\"<font color=$color>$url</font>\"" +
                            " no navegador do seu dispositivo e digite abaixo o código que irá aparecer na tela:",
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(
                    "Para assistir seus vídeos na televisão ou computador, acesse o site " +
                            "\"<font color=$color>$url</font>\"" +
                            " no navegador do seu dispositivo e digite abaixo o código que irá aparecer na tela:"
                )
            }

        binding.label.text = labelTxt
    }

    /**
     * Takes the fragment as a parameter so the button and the companion helper can share it. Empty
     * text only sets the field error and sends nothing. Whitespace passes, because only isEmpty is
     * checked.
     */
    fun submitCode(f: CastTVFragment) {
        if (f.validateCode()) {
            val activity = f.requireActivity()
            MediaUtils.hideKeyboard(activity)
            f.castCode = f.binding.codeEdt.text.toString()
            f.viewModel.setQuery(f.binding.codeEdt.text.toString())
        }
    }

    // Submits the code when the keyboard's "done" action is pressed.
    fun handleEditorAction(
        f: CastTVFragment,
        actionId: Int
    ): Boolean {
        // Returning true consumes the done action even when validation fails. Any other action
        // returns false so the system handles it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (f.validateCode()) {
                val activity = f.requireActivity()
                MediaUtils.hideKeyboard(activity)
                f.castCode = f.binding.codeEdt.text.toString()
                f.viewModel.setQuery(f.binding.codeEdt.text.toString())
            }
            return true
        }
        return false
    }

    /**
     * Only an empty string fails. In that case the error is shown on inputLayout rather than on
     * the field.
     */
    private fun validateCode(): Boolean {
        return if (binding.codeEdt.text.toString().isEmpty()) {
            binding.inputLayout.error = "Digite o código"
            false
        } else {
            true
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        /** ClickHandler's kind 9: the same as the submit button. */
        fun setupVideoPlayer(fragment: CastTVFragment) = fragment.submitCode(fragment)
    }
}
