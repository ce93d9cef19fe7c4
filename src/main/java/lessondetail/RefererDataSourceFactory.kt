/*
 * Builds an ExoPlayer HTTP data source that follows redirects between http and https and sends a
 * fixed Referer header on its requests.
 */
package lessondetail

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class RefererDataSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(
                mapOf("Referer" to "https://media-host.example")
            )
        
        // A new DefaultHttpDataSource.Factory is built on every call, so no settings are shared
        // between sources.
        val dataSource = httpFactory.createDataSource()
        
        // The Referer is also set directly on the created source.
        dataSource.setRequestProperty("Referer", "https://media-host.example")
        
        return dataSource
    }
}
