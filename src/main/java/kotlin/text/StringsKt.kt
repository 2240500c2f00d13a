/*
 * Gathers string helpers behind one class of static entry points, each of which holds no state.
 * Each one passes its arguments unchanged to a method of one of several helper classes and returns
 * that method's result. StringsKt__StringsKt and StringsKt__StringsJVMKt take most calls.
 * StringsKt___StringsKt, StringsKt__IndentKt, StringsKt__StringBuilderKt, StringsKt__AppendableKt
 * and the two number-conversion classes take the rest. No call depends on another, so they may be
 * used in any order, and what happens on empty input or an out-of-range count is decided by the
 * target method.
 */
package kotlin.text

import java.io.IOException
import java.util.Comparator
import kotlin.jvm.functions.Function1
import kotlin.ranges.IntRange

class StringsKt private constructor() : StringsKt___StringsKt() {
  companion object {
    /**
     * Passes every argument to StringsKt__StringsKt.A0 in the same order; mask and marker go
     * through untouched here and in each method below that takes them.
     */
    @JvmStatic
    fun A0(sequence: CharSequence, char: Char, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsKt.A0(sequence, char, flag, mask, marker)

    /**
     * B, C, D, E, F and G all go to StringsKt__StringsJVMKt rather than StringsKt__StringsKt, so
     * changes to their behaviour belong in that class.
     */
    @JvmStatic
    fun B(string: String, char: Char, otherChar: Char, flag: Boolean, mask: Int, marker: Any?): String =
        StringsKt__StringsJVMKt.B(string, char, otherChar, flag, mask, marker)

    @JvmStatic
    fun C(string: String, other: String, value: String, flag: Boolean, mask: Int, marker: Any?): String =
        StringsKt__StringsJVMKt.C(string, other, value, flag, mask, marker)

    @JvmStatic
    fun D(string: String, other: String, index: Int, flag: Boolean): Boolean =
        StringsKt__StringsJVMKt.D(string, other, index, flag)

    /**
     * Keep each wrapper's parameter order identical to its target's, since same-typed arguments
     * such as other and value would still compile if swapped and the error would only show at run
     * time.
     */
    @JvmStatic
    fun D0(string: String, char: Char, other: String): String =
        StringsKt__StringsKt.D0(string, char, other)

    @JvmStatic
    fun E(string: String, other: String, flag: Boolean): Boolean =
        StringsKt__StringsJVMKt.E(string, other, flag)

    @JvmStatic
    fun E0(string: String, other: String, value: String): String =
        StringsKt__StringsKt.E0(string, other, value)

    @JvmStatic
    fun F(string: String, other: String, index: Int, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsJVMKt.F(string, other, index, flag, mask, marker)

    @JvmStatic
    fun F0(string: String, char: Char, other: String, mask: Int, marker: Any?): String =
        StringsKt__StringsKt.F0(string, char, other, mask, marker)

    @JvmStatic
    fun G(string: String, other: String, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsJVMKt.G(string, other, flag, mask, marker)

    @JvmStatic
    fun G0(string: String, other: String, value: String, mask: Int, marker: Any?): String =
        StringsKt__StringsKt.G0(string, other, value, mask, marker)

    @JvmStatic
    fun H0(string: String, char: Char, other: String): String =
        StringsKt__StringsKt.H0(string, char, other)

    @JvmStatic
    fun I0(string: String, char: Char, other: String, mask: Int, marker: Any?): String =
        StringsKt__StringsKt.I0(string, char, other, mask, marker)

    @JvmStatic
    fun K(sequence: CharSequence, char: Char, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsKt.K(sequence, char, flag, mask, marker)

    @JvmStatic
    fun L(sequence: CharSequence, other: CharSequence, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsKt.L(sequence, other, flag, mask, marker)

    @JvmStatic
    fun L0(string: String, char: Char, other: String, mask: Int, marker: Any?): String =
        StringsKt__StringsKt.L0(string, char, other, mask, marker)

    @JvmStatic
    fun M0(string: String, other: String, value: String, mask: Int, marker: Any?): String =
        StringsKt__StringsKt.M0(string, other, value, mask, marker)

    @JvmStatic
    fun N0(string: String, other: String, value: String): String =
        StringsKt__StringsKt.N0(string, other, value)

    @JvmStatic
    fun O(sequence: CharSequence, char: Char, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsKt.O(sequence, char, flag, mask, marker)

    @JvmStatic
    fun O0(string: String, other: String, value: String, mask: Int, marker: Any?): String =
        StringsKt__StringsKt.O0(string, other, value, mask, marker)

    /**
     * This is the only method here that returns Boolean?; a null from toBooleanStrictOrNull is
     * handed back as is, so callers must treat null apart from false.
     */
    @JvmStatic
    fun P0(string: String): Boolean? = StringsKt__StringsKt.toBooleanStrictOrNull(string)

    @JvmStatic
    fun Q0(sequence: CharSequence): CharSequence = StringsKt__StringsKt.Q0(sequence)

    /**
     * R and S depend only on the sequence length, for example "abc" gives the range 0..2 and the
     * last index 2, while an empty sequence gives an empty range and -1.
     */
    @JvmStatic
    fun R(sequence: CharSequence): IntRange = StringsKt__StringsKt.getIndices(sequence)

    /**
     * chunked comes back as List<*>, so the element type is lost at this boundary and callers must
     * cast each chunk.
     */
    @JvmStatic
    fun R0(sequence: CharSequence, count: Int): List<*> = StringsKt___StringsKt.chunked(sequence, count)

    @JvmStatic
    fun S(sequence: CharSequence): Int = StringsKt__StringsKt.getLastIndex(sequence)

    /**
     * S0, T0 and X0 each pass a count to StringsKt___StringsKt and return a String, while U0, V0
     * and W0 return a single Char from the same class.
     */
    @JvmStatic
    fun S0(string: String, count: Int): String = StringsKt___StringsKt.S0(string, count)

    @JvmStatic
    fun T0(string: String, count: Int): String = StringsKt___StringsKt.T0(string, count)

    @JvmStatic
    fun U0(sequence: CharSequence): Char = StringsKt___StringsKt.U0(sequence)

    @JvmStatic
    fun V0(sequence: CharSequence): Char = StringsKt___StringsKt.V0(sequence)

    @JvmStatic
    fun W0(sequence: CharSequence): Char = StringsKt___StringsKt.W0(sequence)

    /**
     * X, Y, d0 and e0 return an Int from StringsKt__StringsKt; X and d0 take a Char, while Y and
     * e0 take a String, each together with an index.
     */
    @JvmStatic
    fun X(sequence: CharSequence, char: Char, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
        StringsKt__StringsKt.X(sequence, char, index, flag, mask, marker)

    @JvmStatic
    fun X0(string: String, count: Int): String = StringsKt___StringsKt.X0(string, count)

    @JvmStatic
    fun Y(sequence: CharSequence, string: String, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
        StringsKt__StringsKt.Y(sequence, string, index, flag, mask, marker)

    @JvmStatic
    @Throws(IOException::class)
    fun a(appendable: Appendable, element: Any?, function: Function1<Any?, CharSequence>?) {
      StringsKt__AppendableKt.appendElement(appendable, element, function)
    }

    @JvmStatic
    fun a0(sequence: CharSequence): Boolean = StringsKt__StringsKt.a0(sequence)

    @JvmStatic
    fun d0(sequence: CharSequence, char: Char, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
        StringsKt__StringsKt.d0(sequence, char, index, flag, mask, marker)

    @JvmStatic
    fun e0(sequence: CharSequence, string: String, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
        StringsKt__StringsKt.e0(sequence, string, index, flag, mask, marker)

    /**
     * f and h both use StringsKt__IndentKt: f calls trimIndent directly, while h also passes
     * other, mask and marker.
     */
    @JvmStatic
    fun f(string: String): String = StringsKt__IndentKt.trimIndent(string)

    @JvmStatic
    fun h(string: String, other: String, mask: Int, marker: Any?): String =
        StringsKt__IndentKt.h(string, other, mask, marker)

    /**
     * The spread operator hands the vararg array on as separate values, and the builder returned
     * is whatever the target returns.
     */
    @JvmStatic
    fun i(builder: StringBuilder, vararg values: String): StringBuilder =
        StringsKt__StringBuilderKt.append(builder, *values)

    /**
     * j, k, n and toIntOrNull return null rather than a number when the text cannot be parsed, so
     * a null result means rejected input, not zero.
     */
    @JvmStatic
    fun j(string: String): Double? = StringsKt__StringNumberConversionsJVMKt.toDoubleOrNull(string)

    @JvmStatic
    fun j0(string: String, count: Int, char: Char): String = StringsKt__StringsKt.j0(string, count, char)

    @JvmStatic
    fun k(string: String): Float? = StringsKt__StringNumberConversionsJVMKt.toFloatOrNull(string)

    @JvmStatic
    fun n(string: String): Long? = StringsKt__StringNumberConversionsKt.toLongOrNull(string)

    /**
     * p and q both build a String from a CharArray, and q also passes start and end on.
     */
    @JvmStatic
    fun p(chars: CharArray): String = StringsKt__StringsJVMKt.p(chars)

    @JvmStatic
    fun p0(string: String, sequence: CharSequence): String = StringsKt__StringsKt.p0(string, sequence)

    @JvmStatic
    fun q(chars: CharArray, start: Int, end: Int): String = StringsKt__StringsJVMKt.q(chars, start, end)

    @JvmStatic
    fun q0(string: String, sequence: CharSequence): String = StringsKt__StringsKt.q0(string, sequence)

    /**
     * encodeToByteArray encodes the string as UTF-8 into a new byte array.
     */
    @JvmStatic
    fun r(string: String): ByteArray = StringsKt__StringsJVMKt.encodeToByteArray(string)

    @JvmStatic
    fun s(string: String, other: String, flag: Boolean): Boolean = StringsKt__StringsJVMKt.s(string, other, flag)

    /**
     * Takes the delimiters as an Array<String> plus a count and, like v0 with its CharArray,
     * returns an untyped List<*> that callers must cast.
     */
    @JvmStatic
    fun `split$default`(
      sequence: CharSequence,
      delimiters: Array<String>,
      flag: Boolean,
      count: Int,
      mask: Int,
      marker: Any?
    ): List<*> = StringsKt__StringsKt.`split$default`(sequence, delimiters, flag, count, mask, marker)

    @JvmStatic
    fun t(string: String, other: String, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsJVMKt.t(string, other, flag, mask, marker)

    @JvmStatic
    fun toIntOrNull(string: String): Int? = StringsKt__StringNumberConversionsKt.toIntOrNull(string)

    @JvmStatic
    fun u(string: String, other: String, flag: Boolean): Boolean = StringsKt__StringsJVMKt.u(string, other, flag)

    @JvmStatic
    fun v(string: String, other: String, flag: Boolean, mask: Int, marker: Any?): Boolean =
        StringsKt__StringsJVMKt.v(string, other, flag, mask, marker)

    @JvmStatic
    fun v0(
      sequence: CharSequence,
      chars: CharArray,
      flag: Boolean,
      count: Int,
      mask: Int,
      marker: Any?
    ): List<*> = StringsKt__StringsKt.v0(sequence, chars, flag, count, mask, marker)

    /**
     * The returned comparator is typed Comparator<*>, so callers cast it before using it to sort
     * strings.
     */
    @JvmStatic
    fun w(companion: String.Companion): Comparator<*> =
        StringsKt__StringsJVMKt.getCASE_INSENSITIVE_ORDER(companion)

    /**
     * Two offsets and one shared length go to regionMatches, for example start 2, otherStart 0 and
     * length 3 compare chars 2..4 of string with chars 0..2 of other, with flag forwarded last.
     */
    @JvmStatic
    fun x(
      string: String,
      start: Int,
      other: String,
      otherStart: Int,
      length: Int,
      flag: Boolean
    ): Boolean = StringsKt__StringsJVMKt.regionMatches(string, start, other, otherStart, length, flag)

    /**
     * repeat joins the sequence count times, for example "ab" with count 3 gives "ababab".
     */
    @JvmStatic
    fun y(sequence: CharSequence, count: Int): String = StringsKt__StringsJVMKt.repeat(sequence, count)
  }
}
