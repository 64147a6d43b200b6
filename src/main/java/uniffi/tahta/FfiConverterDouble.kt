/*
 * Passes Double through unchanged and as an eight-byte buffer slot.
 */
package uniffi.tahta

import java.nio.ByteBuffer

object FfiConverterDouble : FfiConverter<Double, Double> {
    override fun lift(value: Double): Double = value
    override fun read(buf: ByteBuffer): Double = buf.getDouble()

    override fun lower(value: Double): Double = value
    override fun allocationSize(value: Double) = 8
    override fun write(value: Double, buf: ByteBuffer) {
        buf.putDouble(value)
    }
}
