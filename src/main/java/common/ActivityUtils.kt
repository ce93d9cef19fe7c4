package common

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Glide's loader for image addresses given as text: an http(s) address is fetched with the fixed
 * Referer the media host expects, as the players send it; anything else is left to Glide's own
 * loaders.
 */
class ActivityUtils : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
        RefererLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

    override fun teardown() = Unit

    private class RefererLoader(
        private val urlLoader: ModelLoader<GlideUrl, InputStream>
    ) : ModelLoader<String, InputStream> {

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
            urlLoader.buildLoadData(
                GlideUrl(model, LazyHeaders.Builder().addHeader("Referer", REFERER).build()),
                width, height, options
            )

        override fun handles(model: String): Boolean =
            model.startsWith("http://") || model.startsWith("https://")
    }

    private companion object {
        const val REFERER = "https://media-host.example"
    }
}
