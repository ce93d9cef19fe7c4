/*
 * Handles a dialog button press with one of four actions chosen by kind: reload a fragment,
 * navigate up from a quiz, pop the stories preview back stack, or run target as an optional
 * lambda.
 */
package app.listeners

import android.content.DialogInterface
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment

class SimpleDialogListener(val target: Any?, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 ->                 BaseFragment.reloadFragment(target as BaseFragment)
            1 -> {
                (target as QuizFragment).navController.navigateUp()
            }
            2 -> {
                (target as StoriesPreviewFragment).navController.popBackStack()
            }
            else -> {

                (target as (() -> Unit)?)?.invoke()
            }
        }

    }

}
