/*
 * Encodes DetectionResultFfi as the choice string, then the confidence Double, then the
 * detectionMethod string, and decodes it back in exactly that order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeDetectionResultFFI: FfiConverterRustBuffer<DetectionResultFfi> {
    override fun read(buf: ByteBuffer): DetectionResultFfi {
        // Both strings use the same converter, so swapping their order here or in write would not
        // fail. It would silently exchange choice and detectionMethod.
        return DetectionResultFfi(
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of the three field sizes, worked out for each value.
     */
    override fun allocationSize(value: DetectionResultFfi) = (
            FfiConverterString.allocationSize(value.choice) +
            FfiConverterDouble.allocationSize(value.confidence) +
            FfiConverterString.allocationSize(value.detectionMethod)
    )

    override fun write(value: DetectionResultFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.choice, buf)
            FfiConverterDouble.write(value.confidence, buf)
            FfiConverterString.write(value.detectionMethod, buf)
    }
}
