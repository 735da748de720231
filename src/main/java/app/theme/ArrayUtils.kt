/*
 * Turns the theme colors of a server-provided DefaultData into ColorSpec brushes and hex strings,
 * and wraps three level-gated Log calls under the FirebaseCrashlytics tag. applyTheme must run
 * first. It stores the DefaultData in the companion's shared defaultData field, clears the five
 * cached brushes, rebuilds them, and copies the results and a font name into ThemeHelper. The
 * brush builders copy each color's hex, alpha and matching location into MenuTextStyle entries.
 * They then set the statically accessed ColorSpec.Builder angle, type and colors and call build,
 * falling back to createSolidBrush with one color when no gradient colors exist. The bottom-menu
 * getters read defaultData on every call and return hex strings, preferring the first color of a
 * color object over a plain string field, then a fixed default.
 */
package app.theme

import android.content.Context
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.AppData
import app.belrenia.android.network.models.defaultData.AppDataHeader
import app.belrenia.android.network.models.defaultData.App_data
import app.belrenia.android.network.models.defaultData.DefaultData

import com.facebook.internal.FeatureManager


import org.json.JSONArray

import app.ui.gradient.ThemeHelper
import model.MenuTextStyle
import model.ColorSpec

import java.util.UUID
import java.util.regex.Pattern

import kotlin.coroutines.Continuation

/**
 * Instances carry no fields, so each logging method depends only on its arguments and the
 * platform's log settings; the companion holds the theme state and several ready-made instances.
 */
class ArrayUtils {

