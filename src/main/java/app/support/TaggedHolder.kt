/*
 * Holds two untyped slots whose contents each constructor sets; methods cast them to what they
 * need. The pairs include Gson with an adapter, a pool with an encoder, a JsonWriter with a
 * serializer, a Scope with a name, a Galois field with cached generators, a logger with a loader
 * or path, a thread map with a lock, and a file channel with its lock. A method used on a holder
 * built for another layout fails at the cast. Only kind 2 changes equals, hashCode and toString,
 * reading the slots as a crossed pair.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import bitmap.BitmapResource
import checks.Checks
import collection.MutableVector
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.o_2
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import conversion.Converter
import encoding.EncodeStrategy
import encoding.Options
import encoding.ResourceEncoder
import evaluation.Scope
import io.sentry.ILogger
import io.sentry.JsonObjectSerializer
import io.sentry.SentryLevel
import io.sentry.g1_2
import io.sentry.internal.debugmeta.IDebugMetaLoader
import io.sentry.vendor.gson.stream.JsonWriter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Writer
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.MalformedURLException
import java.net.URI
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Properties
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import pairs.ObjectPair
import pool.BitmapPool
import reedsolomon.GenericGF
import reedsolomon.GenericGFPoly
import resource.Resource
import threadmap.ThreadMap
import threadmap.ThreadMaps
import util.Utils

@Suppress("UNCHECKED_CAST")
class TaggedHolder : ResourceEncoder<BitmapDrawable>, a0_2, g1_2, IDebugMetaLoader, Converter<ResponseBody, Any?> {

    /**
     * Read only by equals, hashCode and toString; every other method relies on the slots' types
     * instead.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * acquireCrossProcessLock uses this with kind 6, putting the channel first and the lock
     * second, the order release2 expects.
     */
    constructor(extra: Any?, kind: Int, storage: Any?) {
        this.kind = kind
        first = extra
        this.second = storage
    }

    /**
     * Kind 8: the write methods use the JsonWriter in first, and writeTo uses the serializer in
     * second.
     */
    constructor(writer: Writer, maxDepth: Int) {
        kind = 8
        first = JsonWriter(writer)
        second = JsonObjectSerializer(maxDepth)
    }

    /**
     * Kind 9: a null url fails requireNonNull. A MalformedURLException from toURL is rethrown as
     * IllegalArgumentException with its cause, and URI.create itself reports bad syntax as
     * IllegalArgumentException.
     */
    constructor(str1: String?, map: HashMap<*, *>?) {
        this.kind = 9
        Checks.requireNonNull(str1, "url is required")
        try {
            first = URI.create(str1!!).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        second = map
    }

    constructor(logger: ILogger) : this(logger, TaggedHolder::class.java.classLoader) {
        kind = 11
    }

    constructor(logger: ILogger, loader: ClassLoader?) {
        kind = 11
        first = logger
        second = Utils.classLoaderOrDefault(loader)
    }

    /**
     * Kind 7: the cache starts with the constant polynomial 1 at index 0, and decode extends it
     * from its last entry.
     */
    constructor(o: GenericGF) {
        kind = 7
        first = o
        val arrayList = ArrayList<GenericGFPoly>()
        second = arrayList
        arrayList.add(GenericGFPoly(o, intArrayOf(1)))
    }

    /**
     * Kind 2 leaves both slots null and kinds 1 and 3 get fresh containers. Any other value gets
     * an AtomicReference to ThreadMaps.EMPTY and a plain object that setForCurrentThread locks on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                first = MutableVector<Reference<*>>(arrayOfNulls(16))
                second = ReferenceQueue<Any?>()
            }
            2 -> {
            }
            3 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
            else -> {
                first = AtomicReference(ThreadMaps.EMPTY)
                second = Any()
            }
        }
    }

    /**
     * Reads one value with the adapter in second, from a reader that the Gson in first builds over
     * the body. Leftover content throws JsonIOException, and the body is closed on every path.
     */
    override fun convert(value: ResponseBody): Any? {
        val reader: JsonReader = (first as Gson).newJsonReader(value.charStream())
        try {
            val result = (second as TypeAdapter<*>).read(reader)
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            value.close()
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return (second as ResourceEncoder<*>).getEncodeStrategy(options)
    }

    /**
     * Calls F and d, then pushes 3 onto t at index u. When u equals t's length, t is doubled
     * first, so length 32 with u of 32 grows to 64. It then writes an opening brace and returns
     * this for chaining.
     */
    @Throws(IOException::class)
    fun beginObject(): TaggedHolder {
        val writer = first as JsonWriter
        writer.F()
        writer.d()
        val size = writer.u
        val stack = writer.t
        if (size == stack.size) {
            writer.t = Arrays.copyOf(stack, size * 2)
        }
        writer.t[writer.u++] = 3
        writer.s.write('{'.code)
        return this
    }

    /**
     * Makes a child of the Scope in first, defines the name in second as data there, and marks
     * that name true in the child's declared map.
     */
    override fun e(data: o_2): Scope {
        val holder = (first as Scope).child()
        val u = second as String
        holder.define(u, data)
        (holder.declared as MutableMap<Any?, Any?>)[u] = true
        return holder
    }

    /**
     * For kind 2, an ObjectPair is equal only with the slots crossed: its first against second and
     * its second against first. Other kinds keep identity equality from Any.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            2 ->
                other is ObjectPair
                        && other.first == second
                        && other.second == first
            else -> super.equals(other)
        }
    }

    /**
     * Treats fr as data followed by eccBytes check slots. It overwrites those slots with the
     * remainder of the data polynomial, shifted up by eccBytes, divided by the degree-eccBytes
     * generator over the field in first. For fr of size 10 and eccBytes 4, six data values are
     * shifted by x^4 and the remainder fills fr[6..9].
     */
    fun decode(fr: IntArray, eccBytes: Int) {
        if (eccBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = fr.size - eccBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        // Generators are cached in second by degree. Missing ones up to eccBytes inclusive are
        // appended, each the previous one times the factor with coefficients 1 and expTable[degree
        // - 1 + generatorBase]. With only the seed and eccBytes 3, degrees 1 to 3 are added.
        if (eccBytes >= (second as MutableList<GenericGFPoly>).size) {
            val sv = second as MutableList<GenericGFPoly>
            var lastPolynomial = sv[sv.size - 1]
            for (degree in (second as MutableList<GenericGFPoly>).size..eccBytes) {
                val rf = first as GenericGF
                val next = GenericGFPoly(rf, intArrayOf(1, rf.expTable[degree - 1 + rf.generatorBase]))
                val fd = lastPolynomial.field
                if (fd != rf) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                if (!lastPolynomial.isZero() && !next.isZero()) {
                    val aCoefficients = lastPolynomial.coefficients
                    val aLength = aCoefficients.size
                    val bCoefficients = next.coefficients
                    val bLength = bCoefficients.size
                    // Each coefficient pair is multiplied and xored into the slot at the sum of
                    // their indices, so lengths 3 and 2 give a product of length 4.
                    val product = IntArray(aLength + bLength - 1)
                    for (i in 0 until aLength) {
                        val coeffA = aCoefficients[i]
                        for (j in 0 until bLength) {
                            product[i + j] = fd.multiply(coeffA, bCoefficients[j]) xor product[i + j]
                        }
                    }
                    lastPolynomial = GenericGFPoly(fd, product)
                } else {
                    lastPolynomial = fd.zero
                }
                (second as MutableList<GenericGFPoly>).add(lastPolynomial)
            }
        }
        val poly = (second as MutableList<GenericGFPoly>)[eccBytes]
        val infoCoefficients = IntArray(dataBytes)
        System.arraycopy(fr, 0, infoCoefficients, 0, dataBytes)
        // Shifting by x^eccBytes leaves eccBytes low-order places free for the remainder.
        var shifted = GenericGFPoly(first as GenericGF, infoCoefficients).multiplyByMonomial(eccBytes, 1)

        val divisorField = poly.field
        val fd = shifted.field
        if (fd != divisorField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (poly.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        val a_i = poly.coefficients
        val a_i_length = a_i.size - 1
        val a_i_LeadingCoeff = a_i[a_i.size - 1 - a_i_length]
        if (a_i_LeadingCoeff == 0) {
            throw ArithmeticException()
        }
        // Coefficients run from the highest degree down, so index 0 of a_i is the leading term.
        // scale is its inverse, taken as expTable[size - 1 - log].
        val scaleLogOrig = fd.logTable[a_i_LeadingCoeff]
        val scaleLog = fd.size - scaleLogOrig - 1
        val scale = fd.expTable[scaleLog]
        val zero = fd.zero
        // the quotient is built up but only the remainder is written back
        var quotient = zero
        var poly_i: IntArray
        while (true) {
            poly_i = shifted.coefficients
            // Stops once the degree falls below the divisor's or the value reaches zero; what is
            // left is the remainder.
            if (poly_i.size - 1 < a_i.size - 1 || shifted.isZero()) {
                break
            }
            // Subtracting the divisor times scaled·x^diff removes the leading term of shifted, so
            // its degree drops on each pass.
            val encodedDegreeDiff = poly_i.size - 1 - (a_i.size - 1)
            val shiftedDegree = poly_i.size - 1
            val current = shifted.coefficients
            val scaled = fd.multiply(current[current.size - 1 - shiftedDegree], scale)
            val quotientAddTerm = poly.multiplyByMonomial(encodedDegreeDiff, scaled)
            if (encodedDegreeDiff < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GenericGFPoly
            if (scaled == 0) {
                monomial = zero
            } else {
                val monomialCoefficients = IntArray(encodedDegreeDiff + 1)
                monomialCoefficients[0] = scaled
                monomial = GenericGFPoly(fd, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            shifted = shifted.addOrSubtract(quotientAddTerm)
        }

        // A remainder shorter than eccBytes is right-aligned behind zeros: 3 coefficients with
        // eccBytes 4 set fr[6] to 0 and fill fr[7..9].
        val fe = eccBytes - poly_i.size
        for (i in 0 until fe) {
            fr[dataBytes + i] = 0
        }
        System.arraycopy(poly_i, 0, fr, dataBytes + fe, poly_i.size)
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource tied to the pool in first, and returns what
     * the encoder in second reports.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        return (second as ResourceEncoder<Bitmap>).encode(
            BitmapResource(data.get().bitmap, first as BitmapPool),
            file,
            options
        )
    }

    /**
     * Reads the properties resource through the loader in second. A missing resource is logged at
     * INFO, and load failures or malformed content at ERROR; each of these returns null.
     */
    override fun loadDebugMetaProperties(): Properties? {
        val logger = first as ILogger
        val string = "sentry-debug-meta.properties"
        try {
            (second as ClassLoader).getResourceAsStream(string).use { inputStream ->
                if (inputStream == null) {
                    logger.log(SentryLevel.INFO, "%s file was not found.", string)
                    return null
                }
                try {
                    BufferedInputStream(inputStream).use { bufferedInputStream ->
                        val properties = Properties()
                        properties.load(bufferedInputStream)
                        return properties
                    }
                } catch (exception: IOException) {
                    logger.log(SentryLevel.ERROR, exception, "Failed to load %s", string)
                } catch (exception: RuntimeException) {
                    logger.log(SentryLevel.ERROR, exception, "%s file is malformed.", string)
                }
            }
        } catch (exception: IOException) {
            logger.log(SentryLevel.ERROR, exception, "Failed to load %s", string)
        }
        return null
    }

    /**
     * Kind 2 xors the hashes of second and first, counting null as 0.
     */
    override fun hashCode(): Int {
        return when (kind) {
            2 -> {
                val obj: Any? = second
                val obj2: Any? = first
                val hashCode = obj?.hashCode() ?: 0
                hashCode xor (obj2?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    /**
     * Passes 3, 5 and a closing brace to the writer's e, then returns this.
     */
    @Throws(IOException::class)
    fun endObject(): TaggedHolder {
        (first as JsonWriter).e(3, 5, '}')
        return this
    }

    /**
     * Reads without the lock, and returns null both when this thread has no entry and when its
     * stored value is null.
     */
    fun getForCurrentThread(): Any? {
        val cVar = (first as AtomicReference<*>).get() as ThreadMap
        val a = cVar.find(Thread.currentThread().id)
        return if (a >= 0) cVar.values[a] else null
    }

    /**
     * Here first is a path and second a logger. A path that is not a readable regular file gives
     * null without logging, and an IOException is logged with the path before returning null.
     */
    fun loadPropertiesFromFile(): Properties? {
        try {
            val file = File(first as String)
            if (file.isFile && file.canRead()) {
                BufferedInputStream(FileInputStream(file)).use { stream ->
                    val properties = Properties()
                    properties.load(stream)
                    return properties
                }
            }
            return null
        } catch (e: IOException) {
            (second as ILogger).log(
                SentryLevel.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                first as String
            )
            return null
        }
    }

    /**
     * Null throws NullPointerException, a non-null x throws IllegalStateException, and u of 0 is
     * reported as a closed writer. Otherwise the name is stored in x.
     */
    fun name(str: String?): TaggedHolder {
        val writer = first as JsonWriter
        if (str == null) {
            throw NullPointerException("name == null")
        }
        if (writer.x != null) {
            throw IllegalStateException()
        }
        if (writer.u == 0) {
            throw IllegalStateException("JsonWriter is closed.")
        }
        writer.x = str
        return this
    }

    /**
     * Releases the lock in second, then closes the channel in first. An IOException is logged and
     * swallowed, and if release throws, the close does not run.
     */
    fun release2() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (ex: IOException) {
            Utils.log("CrossProcessLock", "encountered error while releasing, ignoring", ex)
        }
    }

    /**
     * Under the monitor of second, a thread with no entry gets a new map from with(id, any),
     * published through the AtomicReference. An existing entry is overwritten in place in values.
     */
    fun setForCurrentThread(any: Any?) {
        val id = Thread.currentThread().id
        synchronized(second!!) {
            val cVar = (first as AtomicReference<Any?>).get() as ThreadMap
            val a = cVar.find(id)
            if (a < 0) {
                (first as AtomicReference<Any?>).set(cVar.with(id, any))
            } else {
                cVar.values[a] = any
            }
        }
    }

    @Throws(IOException::class)
    fun writeLong(value: Long): TaggedHolder {
        val writer = first as JsonWriter
        writer.F()
        writer.d()
        writer.s.write(java.lang.Long.toString(value))
        return this
    }

    /**
     * The serializer in second receives this holder as its output, together with the logger.
     */
    @Throws(IOException::class)
    fun writeTo(logger: ILogger, value: Any?): TaggedHolder {
        (second as JsonObjectSerializer).serialize(this, logger, value)
        return this
    }

    /**
     * Null goes to the writer's l; otherwise the literal true or false is written after F and d.
     * writeBool is the non-null form.
     */
    @Throws(IOException::class)
    fun writeBoolean(bool: Boolean?): TaggedHolder {
        val writer = first as JsonWriter
        if (bool == null) {
            writer.l()
        } else {
            writer.F()
            writer.d()
            val s = if (bool) "true" else "false"
            writer.s.write(s)
        }
        return this
    }

    /**
     * Null goes to l. A number whose text is Infinity, -Infinity or NaN throws
     * IllegalArgumentException after F, but before d and any output.
     */
    @Throws(IOException::class)
    fun writeNumber(number: Number?): TaggedHolder {
        val writer = first as JsonWriter
        if (number == null) {
            writer.l()
        } else {
            writer.F()
            val s = number.toString()
            if (s == "-Infinity" || s == "Infinity" || s == "NaN") {
                throw IllegalArgumentException("Numeric values must be finite, but was $number")
            }
            writer.d()
            writer.s.append(s)
        }
        return this
    }

    @Throws(IOException::class)
    fun writeString(str: String?): TaggedHolder {
        val writer = first as JsonWriter
        if (str == null) {
            writer.l()
        } else {
            writer.F()
            writer.d()
            writer.w(str)
        }
        return this
    }

    @Throws(IOException::class)
    fun writeBool(z: Boolean): TaggedHolder {
        val writer = first as JsonWriter
        writer.F()
        writer.d()
        val s = if (z) "true" else "false"
        writer.s.write(s)
        return this
    }

    /**
     * Kind 2 prints second before first, the same crossed order that equals uses.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "Pair{" + second + " " + first + "}"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Opens or creates generatefid.lock in the files directory and blocks in lock() until it
         * holds an exclusive lock. It returns a kind 6 holder for release2. On IOException,
         * OverlappingFileLockException or any Error, the failure is logged, whatever was opened is
         * released and closed with its own IOExceptions ignored, and null is returned.
         */
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return TaggedHolder(channel, 6, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Utils.log("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }
    }
}
