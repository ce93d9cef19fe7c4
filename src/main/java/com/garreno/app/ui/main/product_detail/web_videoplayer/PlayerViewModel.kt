/*
 * Declares a ViewModel with no state or methods of its own.
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer

import androidx.lifecycle.ViewModel

class PlayerViewModel: ViewModel()
