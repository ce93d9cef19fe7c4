/*
 * Registers a Glide module whose ActivityUtils loader handles String models as InputStreams, tried
 * ahead of Glide's built-in String loaders.
 */
package com.garreno.app.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import common.ActivityUtils
import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class MyGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        registry.prepend(String::class.java, InputStream::class.java, ActivityUtils())
    }
}
