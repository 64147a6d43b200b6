/*
 * Unit tests for the helper classes. They check that the random sources keep bounded draws in
 * range, that IntRange equality and hashing treat every empty range alike, and that cast returns
 * its argument or throws.
 */
package helpers

import evtavia.CurrentThreadLocalRandomSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import random.RandomBase
import random.ThreadLocalRandomSource
import ranges.IntRange
import reflection.cast

class HelpersTest {
    @Test
    fun randomDrawsStayBelowUntil() {
        for (source in listOf(RandomBase.Default, CurrentThreadLocalRandomSource(), ThreadLocalRandomSource())) {
            // Each of 200 draws with bound 7 must land in 0 to 6. The unbounded call afterwards
            // only has to return.
            repeat(200) { assertTrue(source.nextInt(7) in 0..6) }
            source.nextInt()
        }
    }

    @Test
    fun emptyRangesAreEqualAndHashAlike() {
        // Any range whose start lies above its end is empty, and empty ranges are equal and hash
        // alike whatever their bounds.
        assertEquals(IntRange(1, 0), IntRange(5, 2))
        assertEquals(IntRange(1, 0).hashCode(), IntRange(5, 2).hashCode())
        assertEquals(IntRange.EMPTY, IntRange(9, 3))
        assertTrue(IntRange.EMPTY.isEmpty())
        assertEquals(IntRange(2, 5), IntRange(2, 5))
        assertNotEquals(IntRange(2, 5), IntRange(2, 6))
        assertEquals(67, IntRange(2, 5).hashCode())
        assertEquals("2..5", IntRange(2, 5).toString())
        assertEquals(2, IntRange(2, 5).startValue())
        assertEquals(5, IntRange(2, 5).endValue())
    }

    @Test
    fun castRefusesAWrongType() {
        val s: Any = "text"
        assertSame(s, String::class.cast(s))
        assertThrows(ClassCastException::class.java) { Int::class.cast(s) }
        // A null argument throws ClassCastException as well.
        assertThrows(ClassCastException::class.java) { String::class.cast(null) }
    }
}
