/*
 * Holds one java.util.Random per thread.
 */
package random

import java.util.Random

class PerEvtaVia : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
