/*
 * Provides a WebView that does not scroll itself. The scroll animation step, over-scroll handling
 * and scrollTo are all overridden to do nothing.
 */
package app.recycler

import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

public class NonScrollableWebView(activity: FragmentActivity) : WebView(activity) {
    private var mInflater: LayoutInflater? = null

    init {
        mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun computeScroll() {}
    protected override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
    ): Boolean {
        // This returns without calling onOverScrolled, so the scroll offset never changes and no
        // clamping is reported.
        return false
    }

    override fun scrollTo(x: Int, y: Int) {
        // disable
    }
}
