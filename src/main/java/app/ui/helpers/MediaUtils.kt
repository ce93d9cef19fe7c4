/*
 * Groups UI and media helpers: Glide image loading, temp files in the cache directory, image
 * compression, intents for opening files and WhatsApp, and small formatting and validation
 * functions. To import a picked URI, resolveUriToFile works out its type and extension with
 * getUriExtension, makes an image or video temp file, and fills it with copyStreamToFile.
 * compressImage writes a scaled JPEG into a fresh image temp file and copies the EXIF orientation
 * over. All three Glide loaders check isContextAlive first and skip the request for a destroyed or
 * finishing activity. setWatermarkIfNeeded builds on loadImageUrl.
 */
package app.ui.helpers

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import app.binding.ItemProfileCardBinding
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber
import fileext.extractExtension
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor

object MediaUtils {

/**
 * Only afterTextChanged does any work. It clears the layout's error, if a layout is given, so a
 * validation message disappears as soon as the user edits, then passes the whole text on. A null
 * Editable would reach the callback as the text "null".
 */
fun addTextWatcher(editText: TextInputEditText, inputLayout: TextInputLayout?, afterTextChanged: (text: String) -> Unit) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            inputLayout?.error = null
            afterTextChanged.invoke(s.toString())
        }
    })
}

/**
 * Puts the view back to its identity transform. The pivot is set to the centre of the measured
 * size, so a view that has not been measured yet gets a pivot of 0,0.
 */
fun View.resetViewTransform() {
    alpha = 1f

    scaleX = 1f
    scaleY = 1f

    translationX = 0f
    translationY = 0f

    rotationX = 0f
    rotationY = 0f
    rotation = 0f

    pivotX = measuredWidth / 2f
    pivotY = measuredHeight / 2f

    // A view reuses one ViewPropertyAnimator, so its interpolator and start delay are reset here
    // to keep a later animate() call from inheriting them.
    animate()
        .setInterpolator(null)
        .setStartDelay(0)
}

/**
 * Copies in 4 KB chunks until read returns -1, overwriting outputFile rather than appending to it.
 * Both streams are closed by use, even when an exception is thrown, so the caller's input stream
 * is consumed and closed.
 */
fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
    inputStream.use { input ->
        val outputStream = FileOutputStream(outputFile)
        outputStream.use { output ->
            val buffer = ByteArray(1024 * 4)
            var bytesRead: Int
            while (true) {
                bytesRead = input.read(buffer)
                if (bytesRead < 0) break
                output.write(buffer, 0, bytesRead)
            }
            output.flush()
        }
    }
}

/**
 * Returns null when there is no context. The name is JPEG_ plus a seconds timestamp, then a random
 * part added by createTempFile, then .jpg, so two calls in the same second still get separate
 * files in the cache directory.
 */
fun createImageTempFile(context: Context?): File? {
    if (context == null) return null
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir = context.cacheDir
    val image = File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir /* directory */
    )
    // createTempFile has already created the empty file, so this call finds it present and changes
    // nothing.
    image.createNewFile()
    image.deleteOnExit()

    return image
}

/**
 * Same naming scheme as the image temp file, with a .pdf suffix. No delete-on-exit is scheduled
 * for this file.
 */
fun createPdfTempFile(context: Context?): File? {
    if (context == null) return null
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val fileName = "pdf${timeStamp}_"
    val storageDir = context.cacheDir
    val pdf = File.createTempFile(
        fileName, /* prefix */
        ".pdf", /* suffix */
        storageDir /* directory */
    )

    return pdf
}

/**
 * The format becomes the suffix after a dot, so "mp4" gives a file ending in .mp4.
 */
fun createVideoTempFile(context: Context?, format: String): File? {
    return if(context == null) null else {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "VIDEO_${timeStamp}_"
        val storageDir = context.cacheDir
        val pdf = File.createTempFile(
            fileName, /* prefix */
            ".$format",/* suffix */
            storageDir /* directory */
        )
        pdf.createNewFile()
        pdf.deleteOnExit()

        return pdf
    }
}

