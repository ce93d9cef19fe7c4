package com.garreno.app.ui.stories.camera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.garreno.app.R

/**
 * The stories camera, its preview and the published screen, in an activity of their own: the
 * camera's back button finishes it. The "+" tile of the stories row starts it with the tag to
 * preselect ("selected_tag_id_param"), which the camera reads from its arguments.
 */
class StoriesCameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_stories, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
