package dialogs

import android.content.DialogInterface

/**
 * The cancelling button of a confirmation dialog ("Não", "Cancelar"): it only closes the dialog.
 * kind tells the dialogs that use it apart and changes nothing.
 */
class ConfirmDialogCancelListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
