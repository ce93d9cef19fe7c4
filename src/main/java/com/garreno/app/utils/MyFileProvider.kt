/*
 * Exposes androidx FileProvider under this app's own class name.
 */
package com.garreno.app.utils

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
