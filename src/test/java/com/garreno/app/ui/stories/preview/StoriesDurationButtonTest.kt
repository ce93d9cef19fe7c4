/*
 * Builds a StoriesDurationButton with no layout attributes and clicks its first child three times.
 * The duration starts at 24 and steps through 48 and 72, then wraps back to 24.
 */
package com.garreno.app.ui.stories.preview

import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A story lasts 24 h unless the duration button is tapped, which cycles 24, 48, 72 and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesDurationButtonTest {

    @Test
    fun tapsCycleTheDuration() {
        val button = StoriesDurationButton(RuntimeEnvironment.getApplication(), null)
        // The click goes to child 0, not to the button itself, because that child's listener is
        // the one under test.
        val face = (button as FrameLayout).getChildAt(0)
        assertEquals(24, button.getDurationValue())
        face.performClick()
        assertEquals(48, button.getDurationValue())
        face.performClick()
        assertEquals(72, button.getDurationValue())
        face.performClick()
        assertEquals(24, button.getDurationValue())
    }
}
