/*
 * Converts UInt to and from a signed Int carrier and a four-byte buffer slot.
 */
package uniffi.tahta

import java.nio.ByteBuffer

object FfiConverterUInt : FfiConverter<UInt, Int> {
    /**
     * Bits are reinterpreted: Int -1 lifts to 4294967295.
     */
    override fun lift(value: Int): UInt = value.toUInt()
    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())

    override fun lower(value: UInt): Int = value.toInt()
    override fun allocationSize(value: UInt) = 4
    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(lower(value))
    }
}
