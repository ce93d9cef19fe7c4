/*
 * A LiveData observer that takes any Resource, null included, and ignores it.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource

val EmptyResourceObserver = Observer<Resource<*>?> { }
