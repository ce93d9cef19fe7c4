package com.garreno.app.ui.stories.camera

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.garreno.app.R

/**
 * The stories camera, its preview and the published screen, in an activity of their own: the
 * camera's back button finishes it. The "+" tile of the stories row starts it with the tag to
 * preselect ("selected_tag_id_param"), which the camera reads from its arguments. The host sits in
 * a container of its own, so that a Snackbar attaches to the content view, not to the host's view.
 */
class StoriesCameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.stories_camera_host })
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_stories, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.stories_camera_host, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
