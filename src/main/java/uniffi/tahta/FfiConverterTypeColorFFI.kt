/*
 * Converts ColorFfi to and from a ByteBuffer as three unsigned bytes r, g and b followed by a
 * Double a. read, allocationSize and write must all walk the fields in the same order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeColorFFI: FfiConverterRustBuffer<ColorFfi> {
    override fun read(buf: ByteBuffer): ColorFfi {
        // The constructor arguments are positional, so each read fills the slot that matches the
        // field write emits at the same position.
        return ColorFfi(
            FfiConverterUByte.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: ColorFfi) = (
            FfiConverterUByte.allocationSize(value.r) +
            FfiConverterUByte.allocationSize(value.g) +
            FfiConverterUByte.allocationSize(value.b) +
            FfiConverterDouble.allocationSize(value.a)
    )

    /**
     * The other side of the boundary decodes in this same r, g, b, a order.
     */
    override fun write(value: ColorFfi, buf: ByteBuffer) {
        FfiConverterUByte.write(value.r, buf)
        FfiConverterUByte.write(value.g, buf)
        FfiConverterUByte.write(value.b, buf)
        FfiConverterDouble.write(value.a, buf)
    }
}