/**
 * Numbers from 1000 up are divided by 1000 and shown with one decimal and a K, so 1234 gives
 * "1.2K" and 1000000 gives "1000.0K". Smaller numbers, including negative ones, are printed as
 * they are. The decimal separator follows the default locale.
 */
fun formatCompactNumber(count: Int): String {
    val floatCount = count.toFloat()
    val value = if(count >= 1000) {
        "${"%.1f".format(floatCount / 1000)}K"
    } else {
        count.toFloat().toInt().toString()
    }
    return value
}

/**
 * On API 30 and up, the result is the window width minus the left and right system bar insets.
 * Insets are counted even while the bars are hidden, and a null activity gives 0. On older
 * versions, a null activity leaves the metrics untouched, so the width is 0.
 */
fun getScreenWidth(activity: FragmentActivity?): Int {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        val windowMetrics = activity?.windowManager?.currentWindowMetrics ?: return 0
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        val insetsWidth = insets.right + insets.left
        windowMetrics.bounds.width() - insetsWidth
    } else {
        @Suppress("DEPRECATION")
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        metrics.widthPixels
    }
}

/**
 * For content URIs, the extension comes from the resolver's MIME type, and is null if that type is
 * unknown. For other URIs, it is taken from a file URI rebuilt from the path.
 */
fun getUriExtension(context: Context, uri: Uri): String? {
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        val mime = MimeTypeMap.getSingleton()
        mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
    } else {
        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path.toString())).toString())
    }
}

/**
 * Copies the content behind a URI into a new cache temp file and returns it. The result is null
 * for a type other than image or video, and null for any exception.
 */
fun resolveUriToFile(context: Context, uri: Uri): File? {
    try {
        val contentResolver = context.contentResolver
        var type = contentResolver.getType(uri)
        var extension = getUriExtension(context, uri)

        // If the resolver has no MIME type (a file: URI), the type is guessed from the extension
        // of the URI's last segment.
        if (type == null) {
            // With no extension in the URI string, the type can't be guessed, so nothing is
            // created.
            val extStr = uri.toString().extractExtension() ?: return null
            type = when {
                // Image matching is exact against these lowercase names, while video matching only
                // needs "mp4" somewhere in the extension.
                listOf("jpeg", "png", "jpg").contains(extStr) -> "image"
                extStr.contains("mp4") -> "video"
                else -> null
            }

            extension = extension ?: extStr
        }

        // A MIME type such as video/mp4 picks a video temp file with the found extension, falling
        // back to mp4. Any image type goes into a .jpg temp file, whatever its real format.
        val file: File? = when {
            type?.contains("video") == true -> createVideoTempFile(context, extension ?: "mp4")
            type?.contains("image") == true -> createImageTempFile(context)
            else -> null
        }

        if (file == null) return null

        // If the resolver gives no stream, the empty temp file is still returned.
        contentResolver.openInputStream(uri)?.let { inputStream ->
            copyStreamToFile(inputStream, file)
        }

        return file
    } catch (ex: Exception) {
        ex.printStackTrace()
        return null
    }
}

/**
 * The soft keyboard is hidden using the window token of the activity's content view, and that view
 * is found by android.R.id.content.
 */
fun hideKeyboard(fragmentActivity: FragmentActivity) {
    val imm: InputMethodManager = fragmentActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(fragmentActivity.findViewById<View>(android.R.id.content)?.windowToken, 0)
}

/**
 * An Application always counts as alive, and so does any context that is not an Activity. An
 * activity counts as alive only when it is neither destroyed nor finishing.
 */
fun isContextAlive(context: Context?): Boolean {
    if (context == null) return false
    return if (context !is Application) {
        when(context) {
            is FragmentActivity -> !context.isDestroyed && !context.isFinishing
            is Activity -> !context.isDestroyed && !context.isFinishing
            else -> true
        }
    } else true
}

/**
 * Null or empty input returns false before the pattern is run.
 */
fun isValidEmail(target: String?): Boolean {
    return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
}

/**
 * Glide.with does not accept a destroyed activity, so the liveness guard skips the load instead.
 * Every scale type except FIT_CENTER, null included, gets CenterCrop. A circled request replaces
 * that transform with center crop followed by circle crop. A non-null size is passed to override
 * as both the width and the height.
 */
