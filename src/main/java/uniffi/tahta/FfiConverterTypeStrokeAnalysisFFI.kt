/*
 * Serializes StrokeAnalysisFfi records to and from a byte buffer by handing each field to its own
 * converter in one fixed order: stroke type, circularity, centerX, centerY, radius, then the
 * optional angle.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeStrokeAnalysisFFI: FfiConverterRustBuffer<StrokeAnalysisFfi> {
  override fun read(buf: ByteBuffer): StrokeAnalysisFfi {
        // Constructor arguments are positional, so this read order must match write exactly;
        // swapping two of the doubles would silently exchange their values rather than fail.
        return StrokeAnalysisFfi(
            FfiConverterTypeStrokeTypeFFI.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterOptionalDouble.read(buf),
        )
    }

    /**
     * The reported size is the sum of the same six fields that write emits.
     */
    override fun allocationSize(value: StrokeAnalysisFfi) = (
            FfiConverterTypeStrokeTypeFFI.allocationSize(value.strokeType) +
            FfiConverterDouble.allocationSize(value.circularity) +
            FfiConverterDouble.allocationSize(value.centerX) +
            FfiConverterDouble.allocationSize(value.centerY) +
            FfiConverterDouble.allocationSize(value.radius) +
            FfiConverterOptionalDouble.allocationSize(value.angle)
    )

    override fun write(value: StrokeAnalysisFfi, buf: ByteBuffer) {
            FfiConverterTypeStrokeTypeFFI.write(value.strokeType, buf)
            FfiConverterDouble.write(value.circularity, buf)
            FfiConverterDouble.write(value.centerX, buf)
            FfiConverterDouble.write(value.centerY, buf)
            FfiConverterDouble.write(value.radius, buf)
            FfiConverterOptionalDouble.write(value.angle, buf)
    }
}
