/*
 * Describes a step-1 Int range and gives it equality, hashing and text that treat every empty
 * range as the same value.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    /**
     * Any two empty ranges are equal whatever their bounds, so 1..0 equals 5..2. Non-empty ranges
     * are equal only when both ends match.
     */
    public override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    public override fun hashCode(): Int {
        // Returning a fixed -1 for empty ranges keeps hashing consistent with equals. For example,
        // 2..5 hashes to 31*2+5 = 67.
        return if (isEmpty()) -1 else 31 * first + last
    }

    public override fun isEmpty(): Boolean = first > last

    public override fun toString(): String = "$first..$last"

    /**
     * The end value of the range.
     */
    public fun endValue(): Int {
        return last
    }

    /**
     * The start value of the range.
     */
    public fun startValue(): Int {
        return first
    }

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
