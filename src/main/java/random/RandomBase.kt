/*
 * Defines an abstract generator with two nextInt methods. Its companion, Default, is itself a
 * RandomBase and forwards both calls to one instance created when the companion is initialized.
 */
package random

import java.io.Serializable

/**
 * Base random number generator; the [Default] companion delegates to a platform-provided instance.
 */
public abstract class RandomBase {

    public abstract fun nextInt(): Int

    public abstract fun nextInt(until: Int): Int

    public companion object Default : RandomBase(), Serializable {
        /**
         * The instance is created once, from the platform holder, and reused for every call made
         * through Default.
         */
        private val defaultRandom: RandomBase = platform.PlatformRandomHolder.instance.create()

        internal fun default(): RandomBase = defaultRandom

        override fun nextInt(until: Int): Int {
            return default().nextInt(until)
        }

        override fun nextInt(): Int {
            return default().nextInt()
        }
    }
}
