/*
 * Converts UByte to and from a signed Byte carrier and a one-byte buffer slot.
 */
package uniffi.tahta

import java.nio.ByteBuffer

object FfiConverterUByte : FfiConverter<UByte, Byte> {
    /**
     * Bits are reinterpreted, not range-checked: Byte -1 lifts to 255.
     */
    override fun lift(value: Byte): UByte = value.toUByte()
    override fun read(buf: ByteBuffer): UByte = lift(buf.get())

    override fun lower(value: UByte): Byte = value.toByte()
    override fun allocationSize(value: UByte) = 1
    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(value.toByte())
    }
}
