/*
 * Exposes a RandomSource backed by ThreadLocalRandom.current(). Because it is read on each access,
 * every calling thread gets its own generator.
 */
package evtavia

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class CurrentThreadLocalRandomSource : RandomSource() {
    override val platformRandom: Random
        get() = ThreadLocalRandom.current()
}
