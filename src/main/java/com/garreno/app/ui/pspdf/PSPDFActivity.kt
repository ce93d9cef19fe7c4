/*
 * Activity with no members of its own beyond BaseActivity.
 */
package com.garreno.app.ui.pspdf

import com.garreno.app.base.BaseActivity

class PSPDFActivity : BaseActivity() {

}
