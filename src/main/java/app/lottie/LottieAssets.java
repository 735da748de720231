/*
 * Holds font and image lookup state for a Lottie drawable: a ".ttf" font extension, two empty
 * caches, and an asset manager read from the host view's context, or null when the callback is not
 * a view.
 */
package app.lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import common.Pool;

import java.util.HashMap;

import com.airbnb.lottie.utils.Logger;

public final class LottieAssets {
    public final String fontExtension;

    public final AssetManager assetManager;

    public final Pool pool = new Pool(2);

    public final HashMap fontCache = new HashMap();

    public final HashMap imageCache = new HashMap();

    public LottieAssets(Drawable.Callback callback) {
        this.fontExtension = ".ttf";
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
        } else {
            this.assetManager = ((View) callback).getContext().getAssets();
        }
    }
}
