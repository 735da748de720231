// Stand-in for the shop's web API used for local runs and tests: requests, replies, errors and JSON helpers.
package shopserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.Headers
import java.net.URLDecoder
import java.util.Locale

/** Whole numbers read as Long, the rest as Double; no HTML escaping, so "&#36;" stays as it is. */
val gson: Gson = GsonBuilder()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
    .disableHtmlEscaping()
    .create()

typealias Json = MutableMap<String, Any?>

/** An error reply: the app shows `message` (ErrorBody). */
class ApiError(val status: Int, message: String) : Exception(message)

fun fail(status: Int, message: String): Nothing = throw ApiError(status, message)

/** A reply that is not plain JSON with status 200 (HTML, PNG, another status). */
class Reply(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(status: Int, value: Any?) = Reply(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray())
        fun html(html: String) = Reply(200, "text/html; charset=utf-8", html.toByteArray())
    }
}

class Request(
    val server: ShopServer,
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Headers,
    val rawBody: String,
) {
    /** Captures of the matched route pattern, e.g. "id" for "products/{id}". */
    var params: Map<String, String> = emptyMap()
    lateinit var store: Store
    val replyHeaders = LinkedHashMap<String, String>()

    fun header(name: String): String? = headers.getFirst(name)?.trim()?.takeIf { it.isNotEmpty() }

    fun q(name: String): String? = query[name]?.lastOrNull()?.trim()?.takeIf { it.isNotEmpty() }
    fun qInt(name: String): Int? = q(name)?.toDoubleOrNull()?.toInt()
    fun qBool(name: String): Boolean = q(name)?.lowercase() in setOf("1", "true", "yes")
    /** A list parameter: "a,b", "a&a" or "name[]=a&name[]=b". */
    fun qList(name: String): List<String> =
        ((query[name] ?: emptyList()) + (query["$name[]"] ?: emptyList()))
            .flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }

    /** JSON body (object), or a form-encoded body read as an object of strings. */
    val body: Map<String, Any?> by lazy {
        val text = rawBody.trim()
        when {
            text.isEmpty() -> emptyMap()
            text.startsWith("{") -> try {
                @Suppress("UNCHECKED_CAST")
                gson.fromJson(text, Map::class.java) as Map<String, Any?>
            } catch (e: Exception) {
                fail(400, "The request body is not valid JSON.")
            }
            text.startsWith("[") -> fail(400, "The request body must be a JSON object.")
            else -> parseQuery(text).mapValues { it.value.lastOrNull() }
        }
    }

    fun bodyStr(name: String): String = body[name].str().trim()
}

fun parseQuery(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val out = LinkedHashMap<String, MutableList<String>>()
    for (part in raw.split('&')) {
        if (part.isEmpty()) continue
        val eq = part.indexOf('=')
        val key = decode(if (eq < 0) part else part.substring(0, eq))
        val value = if (eq < 0) "" else decode(part.substring(eq + 1))
        out.getOrPut(key) { ArrayList() }.add(value)
    }
    return out
}

private fun decode(s: String) = try { URLDecoder.decode(s, "UTF-8") } catch (e: Exception) { s }

// ---- reading the untyped seed / body values ----

fun Any?.str(): String = when (this) {
    null -> ""
    is Double -> if (this == Math.floor(this) && !isInfinite()) toLong().toString() else toString()
    else -> toString()
}

fun Any?.int(): Int = when (this) {
    is Number -> toInt()
    is String -> trim().toDoubleOrNull()?.toInt() ?: 0
    is Boolean -> if (this) 1 else 0
    else -> 0
}

fun Any?.num(): Double = when (this) {
    is Number -> toDouble()
    is String -> trim().toDoubleOrNull() ?: 0.0
    else -> 0.0
}

fun Any?.bool(): Boolean = when (this) {
    is Boolean -> this
    is Number -> toInt() != 0
    is String -> lowercase() in setOf("1", "true", "yes")
    else -> false
}

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Json = (this as? MutableMap<String, Any?>) ?: LinkedHashMap()

@Suppress("UNCHECKED_CAST")
fun Any?.list(): MutableList<Any?> = (this as? MutableList<Any?>) ?: ArrayList()

fun Any?.objs(): List<Json> = list().map { it.obj() }

fun money(v: Double): String = String.format(Locale.ROOT, "%.2f", v)

fun round2(v: Double): Double = Math.round(v * 100.0) / 100.0

fun jsonOf(vararg pairs: Pair<String, Any?>): Json = linkedMapOf(*pairs)

/** Deep copy of a JSON tree into fresh mutable maps and lists. */
fun deepCopy(v: Any?): Any? = when (v) {
    is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = deepCopy(x) } }
    is List<*> -> v.mapTo(ArrayList()) { deepCopy(it) }
    else -> v
}

/** [over] on top of [base]: objects merge key by key, anything else (lists too) is replaced. */
fun deepMerge(base: Any?, over: Any?): Any? =
    if (base is Map<*, *> && over is Map<*, *>) {
        val out = deepCopy(base).obj()
        over.forEach { (k, v) -> out[k.toString()] = deepMerge(out[k.toString()], v) }
        out
    } else deepCopy(over)

/** One page of [items] by `page` and `per_page` (or `limit`), with the total counts in reply headers. */
fun <T> Request.page(items: List<T>, defaultPerPage: Int = 10): List<T> {
    val perPage = (qInt("per_page") ?: qInt("limit") ?: defaultPerPage).coerceIn(1, 100)
    val page = (qInt("page") ?: 1).coerceAtLeast(1)
    replyHeaders["X-Total-Count"] = items.size.toString()
    replyHeaders["X-Total-Pages"] = ((items.size + perPage - 1) / perPage).toString()
    return items.drop((page - 1) * perPage).take(perPage)
}

fun stripHtml(s: String): String = s.replace(Regex("<[^>]*>"), "").trim()

fun htmlEscape(s: String): String =
    s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
