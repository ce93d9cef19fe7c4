/*
 * Creates HTTP data sources for ExoPlayer that follow redirects between http and https and send a
 * fixed Referer header.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class StoriesDataSourceFactory : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val dataSource = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(
                mapOf(
                    "Referer" to "https://referer.example"
                )
            )
            .createDataSource()

        // The same header is also set on the created source itself, on top of the factory default.
        dataSource.setRequestProperty("Referer", "https://referer.example")
        return dataSource
    }
}
