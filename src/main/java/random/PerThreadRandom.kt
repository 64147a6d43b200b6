/*
 * Holds one java.util.Random per thread.
 */
package random

import java.util.Random

class PerThreadRandom : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
