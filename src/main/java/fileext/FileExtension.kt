package fileext

import java.util.Locale

/** The extension of the last path segment of a URL or path ("https://h:80/a/b.PDF?x=1" gives "pdf"), or null. */
fun String.extractExtension(): String? {
    val name = substringBefore('?').substringBefore('#').substringAfterLast('/')
    return if (name.contains('.')) name.substringAfterLast('.').lowercase(Locale.getDefault()) else null
}
