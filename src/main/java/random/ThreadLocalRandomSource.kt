/*
 * Exposes a RandomSource whose platform Random comes from a PerThreadRandom holder and is fetched
 * again on every read.
 */
package random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    private val perThread = PerThreadRandom()
    override val platformRandom: Random get() = perThread.get()
}
