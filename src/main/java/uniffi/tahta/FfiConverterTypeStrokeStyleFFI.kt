/*
 * Converts StrokeStyleFfi to and from a byte buffer as color, base width and opacity, each handled
 * by its own converter in that order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeStrokeStyleFFI: FfiConverterRustBuffer<StrokeStyleFfi> {
  override fun read(buf: ByteBuffer): StrokeStyleFfi {
        return StrokeStyleFfi(
            FfiConverterTypeColorFFI.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    /**
     * This must stay in step with write: the size is the sum of the same three fields that write
     * emits.
     */
    override fun allocationSize(value: StrokeStyleFfi) = (
            FfiConverterTypeColorFFI.allocationSize(value.color) +
            FfiConverterDouble.allocationSize(value.baseWidth) +
            FfiConverterDouble.allocationSize(value.opacity)
    )

    override fun write(value: StrokeStyleFfi, buf: ByteBuffer) {
            FfiConverterTypeColorFFI.write(value.color, buf)
            FfiConverterDouble.write(value.baseWidth, buf)
            FfiConverterDouble.write(value.opacity, buf)
    }
}