    /**
     * Android log levels run VERBOSE=2, DEBUG=3, INFO=4, WARN=5, so INFO and higher pass without a
     * lookup while lower levels ask Log.isLoggable for the FirebaseCrashlytics tag; canLog(5) is
     * true at once because of short-circuiting, canLog(2) depends on the tag's configured level.
     */
    fun canLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    // FirebaseCrashlytics
    fun logVerbose(message: String?) {
        // Level 2 is VERBOSE, so this prints only when the tag's configured level allows verbose
        // output.
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logDebug(message: String?) {
        // Level 3 is DEBUG, gated the same way through Log.isLoggable.
        if (canLog(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String?, exc: Exception?) {
        // Level 5 is WARN, which canLog always accepts, so the message and the optional exception
        // reach Log.w on every call.
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", message, exc)
        }
    }

    companion object {

        /**
         * Shared instance; since ArrayUtils keeps no instance state, it behaves the same as the
         * other instances held in this companion.
         */
        @JvmField
        val defaultInstance = ArrayUtils()
        @JvmField
        val coroutineInstance = ArrayUtils()

        //app theme
        @JvmField
        var defaultData: DefaultData? = null

        /**
         * Cached header brush; applyTheme resets it to null, and getHeaderPrimaryBrush fills it
         * only from a color object, not from a plain color string or the white fallback.
         */
        @JvmField
        var headerPrimaryBrush: ColorSpec? = null
        /**
         * Cached bottom-menu background, filled by getBottomMenuBackgroundBrush and cleared by
         * applyTheme.
         */
        @JvmField
        var bottomMenuBackgroundBrush: ColorSpec? = null
        /**
         * Cached secondary header brush; applyTheme clears it and refills it only when
         * header_secondary_color_object is present, and even then it stays null if headerGradient
         * finds no colors.
         */
        @JvmField
        var headerSecondaryBrush: ColorSpec? = null
        /**
         * Cached button text brush, set by applyTheme from button_text_color_object or
         * button_text_color; the black fallback is not stored here.
         */
        @JvmField
        var buttonTextBrush: ColorSpec? = null
        /**
         * Cached button brush, set by applyTheme from button_color_object or button_color; the
         * white fallback is not stored here.
         */
        @JvmField
        var buttonBrush: ColorSpec? = null

        /**
         * Computes the header brush once per theme. With no cache and a loaded defaultData, a
         * header_primary_color_object app_data goes through brushFromHeader and is cached, a
         * header_primary_color string is returned as an uncached solid brush, and with neither a
         * white solid brush is returned. Otherwise the cached value is returned as is.
         */
        fun getHeaderPrimaryBrush(): ColorSpec {
            try {
                // Both conditions matter: a set cache skips recomputation, and a null defaultData
                // leaves nothing to read.
                if (headerPrimaryBrush == null && defaultData != null) {
                    val colors: ArrayList<MenuTextStyle> = arrayListOf()
                    when {
                        defaultData?.theme?.base_style?.header_primary_color_object?.app_data != null -> {
                            defaultData?.theme?.base_style?.header_primary_color_object?.app_data?.let { appData ->
                                headerPrimaryBrush = brushFromHeader(appData)
                            }
                        }
                        // Reached only without a color object; this solid brush is returned
                        // without touching the cache, so later calls rebuild it each time.
                        defaultData?.theme?.base_style?.header_primary_color != null -> {
                            defaultData?.theme?.base_style?.header_primary_color?.let { color ->
                                return createSolidBrush(color, "1")
                            }
                        }
                        else -> return createSolidBrush("#FFFFFF", "1")
                    }
                }
            } catch (e: Exception) {
                // Errors from the nested lookups or from brush creation are printed and the method
                // falls through to the cached value.
                e.printStackTrace()
            }
            // With no cache and no defaultData this assertion throws NullPointerException, so a
            // theme must be loaded through applyTheme before calling.
            return headerPrimaryBrush!!
        }


        /**
         * Builds a gradient from an AppDataHeader, always with builder type 1 whatever header.type
         * holds, and angle 0 when header.angle is null. Returns null when header or header.colors
         * is null; an empty colors list still reaches build, with an empty list.
         */
        fun headerGradient(header: AppDataHeader?): ColorSpec? {
            var pb: ColorSpec? = null
            if (header != null) {
                val colors: ArrayList<MenuTextStyle> = arrayListOf()

                // Without a colors list the method returns null rather than building a spec.
                header.colors?.let { headerColors ->
                    val locations = header.locations
                    val angle = header.angle?.toFloat()
                    val type = header.type

                    // Each color index i takes locations[i] as its location text when that many
                    // locations exist; three colors with two locations leave the third entry
                    // without one.
                    for (i in headerColors.indices) {
                        val headerColor = headerColors[i]
                        val menuTextStyle = MenuTextStyle()
                        menuTextStyle.hex = headerColor.hex
                        menuTextStyle.alpha = headerColor.alpha

                        // Any error while reading a location is printed and the color is still
                        // added, only without a location.
                        try {
                            locations?.let { locations ->
                                if (locations.size > i) {
                                    menuTextStyle.location = locations[i].toString()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        colors.add(menuTextStyle)
                    }

                    // ColorSpec.Builder is accessed statically, so its angle, type and colors are
                    // shared between calls; all three are assigned right before build so values
                    // from an earlier build are overwritten.
                    ColorSpec.Builder.angle =
                        angle ?: 0.0f // Assuming a default value of 0.0f for angle if null
                    ColorSpec.Builder.type = 1
                    ColorSpec.Builder.colors = colors
                    pb = ColorSpec.Builder.build()
                }
            }
            return pb
        }

        /**
         * Same conversion as headerGradient but for App_data: copies hex, alpha and the matching
         * location into each entry, fixes type at 1, defaults the angle to 0, and returns null for
         * a null app_data or null colors.
         */
        fun appDataGradient(app_data: App_data?): ColorSpec? {
            var pb: ColorSpec? = null
            if (app_data != null) {
                val colors: ArrayList<MenuTextStyle> = arrayListOf()

                // A null colors list skips the build entirely and leaves the result null.
                app_data.colors?.let { appDataColors ->
                    val locations = app_data.locations
                    val angle = app_data.angle?.toFloat()
                    val type = app_data.type

                    // Index-based loop so the same i can pick the matching location; a shorter
                    // locations list leaves the trailing colors without one.
                    for (i in appDataColors.indices) {
                        val appDataColor = appDataColors[i]
                        val menuTextStyle = MenuTextStyle()
                        menuTextStyle.hex = appDataColor.hex
                        menuTextStyle.alpha = appDataColor.alpha

                        try {
                            locations?.let { locations ->
                                if (locations.size > i) {
                                    menuTextStyle.location = locations[i].toString()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        colors.add(menuTextStyle)
                    }

                    ColorSpec.Builder.angle =
                        angle ?: 0.0f // Assuming a default value of 0.0f for angle if null
                    ColorSpec.Builder.type = 1
                    ColorSpec.Builder.colors = colors
                    pb = ColorSpec.Builder.build()
                }
            }
            return pb
        }

        /**
         * Maps an AppData gradient to a ColorSpec with its type chosen from data.type: "linear"
         * keeps the starting 2, "circle" gives 3, any other string or null gives 1. A non-null
         * data with no colors yields the white solid brush, and a null data builds an empty-color
         * spec with type 2 and angle 0.
         */
        fun brushFromAppData(data: AppData?): ColorSpec {
            var type = 2
            if (data != null) {
                val colors: ArrayList<MenuTextStyle> = arrayListOf()
                val dataColors = data.colors
                val locations = data.locations
                val angle = data.angle
                val gradientType = data.type
                // A null or empty colors list leaves colors empty, which sends the method to the
                // white fallback below.
                if (dataColors != null && dataColors.size > 0) {
                    for (i in 0 until dataColors.size) {
                        val color = dataColors[i]
                        val menuTextStyle = MenuTextStyle()
                        menuTextStyle.hex = color.hex
                        menuTextStyle.alpha = color.alpha
                        if (locations != null && locations.size > i) {
                            menuTextStyle.location = locations[i].toString()
                        }
                        colors.add(menuTextStyle)
                    }
                }
                // Example: type "circle" with two colors gives 3, type "radial" gives 1, no type
                // at all gives 1, while "linear" leaves the starting value 2.
                if (colors.isNotEmpty()) {
                    if (gradientType != null) {
                        if (gradientType != "linear") {
                            type = if (gradientType == "circle") 3 else 1
                        }
                    } else {
                        type = 1
                    }
                    // data.angle is handed to the builder as is, without the 0 default the other
                    // builders apply.
                    ColorSpec.Builder.angle = angle
                    ColorSpec.Builder.type = type
                    ColorSpec.Builder.colors = colors
                    return ColorSpec.Builder.build()
                }
                return createSolidBrush("#FFFFFF", "1")
            }
            // For a null AppData the builder gets an empty colors list with type 2, rather than
            // the white fallback used for non-null data without colors.
            ColorSpec.Builder.angle = 0.0f
            ColorSpec.Builder.type = 2
            ColorSpec.Builder.colors = emptyList()
            return ColorSpec.Builder.build()
        }

        /**
         * Wraps one color in a single-entry ColorSpec with type 1 and angle 0. Any string not
         * starting with "#" is replaced by "#a1a1a1", so "FFFFFF" becomes that grey; the alpha
         * text must parse as a float, since toFloat throws NumberFormatException otherwise and
         * this method does not catch it.
         */
        fun createSolidBrush(colorStr: String, alpha: String): ColorSpec {
            var colorString = colorStr
            if (!colorString.startsWith("#")) {
                colorString = "#a1a1a1"
            }


            var toFloat = alpha.toFloat()

            // A four-character value is the "#rgb" shorthand; the regex doubles each digit, so
            // "#abc" becomes "#aabbcc", while longer values such as "#ff000080" pass unchanged.
            if (colorString.length == 4) {
                val pat = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])")
                val matc = pat.matcher(colorString)
                colorString = matc.replaceAll("#\$1\$1\$2\$2\$3\$3")
            }

            val colors: ArrayList<MenuTextStyle> = arrayListOf()
            val menuTextStyle = MenuTextStyle()
            menuTextStyle.hex = colorString
            menuTextStyle.alpha = toFloat


            // The single entry gets an empty location string rather than an index-derived one.
            try {
                menuTextStyle.location = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Add MenuTextStyle to colors list
            colors.add(menuTextStyle)

            ColorSpec.Builder.angle = 0.0f
            ColorSpec.Builder.type = 1
            ColorSpec.Builder.colors = colors
            return ColorSpec.Builder.build()
        }


        /**
         * Builds a brush from an App_data, mapping type "linear" to 2, "circle" to 3 and anything
         * else, including null, to 1, with a null angle defaulting to 0. When there are no colors,
         * including for a null app_data, the white solid brush is returned instead, and
         * createSolidBrush then overwrites the builder fields set here.
         */
        fun brushFromDefaultData(app_data: App_data?): ColorSpec {

            // Initialize a list for colors
            val colors: ArrayList<MenuTextStyle> = arrayListOf()

            // A null app_data or null colors list leaves colors empty, which leads to the white
            // fallback below.
            app_data?.colors?.let { appDataColors ->
                val locations = app_data.locations

                // withIndex pairs each color with its position so locations[i] lines up with the
                // i-th color.
                for ((i, appDataColor) in appDataColors.withIndex()) {
                    val menuTextStyle = MenuTextStyle()
                    menuTextStyle.hex = appDataColor.hex
                    menuTextStyle.alpha = appDataColor.alpha

                    locations?.let { locations ->
                        if (locations.size > i) {
                            menuTextStyle.location = locations[i].toString()
                        }
                    }

                    colors.add(menuTextStyle)
                }
            }

            // Determine the correct type
            val type = when (app_data?.type) {
                "linear" -> 2
                "circle" -> 3
                else -> 1
            }

            ColorSpec.Builder.angle = app_data?.angle?.toFloat() ?: 0.0f
            ColorSpec.Builder.type = type

            ColorSpec.Builder.colors = colors

            return if (colors.isNotEmpty()) {
                ColorSpec.Builder.build()
            } else {
                createSolidBrush("#FFFFFF", "1")

            }

        }

        @JvmField
        var debugMode = false

        /**
         * Loads a new theme: stores v and, only when it carries a theme, clears the five cached
         * brushes and recomputes the header, bottom-menu, secondary, button text and button
         * brushes, publishing them to ThemeHelper with a font name. With a null v or null theme,
         * defaultData is still replaced but the caches and ThemeHelper keep their previous values.
         */
        fun applyTheme(v: DefaultData?) {
            defaultData = v
            if (defaultData?.theme != null) {
                // Clearing the caches first makes every getter and block below compute from the
                // new data instead of returning brushes of the previous theme.
                headerPrimaryBrush = null
                bottomMenuBackgroundBrush = null
                headerSecondaryBrush = null
                buttonBrush = null
                buttonTextBrush = null

                var themeFontName: String

                if (v?.theme?.base_style != null) {
                    // The first call computes and may cache the brush; the second then returns
                    // that cache, or rebuilds an uncached solid or white brush again.
                    ThemeHelper.primaryModel = getHeaderPrimaryBrush()
                    getHeaderPrimaryBrush()
                }

                // Called for its side effect of filling bottomMenuBackgroundBrush; the returned
                // value is not kept here.
                getBottomMenuBackgroundBrush()


                // With the cache just cleared, the secondary brush comes from
                // header_secondary_color_object through headerGradient, which fixes type 1 and
                // yields null when app_data or its colors are null; without the object, a black
                // solid brush is used and not cached.
                val secondaryBrush: ColorSpec?
                if (defaultData != null && headerSecondaryBrush == null) {
                    val colors: ArrayList<MenuTextStyle> = arrayListOf()

                    // Check if header_secondary_color_object is non-null
                    if (defaultData?.theme?.base_style?.header_secondary_color_object != null) {
                        val appData = defaultData?.theme?.base_style?.header_secondary_color_object?.app_data
                        headerSecondaryBrush = headerGradient(appData)
                        secondaryBrush = headerSecondaryBrush
                    } else {
                        secondaryBrush = createSolidBrush("#000000", "1")
                    }
                } else {
                    secondaryBrush = headerSecondaryBrush!!
                }
                // secondaryModel receives null when headerGradient found no colors.
                ThemeHelper.secondaryModel = secondaryBrush


                // Button text prefers a color object whose app_data has a non-empty colors list,
                // built by headerGradient, then a non-empty button_text_color string cached as a
                // solid brush, then an uncached black brush.
                val textBrush: ColorSpec?
                if (defaultData != null && buttonTextBrush == null) {
                    val colors: ArrayList<MenuTextStyle> = arrayListOf()

                    // Check if button_text_color_object is non-null
                    if (defaultData?.theme?.base_style?.button_text_color_object?.app_data != null && defaultData?.theme?.base_style?.button_text_color_object?.app_data?.colors != null && defaultData?.theme?.base_style?.button_text_color_object?.app_data?.colors?.isNotEmpty() == true) {
                        val appData =
                            defaultData?.theme?.base_style?.button_text_color_object?.app_data
                        buttonTextBrush = headerGradient(appData)
                        textBrush = buttonTextBrush
                    } else if (!defaultData?.theme?.base_style?.button_text_color.isNullOrEmpty()) {
                        buttonTextBrush = createSolidBrush(
                            defaultData?.theme?.base_style?.button_text_color ?: "#000000", "1"
                        )
                        textBrush = buttonTextBrush
                    } else {
                        textBrush = createSolidBrush("#000000", "1")
                    }
                } else {
                    textBrush = buttonTextBrush!!
                }
                // The button text brush is published as ThemeHelper.surfaceModel.
                ThemeHelper.surfaceModel = textBrush


                // Button color prefers a non-empty button_color_object, built by brushFromHeader
                // so its gradient type is kept, then any non-null button_color string, then white;
                // an empty button_color passes the null check and createSolidBrush turns it into
                // "#a1a1a1".
                val accentBrush: ColorSpec?
                if (defaultData != null && buttonBrush == null) {
                    val colors: ArrayList<MenuTextStyle> = arrayListOf()

                    // Check if button_color_object is non-null
                    if (defaultData?.theme?.base_style?.button_color_object?.app_data != null && defaultData?.theme?.base_style?.button_color_object?.app_data?.colors?.isNotEmpty() == true) {
                        buttonBrush = brushFromHeader(defaultData?.theme?.base_style?.button_color_object?.app_data)
                        accentBrush = buttonBrush
                    } else if (defaultData?.theme?.base_style?.button_color != null) {
                        buttonBrush = createSolidBrush(
                            defaultData?.theme?.base_style?.button_color ?: "FFFFFF", "1"
                        )
                        accentBrush = buttonBrush
                    } else {
                        accentBrush = createSolidBrush("#FFFFFF", "1")
                    }
                } else {
                    accentBrush = buttonBrush!!
                }
                // accentModel gets the button brush; defaultAlpha is a fixed 16 regardless of the
                // theme data.
                ThemeHelper.accentModel = accentBrush
                ThemeHelper.defaultAlpha = 16F

                // Font name comes from header_font_name, with "Poppins-Regular" whenever it is
                // null, base_style is missing, or reading it throws.
                if (defaultData != null) {
                    try {
                        if (ArrayUtils.defaultData?.theme?.base_style != null) {
                            themeFontName =
                                ArrayUtils.defaultData?.theme?.base_style!!.header_font_name
                                    ?: "Poppins-Regular"
                        } else {
                            themeFontName = "Poppins-Regular"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        themeFontName = "Poppins-Regular"
                    }
                } else {
                    themeFontName = "Poppins-Regular"
                }
                // Both the name and a font resource id are published; the resource id stays
                // R.font.poppinsregular whatever font name the theme gives.
                ThemeHelper.defaultFontName = themeFontName
                ThemeHelper.defaultColor = R.font.poppinsregular
            }

        }


        /**
         * Same mapping as brushFromDefaultData but for AppDataHeader: "linear" is 2, "circle" is
         * 3, other or null types are 1, and a null angle becomes 0. A null header, or one without
         * colors, gives the white solid brush, so unlike headerGradient it keeps the header's
         * gradient type and never returns null.
         */
        fun brushFromHeader(header: AppDataHeader?): ColorSpec {

            if (header != null) {

                // Initialize a list for colors
                val colors: ArrayList<MenuTextStyle> = arrayListOf()

                header.colors?.let { appDataColors ->
                    val locations = header.locations

                    for ((i, appDataColor) in appDataColors.withIndex()) {
                        val menuTextStyle = MenuTextStyle()
                        menuTextStyle.hex = appDataColor.hex
                        menuTextStyle.alpha = appDataColor.alpha

                        locations?.let { locations ->
                            if (locations.size > i) {
                                menuTextStyle.location = locations[i].toString()
                            }
                        }

                        colors.add(menuTextStyle)
                    }
                }

                // Determine the correct type
                val type = when (header.type) {
                    "linear" -> 2
                    "circle" -> 3
                    else -> 1
                }

                // Builder fields are set before the emptiness check; on the white fallback
                // createSolidBrush reassigns all three.
                ColorSpec.Builder.angle = header.angle?.toFloat() ?: 0.0f
                ColorSpec.Builder.type = type

                ColorSpec.Builder.colors = colors

                return if (colors.isNotEmpty()) {
                    ColorSpec.Builder.build()
                } else {
                    createSolidBrush("#FFFFFF", "1")

                }

            } else {
                return createSolidBrush("#FFFFFF", "1")
            }

        }


        /**
         * Reads theme.app_settings.app_bottom_menu.bottom_menu_style once per theme: a color
         * object with non-empty colors is built by brushFromDefaultData and cached, otherwise a
         * non-null bottom_menu_bg_colour becomes a cached solid brush. With neither, white is
         * returned uncached; with no bottom_menu_style or no defaultData, the current cache is
         * returned, which may be null.
         */
        fun getBottomMenuBackgroundBrush(): ColorSpec? {
            try {
                if (bottomMenuBackgroundBrush == null && defaultData != null) {
                    val colors: ArrayList<MenuTextStyle> = arrayListOf()
                    defaultData?.theme?.app_settings?.app_bottom_menu?.bottom_menu_style?.let { bottomMenuStyle ->
                        when {
                            // Both the app_data and a non-empty colors list are required; an empty
                            // list falls through to the plain color string.
                            bottomMenuStyle.bottom_menu_bg_colour_object?.app_data != null && bottomMenuStyle.bottom_menu_bg_colour_object?.app_data?.colors?.isNotEmpty() == true -> {
                                bottomMenuStyle.bottom_menu_bg_colour_object?.app_data?.let { appData ->
                                    bottomMenuBackgroundBrush =
                                        brushFromDefaultData(appData)
                                }
                            }
                            bottomMenuStyle.bottom_menu_bg_colour != null -> {
                                bottomMenuStyle.bottom_menu_bg_colour?.let { color ->
                                    bottomMenuBackgroundBrush = createSolidBrush(color, "1")
                                }
                            }
                            else -> return createSolidBrush("#FFFFFF", "1")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bottomMenuBackgroundBrush
        }


        /**
         * Returns the alpha of the first color of bottom_menu_border_colour_object, or 1.0 when
         * the style, object or colors are missing or that alpha is null; the plain border colour
         * string is not consulted.
         */
        fun getBottomMenuBorderAlpha(): Float {
            var transparancy = 1.0F
            try {
                if (defaultData != null) {
                    defaultData?.theme
                        ?.app_settings
                        ?.app_bottom_menu
                        ?.bottom_menu_style
                        ?.let { bottomMenuStyle ->
                            when {
                                bottomMenuStyle.bottom_menu_border_colour_object
                                    ?.app_data != null && bottomMenuStyle.bottom_menu_border_colour_object
                                    ?.app_data
                                    ?.colors
                                    ?.isNotEmpty() == true -> {
                                    // Only the first color counts: with alphas 0.4 then 1.0, the
                                    // result is 0.4.
                                    bottomMenuStyle.bottom_menu_border_colour_object
                                        ?.app_data
                                        ?.colors
                                        ?.get(0)
                                        ?.alpha?.let { alpha ->
                                            transparancy = alpha
                                        }

                                }
                            }
                        }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            return transparancy!!
        }

        /**
         * Returns the border colour as a hex string: the first hex of the color object wins, then
         * a non-empty bottom_menu_border_colour, and "-1" is returned when neither gives a value
         * or an exception occurs.
         */
        fun getBottomMenuBorderColour(): String {
            var bottomMenuBorderColour = "-1"
            try {
                defaultData?.theme
                    ?.app_settings
                    ?.app_bottom_menu
                    ?.bottom_menu_style?.let { bottomMenuStyle ->
                        when {
                            bottomMenuStyle.bottom_menu_border_colour_object?.app_data != null && bottomMenuStyle.bottom_menu_border_colour_object
                                ?.app_data
                                ?.colors
                                ?.isNotEmpty() == true -> {
                                bottomMenuStyle.bottom_menu_border_colour_object
                                    ?.app_data
                                    ?.colors
                                    ?.get(0)
                                    ?.hex?.let { hex ->
                                        bottomMenuBorderColour = hex
                                    }
                            }

                            // A non-null but empty string still maps to "-1", so callers only need
                            // to test for that one value.
                            bottomMenuStyle.bottom_menu_border_colour != null -> {
                                bottomMenuBorderColour =
                                    if (bottomMenuStyle.bottom_menu_border_colour.isNullOrEmpty()) {
                                        "-1"
                                    } else {
                                        bottomMenuStyle.bottom_menu_border_colour
                                    }
                            }

                            else -> {}
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bottomMenuBorderColour
        }

        /**
         * Picks the first hex of bottom_menu_icon_colour_object, then the shared
         * bottom_menu_icon_and_text_colour, defaulting to "#000000"; a null hex from the object
         * leaves the default in place.
         */
        fun getBottomMenuIconColour(): String {

            var bottomMenuIconColour = "#000000"
            try {
                defaultData?.theme?.app_settings?.app_bottom_menu?.bottom_menu_style?.let { bottomMenuStyle ->
                    when {
                        bottomMenuStyle.bottom_menu_icon_colour_object?.app_data != null && bottomMenuStyle.bottom_menu_icon_colour_object?.app_data?.colors?.isNotEmpty() == true -> {
                            bottomMenuStyle.bottom_menu_icon_colour_object?.app_data?.colors?.get(0)?.hex?.let { hex ->
                                bottomMenuIconColour = hex
                            }
                        }
                        bottomMenuStyle.bottom_menu_icon_and_text_colour != null -> {
                            bottomMenuIconColour =
                                if (bottomMenuStyle.bottom_menu_icon_and_text_colour.isNullOrEmpty()) {
                                    "#000000"
                                } else {
                                    bottomMenuStyle.bottom_menu_icon_and_text_colour
                                }

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This final check also turns an empty hex taken from the color object into black.
            return if (bottomMenuIconColour.isEmpty()) "#000000" else bottomMenuIconColour

        }

        /**
         * Uses the first hex of bottom_menu_text_colour_object, then the same icon-and-text string
         * as getBottomMenuIconColour, and "#000000" when neither applies or an exception is
         * caught.
         */
        fun getBottomMenuTextColour(): String {

            var bottomMenuTextColour: String? = "#000000"
            try {
                defaultData?.theme
                    ?.app_settings
                    ?.app_bottom_menu
                    ?.bottom_menu_style?.let { bottomMenuStyle ->
                        when {
                            bottomMenuStyle.bottom_menu_text_colour_object
                                ?.app_data != null && bottomMenuStyle.bottom_menu_text_colour_object
                                ?.app_data
                                ?.colors
                                ?.isNotEmpty() == true -> {

                                bottomMenuTextColour = bottomMenuStyle.bottom_menu_text_colour_object
                                    ?.app_data
                                    ?.colors
                                    ?.get(0)
                                    ?.hex
                            }

                            bottomMenuStyle.bottom_menu_icon_and_text_colour != null -> {
                                bottomMenuTextColour =
                                    if (bottomMenuStyle.bottom_menu_icon_and_text_colour.isNullOrEmpty()) {
                                        "#000000"
                                    } else {
                                        bottomMenuStyle.bottom_menu_icon_and_text_colour
                                    }
                            }

                            else -> {}
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                bottomMenuTextColour = "#000000"
            }

            return bottomMenuTextColour!!
        }


        /**
         * Selected icon colour comes from the first hex of
         * bottom_menu_selected_icon_colour_object, then bottom_menu_selected_item_colour, which it
         * shares with getBottomMenuSelectedTextColour, defaulting to "#000000".
         */
        fun getBottomMenuSelectedIconColour(): String {

            var bottomMenuIconSelectedColour: String? = "#000000"
            try {
                defaultData?.theme
                    ?.app_settings
                    ?.app_bottom_menu
                    ?.bottom_menu_style
                    ?.let { bottomMenuStyle ->
                        when {
                            bottomMenuStyle.bottom_menu_selected_icon_colour_object?.app_data != null && bottomMenuStyle.bottom_menu_selected_icon_colour_object?.app_data?.colors?.isNotEmpty() == true -> {
                                // A null first element makes this assertion throw inside the try,
                                // so the catch resets the result to black.
                                bottomMenuIconSelectedColour =
                                    bottomMenuStyle.bottom_menu_selected_icon_colour_object?.app_data?.colors?.get(
                                        0
                                    )!!.hex
                            }

                            bottomMenuStyle.bottom_menu_selected_item_colour != null -> {

                                bottomMenuIconSelectedColour = if (bottomMenuStyle.bottom_menu_selected_item_colour.isNullOrEmpty()) {
                                    "#000000"
                                } else {
                                    bottomMenuStyle.bottom_menu_selected_item_colour
                                }
                            }

                            else -> {}
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                bottomMenuIconSelectedColour = "#000000"
            }

            return bottomMenuIconSelectedColour!!

        }

        /**
         * Mirrors the selected icon lookup with bottom_menu_selected_text_colour_object; both fall
         * back to bottom_menu_selected_item_colour, so without their own objects selected icons
         * and text share one colour.
         */
        fun getBottomMenuSelectedTextColour(): String {

            var bottomMenuSelectedTextColour: String? = "#000000"
            try {
                defaultData?.theme
                    ?.app_settings
                    ?.app_bottom_menu
                    ?.bottom_menu_style?.let { bottomMenuStyle ->
                        when {
                            bottomMenuStyle.bottom_menu_selected_text_colour_object
                                ?.app_data != null && bottomMenuStyle.bottom_menu_selected_text_colour_object
                                ?.app_data
                                ?.colors
                                ?.isNotEmpty() == true -> {

                                bottomMenuSelectedTextColour =
                                    bottomMenuStyle.bottom_menu_selected_text_colour_object?.app_data?.colors?.get(
                                        0
                                    )?.hex
                            }

                            bottomMenuStyle.bottom_menu_selected_item_colour != null -> {

                                bottomMenuSelectedTextColour =
                                    if (bottomMenuStyle.bottom_menu_selected_item_colour.isNullOrEmpty()) {
                                        "#000000"
                                    } else {
                                        bottomMenuStyle.bottom_menu_selected_item_colour
                                    }
                            }

                            else -> {}
                        }
                    }
            } catch (e: Exception) {
                // Any exception discards a partly chosen value and returns black.
                e.printStackTrace()
                bottomMenuSelectedTextColour = "#000000"
            }

            return bottomMenuSelectedTextColour!!

        }


        /**
         * Further ArrayUtils instances; each is separate but, with no instance state, logs the
         * same as defaultInstance.
         */
        @JvmField
        val crashReporter = ArrayUtils()
        /**
         * One-element attribute array holding the platform orientation attribute id.
         */
        @JvmField
        val orientationAttrs = intArrayOf(android.R.attr.orientation)
        @JvmField
        val crashLogger = ArrayUtils()
        @JvmField
        val loggerInstance = ArrayUtils()
    }
}
