package common;

import java.util.ArrayDeque;

/** Stand-in for the small object pool that the decompiled app.lottie.LottieAssets creates with its size. */
public final class Pool {
    public final int maxSize;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    public Pool(int maxSize) {
        this.maxSize = maxSize;
    }
}
