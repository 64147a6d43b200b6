/*
 * Serializes TransformFfi as three doubles, x, y and scale, in that order in read, write and
 * allocationSize alike.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeTransformFFI: FfiConverterRustBuffer<TransformFfi> {
  override fun read(buf: ByteBuffer): TransformFfi {
        // Reading depends only on order, so a buffer written with x and y swapped would produce an
        // exchanged transform and no error.
        return TransformFfi(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: TransformFfi) = (
            FfiConverterDouble.allocationSize(value.x) +
            FfiConverterDouble.allocationSize(value.y) +
            FfiConverterDouble.allocationSize(value.scale)
    )

    override fun write(value: TransformFfi, buf: ByteBuffer) {
            FfiConverterDouble.write(value.x, buf)
            FfiConverterDouble.write(value.y, buf)
            FfiConverterDouble.write(value.scale, buf)
    }
}
