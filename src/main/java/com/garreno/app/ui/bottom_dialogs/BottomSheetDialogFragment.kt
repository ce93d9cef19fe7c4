/*
 * Bottom sheet that shows a BottomSheetDialogRequest, passed as navigation arguments, as a grid, a
 * vertical list or a button bar, chosen by the request's type. Both option adapters call back into
 * onOptionClick, which sends the chosen option as a fragment result and closes the sheet.
 * onCreateView builds the ItemBinding2 that onViewCreated then reads through binding!!, so that
 * order is required. In landscape the sheet is opened fully expanded.
 */
package com.garreno.app.ui.bottom_dialogs

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemBinding2
import clickactions.BottomSheetDialogArgs
import com.garreno.app.base.BaseBottomDialogFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDialogFragment : BaseBottomDialogFragment(),
    GridOptionAdapter.GridOptionClickListener,
    ListOptionAdapter.ListOptionClickListener {

    /**
     * Arguments are read on first access to args, and a fragment without arguments throws instead
     * of getting defaults.
     */
    private val navArgs: NavArgsLazy<BottomSheetDialogArgs> = NavArgsLazy(BottomSheetDialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    val args get() = navArgs.value
    override fun onOptionClick(option: BottomSheetDialogOption) {
        // The result key is the request's requestKey, or the fixed default when that is null, so
        // the caller must listen on the same key; the option is stored under
        // "BottomSheetDialogOption".
        setFragmentResult(
            args.request.requestKey ?: "request_key_bottom_dialog",
            bundleOf("BottomSheetDialogOption" to option)
        )
        dismiss()
    }

    private var listener: OptionSelectionListener? = null
    private var binding: ItemBinding2? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements the interface is kept; otherwise listener stays
        // null.
        if (context is OptionSelectionListener) {
            listener = context
        }
    }

    interface OptionSelectionListener {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val screenDensity = Resources.getSystem().displayMetrics.density
        val view = inflater.inflate(2131558496, container, false)
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view's resource. The six lookups run in order and stop at the
        // first missing view.
        var id = 2131362013
        val buttons = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
        if (buttons != null) {
            id = 2131362576
            val firstText = ViewBindings.findChildViewById<TextView>(view, id)
            if (firstText != null) {
                id = 2131362661
                val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                if (secondText != null) {
                    id = 2131362720
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recycler != null) {
                        id = 2131362883
                        val thirdText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (thirdText != null) {
                            id = 2131362937
                            val fourthText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (fourthText != null) {
                                binding = ItemBinding2(
                                    view as LinearLayoutCompat, buttons, firstText,
                                    secondText, recycler, thirdText, fourthText, 0
                                )
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.action as TextView).text = args.request.title
        // Title and subtitle are copied straight from the request, and the subtitle is hidden when
        // it is null or empty.
        binding!!.subtitle.text = args.request.subtitle
        binding!!.subtitle.isVisible = !args.request.subtitle.isNullOrEmpty()
        // Type 0 is a grid, 2 a vertical list and 3 the button bar; any other value changes
        // neither view's visibility from what the layout set.
        when (args.request.type) {
            0 -> {
                binding!!.recycler.isVisible = true
                binding!!.buttons.isVisible = false
                val options = args.request.options
                // The grid has 3 columns when there are more than two options and 2 otherwise; for
                // example, 5 options give 3 columns, while 2 options or a null array give 2.
                binding!!.recycler.layoutManager = GridLayoutManager(
                    requireContext(),
                    if ((options?.size ?: 0) > 2) 3 else 2
                )
                // Passing this fragment makes its onOptionClick the handler for a tapped cell.
                val adapter = GridOptionAdapter(this@BottomSheetDialogFragment)
                binding!!.recycler.adapter = adapter
                // The options array is wrapped as a list for the adapter's diffing, and a null
                // array submits null, which leaves the list empty.
                adapter.submitList(options?.asList())
            }

            2 -> {
                binding!!.recycler.isVisible = true
                binding!!.buttons.isVisible = false
                binding!!.recycler.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                val adapter = ListOptionAdapter(this@BottomSheetDialogFragment)
                binding!!.recycler.adapter = adapter
                val options = args.request.options
                adapter.submitList(options?.asList())
            }

            3 -> {
                binding!!.recycler.isVisible = false
                binding!!.buttons.isVisible = true
            }
        }

        // The fragment's view sits inside the sheet container, whose behavior controls expansion.
        // Only landscape forces STATE_EXPANDED; portrait keeps the behavior's default state.
        val bottomSheet: View = requireView().parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        val orientation = requireActivity().resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

}

// bottom_sheet_dialog's list and button bar as ItemBinding2 holds them (image and badge).
private val ItemBinding2.recycler get() = image as RecyclerView
private val ItemBinding2.buttons get() = badge
