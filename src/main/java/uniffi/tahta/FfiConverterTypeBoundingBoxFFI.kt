/*
 * Converts BoundingBoxFfi as its four Doubles x1, y1, x2, y2 in that order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

/**
 * Reads and writes the four coordinates back to back through FfiConverterDouble, with no prefix,
 * so every box takes 4 × 8 = 32 bytes.
 */
public object FfiConverterTypeBoundingBoxFFI : FfiConverterRustBuffer<BoundingBoxFfi> {
    override fun read(buf: ByteBuffer): BoundingBoxFfi {
        // Kotlin evaluates these arguments from left to right, which lines up each read with the
        // write of the same field.
        return BoundingBoxFfi(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: BoundingBoxFfi) = (
            FfiConverterDouble.allocationSize(value.x1) +
            FfiConverterDouble.allocationSize(value.y1) +
            FfiConverterDouble.allocationSize(value.x2) +
            FfiConverterDouble.allocationSize(value.y2)
    )

    override fun write(value: BoundingBoxFfi, buf: ByteBuffer) {
        FfiConverterDouble.write(value.x1, buf)
        FfiConverterDouble.write(value.y1, buf)
        FfiConverterDouble.write(value.x2, buf)
        FfiConverterDouble.write(value.y2, buf)
    }
}