fun loadImageUrl(
    into: ImageView, url: String,
    scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    placeHolderImage: Int? = null,
    circled: Boolean = false,
    size: Int? = null) {
    if(isContextAlive(into.context)) {
        val dr = Glide.with(into.context).load(url.trim())
        when(scaleType) {
            ImageView.ScaleType.FIT_CENTER -> dr.transform(FitCenter())
            else -> dr.transform(CenterCrop())
        }
        if(placeHolderImage != null) dr.placeholder(placeHolderImage)
        if(size != null) dr.override(size)
        if(circled) {
            dr.transform(MultiTransformation(
                CenterCrop(),
                CircleCrop())
            )
        }
        dr.into(into)
    }
}

fun loadImageResource(
    into: ImageView, resId: Int? = null,
    scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    circled: Boolean = false) {
    // Works like the URL loader, without a placeholder or size option.
    if(isContextAlive(into.context)) {
        val dr = Glide.with(into.context).load(resId)
        when(scaleType) {
            ImageView.ScaleType.FIT_CENTER -> dr.transform(FitCenter())
            else -> dr.transform(CenterCrop())
        }
        if(circled) {
            dr.transform(MultiTransformation(
                CenterCrop(),
                CircleCrop())
            )
        }
        dr.into(into)
    }
}

fun loadImageFile(
    into: ImageView, file: File? = null,
    scaleType: ImageView.ScaleType? = null,
    circled: Boolean = false) {
    // The scale type defaults to null here, which still falls into the CenterCrop branch.
    if(isContextAlive(into.context)) {
        val dr = Glide.with(into.context).load(file)
        when(scaleType) {
            ImageView.ScaleType.FIT_CENTER -> dr.transform(FitCenter())
            else -> dr.transform(CenterCrop())
        }

        if(circled) {
            dr.transform(MultiTransformation(
                CenterCrop(),
                CircleCrop())
            )
        }
        dr.into(into)
    }
}

/**
 * Values above 95 become 100, and others are floored to a multiple of ten. For example, 94 gives
 * 90, 95 gives 90 and 96 gives 100.
 */
fun roundToTens(value: Int): Int {
    var rounded: Int = if(value > 95) 100 else value
    rounded = (floor(rounded.toDouble() / 10) * 10).toInt()
    return rounded
}

/**
 * Opens a file in another app through an ACTION_VIEW intent and returns whether that started. The
 * MIME type comes from the file's extension. The content URI comes from the FileProvider authority
 * packageName + ".fileprovider", and the read grant flag lets the receiving app read it. A missing
 * file gives false, and so does any exception, such as having no matching viewer.
 */
fun openFile(context: Context, file: File): Boolean {
    return try {
        if (file.exists()) {
            val filePath = file.absolutePath
            val extension = filePath.extractExtension()
            val mime = MimeTypeMap.getSingleton()
            val mimeType = mime.getMimeTypeFromExtension(extension)
            if(Timber.treeCount() > 0) Timber.d("mimetype: $mimeType")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(uri, mimeType)
            context.startActivity(intent)
            true
        } else false
    } catch (ex: Exception) {
        false
    }
}

/**
 * The message is URL-encoded, but the phone number goes into the link unchanged. Whether the app
 * is installed is checked by looking up its package, using the flags variant on API 33 and up. If
 * it is installed, the send link is opened inside that package; if not, its store page is opened.
 * If starting either activity fails, a short toast is shown.
 */
