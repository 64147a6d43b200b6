/*
 * Serializes PointFfi as four Doubles in the order x, y, pressure, timestamp, and restores them in
 * that order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypePointFFI: FfiConverterRustBuffer<PointFfi> {
    override fun read(buf: ByteBuffer): PointFfi {
        // All four slots are Doubles, so a reordering would not fail to decode. It would quietly
        // swap coordinates, pressure or timestamp.
        return PointFfi(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: PointFfi) = (
            FfiConverterDouble.allocationSize(value.x) +
            FfiConverterDouble.allocationSize(value.y) +
            FfiConverterDouble.allocationSize(value.pressure) +
            FfiConverterDouble.allocationSize(value.timestamp)
    )

    /**
     * This field order must match read and the decoder on the other side.
     */
    override fun write(value: PointFfi, buf: ByteBuffer) {
            FfiConverterDouble.write(value.x, buf)
            FfiConverterDouble.write(value.y, buf)
            FfiConverterDouble.write(value.pressure, buf)
            FfiConverterDouble.write(value.timestamp, buf)
    }
}
