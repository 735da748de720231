/*
 * Handles file-upload requests from the chat web view. It checks permissions, builds a camera
 * output URI under the public pictures folder, and hands the chat listener a chooser that combines
 * a document picker with camera capture. The pending callback and camera URI are stored on the web
 * view for whatever code handles the chooser result.
 */
package chat

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.appmysite.chatlibrary.AMSChatWebView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

class ChatChromeClient(val webView: AMSChatWebView) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
    /**
     * Returns false only when camera permission is missing, after requesting camera and storage
     * permissions with the web view's request code; WebView then treats the request as not
     * handled. Otherwise it returns true, so the stored callback must later receive a value.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        var permissionGranted = true
        val activity: Activity = this.webView.chatContext as Activity
        val writeExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionGranted = false
            activity.requestPermissions(permissions, this.webView.fileChooserRequestCode)
        } else if ((writeExternalStorage == PackageManager.PERMISSION_GRANTED) &&
            (readExternalStorage == PackageManager.PERMISSION_GRANTED) &&
            (cameraPermission == PackageManager.PERMISSION_GRANTED)) {
            permissionGranted = true
        }

        if (permissionGranted) {
            // Double check that we don't have any existing callbacks
            this.webView.filePathCallback?.onReceiveValue(null)
            // Stores the callback so the chooser result can be delivered to it; it replaces any
            // earlier one.
            this.webView.filePathCallback = filePathCallback

            try {
                // Creates the AMS folder if it is missing. No file is created here, only a name
                // for the camera to write to, made unique by the current time.
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AMS")
                if (!folder.exists())
                    folder.mkdirs()

                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider", or getUriForFile throws.
                this.webView.cameraImageUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(folder.toString() + File.separator + "IMG_" + System.currentTimeMillis().toString() + ".jpg"))

                val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                camera.putExtra(MediaStore.EXTRA_OUTPUT, this.webView.cameraImageUri)

                val intentDocument = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intentDocument.addCategory(Intent.CATEGORY_OPENABLE)
                intentDocument.type = "*/*"

                val chooser = Intent.createChooser(intentDocument, "File Chooser")
                // Offers the camera intent as an extra option next to the document picker.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(camera))
                // A missing listener throws IllegalStateException, which the catch below does not
                // handle; only ActivityNotFoundException is caught and printed.
                if (this.webView.chatListener == null) {
                    throw (IllegalStateException("ChatListener is not added."))
                } else {
                    this.webView.chatListener!!.onFileChooser(chooser)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }


        return permissionGranted
    }

}
