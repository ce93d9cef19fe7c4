/*
 * Implements a View.OnClickListener whose behaviour is chosen by the integer kind given at
 * construction, with target holding the object that branch acts on. onClick casts target to the
 * type that kind expects and then either calls a helper with it or runs the logic inline. A kind
 * and target that don't match fail with ClassCastException only when the view is clicked, not when
 * the handler is built. Kind 0 treats target as a no-argument lambda. Kinds 1 to 22 each map to
 * one screen, adapter or view holder. Any other value falls through to the TermsFragment branch.
 */
package app.ui.dispatch

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import app.listeners.SimpleDialogListener
import app.ui.helpers.MediaUtils
import com.garreno.app.FileFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.product_detail.ModuleAdapter
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.terms.TermsFragment
import com.garreno.persistence.model.User
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.material.snackbar.Snackbar
import dialogs.ConfirmDialogCancelListener
import stories.StoriesAdapter

/** Routes a click to the handler selected by [kind] on [target]. */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The suppression covers the kind 0 cast: function types are erased, so at runtime only the
     * Function0 interface is checked, not its return type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each branch casts target afresh on every click; nothing about target is checked or
        // cached when the handler is constructed.
        when (kind) {
            0 -> (target as () -> Unit)()
            1 -> FileFragment.subscribeResult(target as FileFragment)
            // A new AppUpdateManager is created from the activity on each click, and
            // completeUpdate asks Play Core to finish an in-app update that has already been
            // downloaded.
            2 -> AppUpdateManagerFactory.create(target as MainActivity).completeUpdate()
            3 -> (target as LoginFragment).run {
                // Builds action-only directions from a fixed id and passes them with the
                // fragment's navController to the fragment's own navigateSafely.
                navigateSafely(navController, ActionOnlyNavDirections(2131361887))
            }
            4 -> PasswordRecoveryEmailFragment.submitEmail(target as PasswordRecoveryEmailFragment)
            5 -> PasswordRecoveryInfosFragment.submit(target as PasswordRecoveryInfosFragment)
            6 -> RegisterFragment.setupClickListener(target as RegisterFragment)
            7 -> RatingDialogFragment.dismissWithResult(target as RatingDialogFragment)
            8 -> (target as LessonDetailFragment).showComments()
            9 -> CastTVFragment.setupVideoPlayer(target as CastTVFragment)
            10 -> (target as ChangePasswordFragment).run {
                // The checks run in order and only the first failing one is reported. For example,
                // with "abc" and "abd" both fields are non-empty, the mismatch branch shows a
                // snackbar, and isValid stays false, so nothing is posted.
                var isValid = false
                if (binding7.passwordEdt.text.toString().isEmpty()) {
                    binding7.passwordLayout.error = "Informe a nova senha"
                } else if (binding7.confirmPasswordEdt.text.toString().isEmpty()) {
                    binding7.confirmPasswordLayout.error = "Confirme a nova senha"
                } else if (binding7.passwordEdt.text.toString() != binding7.confirmPasswordEdt.text.toString()) {
                    val passwordEdt = binding7.passwordEdt
                    val snackbar = Snackbar.make(passwordEdt, "Senhas não conferem", Snackbar.LENGTH_SHORT)
                    // The snackbar background is a colour resource resolved against the password
                    // field's context.
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(passwordEdt.context, 2131099682))
                    snackbar.show()
                } else {
                    isValid = true
                }

                if (isValid) {
                    // The keyboard is hidden before the request is posted.
                    MediaUtils.hideKeyboard(requireActivity())
                    // Only password is passed, so every other User property takes its constructor
                    // default.
                    viewModel.postUser(
                        User(
                            password = binding7.passwordEdt.text.toString()
                        )
                    )
                }
            }
            11 -> SelectPostTypeFragment.onPostTypeSelected(target as SelectPostTypeFragment)
            12 -> (target as PostDetailFragmentV2).run {
                navController.navigateUp()
            }
            13 -> EditProfileFragment.setupDateListener(target as EditProfileFragment)
            14 -> (target as EmailConfirmationFragment).returnResult()
            15 -> FavoritesFragment.refreshPage(target as FavoritesFragment)
            16 -> (target as ModuleAdapter).run {
                // Only the first module in the list is toggled. An empty list, a null first item
                // or a null accordion_open matches neither branch, so the click does nothing.
                val module = currentList.firstOrNull()
                if (module?.accordion_open == true) {
                    currentList[0]?.accordion_open = false
                    // On close the row is redrawn before the listener is told. On open below, the
                    // listener is told first and the row is redrawn afterwards.
                    notifyItemChanged(0)
                    accordionListener?.onAccordionClosed(module)
                } else if (module?.accordion_open == false) {
                    currentList[0]?.accordion_open = true
                    accordionListener?.onAccordionOpened(module)
                    notifyItemChanged(0)
                }
            }
            17 -> WebVideoPlayerFragment.hidePlayPause(target as WebVideoPlayerFragment)
            18 -> MySubscriptionsFragment.refreshPage(target as MySubscriptionsFragment)
            19 -> (target as EditNotebookFragment).run {
                // The fragment navigates up only when confirmDiscardChanges returns false; when it
                // returns true, nothing more happens here.
                if (!confirmDiscardChanges()) {
                    navController.navigateUp()
                }
            }
            20 -> StoriesAdapter.AddStoryViewHolder.handleAddClick(target as StoriesAdapter.AddStoryViewHolder)
            21 -> (target as StoriesPreviewFragment).run {
                // The dialog cannot be dismissed by back or an outside tap, so it closes only
                // through one of its two buttons. The negative button gets a SimpleDialogListener
                // bound to this fragment.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Deseja cancelar essa publicação?")
                    .setNegativeButton(
                        "Sim",
                        SimpleDialogListener((this), 2)
                    )
                    .setPositiveButton("Não", ConfirmDialogCancelListener(8))
                    .setCancelable(false)
                    .create().show()
            }
            22 -> (target as StoriesSuccessFragment).run {
                navController.navigateUp()
            }
            else -> (target as TermsFragment).run {
                // This branch is reached for any kind outside 0 to 22, so target must be a
                // TermsFragment in every such case.
                navController.navigateUp()
            }
        }

    }
}
