/*
 * An unsigned integer of the platform's size_t width, for the future continuation tokens.
 */
package uniffi.tahta

import com.sun.jna.IntegerType
import com.sun.jna.Native

class USize(value: Long = 0) : IntegerType(Native.SIZE_T_SIZE, value, true) {
    override fun toByte() = toInt().toByte()

    override fun toShort() = toInt().toShort()
}
