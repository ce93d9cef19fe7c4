/*
 * An observer for Resource values that are never null; it ignores every emission.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource

val ResourceObserver = Observer<Resource<*>> { }
