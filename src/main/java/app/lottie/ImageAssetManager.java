/*
 * Prepares image asset lookup for a Lottie drawable. The image folder is normalized to end in a
 * slash, and the context and asset map are kept only when the callback is a view.
 */
package app.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;

import com.airbnb.lottie.utils.Logger;

public final class ImageAssetManager {

    public static final Object LOCK = new Object();

    public final Map<String, LottieImageAsset> imageAssets;
    public final Context context;
    public String imageFolder;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, Map assets) {
        this.imageFolder = imageFolder;
        // Appends a slash so file names can be joined directly: "images" becomes "images/". A null
        // or empty folder stays as it is.
        if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
            this.imageFolder = imageFolder.concat("/");
        }
        // Without a view there is no context, so an empty map replaces the given assets and the
        // context stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
        } else {
            this.context = ((View) callback).getContext();
            this.imageAssets = assets;
        }
    }
}
