package extensions

import ads.CurrencyFormatter

/** The number rounded to 2 decimals (half up), as prices and points ratios are. */
fun Float.roundOff(): Float = CurrencyFormatter.roundToDecimals(this, 2, ".")
