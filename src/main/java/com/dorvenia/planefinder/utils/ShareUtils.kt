/*
 * Shares links, text and map screenshots through the system chooser, using files cached under
 * cacheDir/share and exposed through a FileProvider at the package's provider authority.
 * captureWindow asks PixelCopy for the window's pixels and passes the callback to copy listeners,
 * saveBitmapToCache writes a bitmap into the share cache, and shareMapImage attaches map.jpg only
 * if that file already exists there, otherwise sending text alone.
 */
package com.dorvenia.planefinder.utils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * getUriForFile throws IllegalArgumentException unless a FileProvider with this exact authority is
 * declared.
 */
fun Context.providerAuthority() = "$packageName.provider"

fun Context.createShareIntent(url: String, subject: String?): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(Intent.EXTRA_TEXT, url)
    intent.type = "text/plain"
    if (subject != null) {
        intent.putExtra(Intent.EXTRA_TITLE, subject)
    }
    // The app icon is copied from assets into the cache on the first call and reused afterwards;
    // it is attached as clip data so the chooser can preview it and the read-permission flag
    // covers it.
    val appIcon = File(File(cacheDir, "share"), "icon.png")
    val imageUri: Uri? = if (!appIcon.exists()) {
        // If decoding fails the bitmap is null, saveBitmapToCache deletes the file and returns
        // null, and the intent goes out without a preview.
        val bmp = assets.open("icon.png").use { stream -> BitmapFactory.decodeStream(stream) }
        saveBitmapToCache(bmp, "icon.png")
    } else {
        FileProvider.getUriForFile(
            this,
            providerAuthority(),
            appIcon
        )
    }
    if (imageUri != null) {
        intent.clipData = ClipData.newRawUri(null, imageUri)
    }
    return Intent.createChooser(intent, null)
}

/**
 * Always writes JPEG at quality 40 whatever the file name, and recycles the bitmap after a
 * successful write, so callers must not use it afterwards.
 */
fun Context.saveBitmapToCache(bitmap: Bitmap?, fileName: String): Uri? {
    val cachePath = File(File(cacheDir, "share"), fileName)
    try {
        if(bitmap == null) {
            cachePath.delete()
            return null
        }

        // Creates only the share folder itself, which is enough because cacheDir already exists.
        File(cacheDir, "share").mkdir()

        FileOutputStream(cachePath).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream)
            stream.flush()
        }
        bitmap.recycle()
    } catch (e: Exception) {
        e.printStackTrace()
        cachePath.delete()
    }
    // A failed write removes the file, so the result is null whenever no file exists after the
    // attempt.
    return if (cachePath.exists()) FileProvider.getUriForFile(
        this,
        providerAuthority(),
        cachePath
    ) else null
}

/**
 * The MIME type comes from the content resolver for the uri; text/plain is set only when text is
 * shared with no uri.
 */
fun Context.shareUri(uri: Uri?, text: String?) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    uri?.let {
        shareIntent.setDataAndType(it, contentResolver.getType(it))
        shareIntent.putExtra(Intent.EXTRA_STREAM, it)
    }
    if(text != null) {
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        if(uri == null) shareIntent.type = "text/plain"
    }
    startActivity(Intent.createChooser(shareIntent, null))
}

fun Context.shareText(url: String, subject: String?) {
    val intent = createShareIntent(url, subject)
    startActivity(intent)
}

fun Context.shareTextSimple(text: String) {
    shareText(text, null)
}

fun Context.shareMapImage(text: String?) {
    val cachePath = File(File(cacheDir, "share"), "map.jpg")
    val uri = if (cachePath.exists()) {
        FileProvider.getUriForFile(
            this,
            providerAuthority(),
            cachePath
        )
    } else null
    shareUri(uri, text)
}

/**
 * Does nothing, and never calls the callback, when no FragmentActivity is found. The full-window
 * bitmap is always requested; when the tag names a SurfaceView, a second bitmap of that view's
 * size goes to SurfaceCopyListener with it. Exceptions, such as createBitmap rejecting a decor
 * view with zero width, report null.
 */
fun Context.captureWindow(tag: String?, callback: (Bitmap?) -> Unit) {
    val activity = findActivity()
    if (activity != null) {
        val window = activity.window
        val mainHandler = Handler(Looper.getMainLooper())

        try {
            val fullBmp = Bitmap.createBitmap(
                window.decorView.width,
                window.decorView.height, Bitmap.Config.ARGB_8888
            )
            val viewToScreenshot = tag?.let {
                window.decorView.findViewWithTag<SurfaceView>(it)
            }
            if(viewToScreenshot != null) {
                val bmp = Bitmap.createBitmap(viewToScreenshot.width, viewToScreenshot.height, Bitmap.Config.ARGB_8888)
                val listener = SurfaceCopyListener(viewToScreenshot,bmp,mainHandler,callback,fullBmp)
                PixelCopy.request(window, fullBmp, listener, mainHandler)
            } else {
                PixelCopy.request(window, fullBmp, WindowCopyListener(callback, fullBmp), mainHandler)
            }
        } catch (e: Exception) {
            Log.e("ShareUtils", e.message, e)
            callback(null)
        }
    }
}
