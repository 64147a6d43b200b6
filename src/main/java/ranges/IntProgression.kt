/*
 * An arithmetic progression of Ints from first to last by step.
 */
package ranges

public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) {
    public val first: Int = start

    public val last: Int = endInclusive

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
