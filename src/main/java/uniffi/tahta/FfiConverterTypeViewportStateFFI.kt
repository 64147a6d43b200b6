/*
 * Serializes ViewportStateFfi as nine doubles followed by an expand-direction enum. The doubles
 * cover the size, the offset, the scale and its bounds, and the virtual size. Every method walks
 * the fields in that same order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeViewportStateFFI: FfiConverterRustBuffer<ViewportStateFfi> {
  override fun read(buf: ByteBuffer): ViewportStateFfi {
        // The nine doubles cannot be told apart on the wire. The constructor's positional order is
        // the only thing tying each value to width, height, offsetX and the rest, so it must
        // mirror write exactly.
        return ViewportStateFfi(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterTypeExpandDirectionFFI.read(buf),
        )
    }

    /**
     * The size is the nine double sizes plus whatever the expand-direction converter reports. A
     * field added to write but not here would make the record larger than its reported size.
     */
    override fun allocationSize(value: ViewportStateFfi) = (
            FfiConverterDouble.allocationSize(value.width) +
            FfiConverterDouble.allocationSize(value.height) +
            FfiConverterDouble.allocationSize(value.offsetX) +
            FfiConverterDouble.allocationSize(value.offsetY) +
            FfiConverterDouble.allocationSize(value.scale) +
            FfiConverterDouble.allocationSize(value.minScale) +
            FfiConverterDouble.allocationSize(value.maxScale) +
            FfiConverterDouble.allocationSize(value.virtualWidth) +
            FfiConverterDouble.allocationSize(value.virtualHeight) +
            FfiConverterTypeExpandDirectionFFI.allocationSize(value.expandDirection)
    )

    override fun write(value: ViewportStateFfi, buf: ByteBuffer) {
            FfiConverterDouble.write(value.width, buf)
            FfiConverterDouble.write(value.height, buf)
            FfiConverterDouble.write(value.offsetX, buf)
            FfiConverterDouble.write(value.offsetY, buf)
            FfiConverterDouble.write(value.scale, buf)
            FfiConverterDouble.write(value.minScale, buf)
            FfiConverterDouble.write(value.maxScale, buf)
            FfiConverterDouble.write(value.virtualWidth, buf)
            FfiConverterDouble.write(value.virtualHeight, buf)
            FfiConverterTypeExpandDirectionFFI.write(value.expandDirection, buf)
    }
}
