/*
 * Builds content URIs for files through one fixed FileProvider authority. createTempImageUri names
 * a .jpg in the cache directory by the current time down to milliseconds, but does not create the
 * file.
 */
package app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

fun Context.createTempImageUri(): Uri {
    val currentSystemTime = System.currentTimeMillis()
    val fileName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(currentSystemTime) + ".jpg"
    val tempFile = File(cacheDir, fileName)
    return tempFile.getUriForFile(this)
}

fun File.getUriForFile(context: Context): Uri {
    return FileProvider.getUriForFile(context, "com.mivotor.location.tracker.provider", this)
}
