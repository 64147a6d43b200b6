/*
 * A RandomBase that draws from a platform java.util.Random, which each subclass names.
 */
package random

import java.util.Random

abstract class RandomSource : RandomBase() {
    abstract val platformRandom: Random

    override fun nextInt(): Int = platformRandom.nextInt()

    override fun nextInt(until: Int): Int = platformRandom.nextInt(until)
}
