/*
 * An empty callback with no arguments: invoking it does nothing.
 */
package com.garreno.app.ui.lesson.lesson_detail

val LessonDetailFragmentHandleCast1: () -> Unit = {
}
