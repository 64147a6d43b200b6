/*
 * Chooses the generator behind RandomBase.Default: create() gives a thread-local source.
 */
package platform

import random.RandomBase
import random.ThreadLocalRandomSource

class PlatformRandomHolder {
    fun create(): RandomBase = ThreadLocalRandomSource()

    companion object {
        val instance = PlatformRandomHolder()
    }
}
