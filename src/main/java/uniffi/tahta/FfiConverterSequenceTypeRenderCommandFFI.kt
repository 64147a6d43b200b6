/*
 * Converts a list of RenderCommandFfi: a four-byte count followed by each item in order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Writes a four-byte count, then each command through FfiConverterTypeRenderCommandFFI in list
 * order, so a drawing order is kept through the round trip.
 */
public object FfiConverterSequenceTypeRenderCommandFFI : FfiConverterRustBuffer<List<RenderCommandFfi>> {
    override fun read(buf: ByteBuffer): List<RenderCommandFfi> {
        // The count tells read how many commands to take; zero yields an empty list.
        val len = buf.getInt()
        return List<RenderCommandFfi>(len) {
            FfiConverterTypeRenderCommandFFI.read(buf)
        }
    }

    override fun allocationSize(value: List<RenderCommandFfi>): Int {
        val sizeForLength = 4
        // Sums each command's own size, since commands of different kinds may differ in length.
        val sizeForItems = value.map { FfiConverterTypeRenderCommandFFI.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RenderCommandFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRenderCommandFFI.write(it, buf)
        }
    }
}
