/*
 * Exposes a RandomSource whose platform Random comes from a PerEvtaVia holder and is fetched
 * again on every read.
 */
package random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    private val perThread = PerEvtaVia()
    override val platformRandom: Random get() = perThread.get()
}
