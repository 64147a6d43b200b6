/*
 * Serializes EnhancedDetectionResultFfi by chaining six field converters: an enum tag for
 * resultType, an optional choice string, a Double confidence, a nested StrokeAnalysisFFI record,
 * and two optional Doubles for coveragePercent and lineAngle. Nested and optional fields are
 * handed whole to their own converters, so this object never looks at their inner layout.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeEnhancedDetectionResultFFI: FfiConverterRustBuffer<EnhancedDetectionResultFfi> {
    override fun read(buf: ByteBuffer): EnhancedDetectionResultFfi {
        // Decoding consumes bytes one after another, so this order must match write. A misplaced
        // read would throw off every later field, not just one.
        return EnhancedDetectionResultFfi(
            FfiConverterTypeDetectionResultTypeFFI.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterTypeStrokeAnalysisFFI.read(buf),
            FfiConverterOptionalDouble.read(buf),
            FfiConverterOptionalDouble.read(buf),
        )
    }

    /**
     * The size varies with the choice text, with whether each optional is present, and with the
     * nested record. It is summed again for every value.
     */
    override fun allocationSize(value: EnhancedDetectionResultFfi) = (
            FfiConverterTypeDetectionResultTypeFFI.allocationSize(value.resultType) +
            FfiConverterOptionalString.allocationSize(value.choice) +
            FfiConverterDouble.allocationSize(value.confidence) +
            FfiConverterTypeStrokeAnalysisFFI.allocationSize(value.strokeAnalysis) +
            FfiConverterOptionalDouble.allocationSize(value.coveragePercent) +
            FfiConverterOptionalDouble.allocationSize(value.lineAngle)
    )

    override fun write(value: EnhancedDetectionResultFfi, buf: ByteBuffer) {
            FfiConverterTypeDetectionResultTypeFFI.write(value.resultType, buf)
            FfiConverterOptionalString.write(value.choice, buf)
            FfiConverterDouble.write(value.confidence, buf)
            // strokeAnalysis is written inline between confidence and coveragePercent, so its
            // whole encoding must come before the optional values.
            FfiConverterTypeStrokeAnalysisFFI.write(value.strokeAnalysis, buf)
            FfiConverterOptionalDouble.write(value.coveragePercent, buf)
            FfiConverterOptionalDouble.write(value.lineAngle, buf)
    }
}
