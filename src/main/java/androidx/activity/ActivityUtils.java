/*
 * Static helpers for simple arithmetic, string joining and turning small integer codes into names.
 */
package androidx.activity;

public final class ActivityUtils {
    public static float lerp(float f, float f2, float f3, float f4) {
        // Scales the offset of f from f2 by f3, then adds f4: lerp(5, 2, 3, 1) gives (5 - 2) * 3 +
        // 1 = 10.
        return ((f - f2) * f3) + f4;
    }

    public static String concat3(String str, String str2, String str3) {
        StringBuilder m = new StringBuilder(str);
        m.append(str2);
        return m.toString() + str3;
    }

    public static StringBuilder concatBuilder(String str, int i, String str2, int i2, String str3) {
        // Appends the arguments in order, so ("a", 1, "b", 2, "c") returns a builder holding
        // "a1b2c".
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static void throwNull(Object obj) {
        throw null;
    }

    public static String resultCodeName(int code) {
        // Codes 1 to 3 map to names; any other code returns the four-letter string "null", not a
        // null reference.
        return (code == 1) ? "OK" : (code == 2) ? "BAD_CONFIG" : (code == 3) ? "AUTH_ERROR" : "null";
    }

    public static String boundsModeName(int mode) {
        // Uses the same pattern as resultCodeName.
        return (mode == 1) ? "INFLEXIBLE" : (mode == 2) ? "FLEXIBLE_UPPER_BOUND" : (mode == 3) ? "FLEXIBLE_LOWER_BOUND" : "null";
    }
}