fun openWhatsApp(activity: FragmentActivity, phone: String, message: String?) {
    val shareText = if(message != null) Uri.encode(message) else ""
    val pm = activity.packageManager
    val installed: Boolean = try {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo("com.whatsapp", PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    if (installed) {
        val i = Intent("android.intent.action.MAIN")
        i.action = Intent.ACTION_VIEW
        i.setPackage("com.whatsapp")
        i.data = Uri.parse("https://api.whatsapp.com/send?phone=$phone&text=$shareText")
        try {
            activity.startActivity(i)
        } catch (ex: Exception) {
            Toast.makeText(activity, "Não foi possível abrir o Whatsapp", Toast.LENGTH_SHORT).show()
        }
    } else {
        val uri = Uri.parse("market://details?id=com.whatsapp")
        val i = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(i)
        }catch (ex: Exception) {
            Toast.makeText(activity, "Não foi possível abrir o Whatsapp", Toast.LENGTH_SHORT).show()
        }

    }
}

/**
 * Multiplies by the system display density and truncates. For example, 10.dp at a density of 2.75
 * is 27.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Scales the image to reqWidth while keeping its aspect ratio, saves it as a JPEG at quality 85,
 * and returns the new file. A 4000×3000 image with reqWidth 1000 gives a ratio of 0.25 and a
 * 1000×750 result. The temp file is created before the source is checked, so a missing source
 * gives back that empty file.
 */
fun compressImage(imageFile: File, context: Context?, reqWidth: Int): File? {
    var outputTempFile: File? = null
    val options = BitmapFactory.Options()
    // This first decode reads only the dimensions, so no pixel memory is allocated.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(imageFile.absolutePath, options)
    val height = options.outHeight
    val width = options.outWidth
    val ratio = reqWidth / width.toFloat()

    outputTempFile = createImageTempFile(context)
    if (imageFile.exists()) {
        val bOptions = BitmapFactory.Options()
        val thumb: Bitmap?
        thumb = try {
            ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(imageFile.absolutePath, bOptions),
                (width * ratio).toInt(),
                (height * ratio).toInt(),
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        } catch (oom: OutOfMemoryError) {
            // On out-of-memory, the image is decoded again at half resolution and then scaled to
            // the same target size.
            System.gc()
            bOptions.inSampleSize = 2
            ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(imageFile.absolutePath, bOptions),
                (width * ratio).toInt(),
                (height * ratio).toInt(),
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        }
        val matrix = Matrix()

        var orientationAttr = 0
        var oldExifInterface: ExifInterface? = null
        var newExifInterface: ExifInterface? = null
        try {
            oldExifInterface = ExifInterface(imageFile.absolutePath)
            // The orientation is read from the source file because Bitmap.compress does not write
            // any EXIF data.
            orientationAttr = oldExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        if (thumb == null) return null
        val bitmap = Bitmap.createBitmap( thumb, 0, 0, thumb.width, thumb.height, matrix, true )

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(outputTempFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
            fOut.flush()
            fOut.close()
            bitmap.recycle()
        } catch (e: Exception) {
            try { fOut?.close() } catch (ignored: IOException) {}
            if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
        }
        // Carry the original orientation over to the compressed file
        if (oldExifInterface != null) {
            newExifInterface = if(outputTempFile != null) ExifInterface( outputTempFile ) else null
            newExifInterface?.setAttribute(ExifInterface.TAG_ORIENTATION, orientationAttr.toString())
            newExifInterface?.saveAttributes()
        }
    }
    return outputTempFile
}

/**
 * Turns a year-month-day date with a time into day/month/year in the default locale. Unparseable
 * input returns an empty string.
 */
fun reformatDate(dateStr: String): String {
    try {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val targetFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val date = originalFormat.parse(dateStr)
        return date?.let {
            targetFormat.format(it)
        }.toString()
    } catch (ex: Exception) {
        ex.printStackTrace()
        return ""
    }
}

fun dpToPx(value: Int): Int = value.dp

/**
 * The thumb of a home lesson card, sized down to 250 px; a lesson without a thumb keeps the
 * placeholder.
 */
fun setWatermarkIfNeeded(binding: ItemProfileCardBinding, lesson: Lesson) {
    // A null or empty thumb skips Glide and shows the placeholder at once.
    if (lesson.thumb.isNullOrEmpty()) {
        binding.img.setImageResource(R.drawable.ic_product_placeholder)
    } else {
        // The null scale type falls into the CenterCrop branch of loadImageUrl, and the
        // placeholder is shown while the image loads.
        loadImageUrl(binding.img, lesson.thumb.toString(), null, R.drawable.ic_product_placeholder, false, 250)
    }
}
}
