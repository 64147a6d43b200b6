/*
 * Serializes TahtaConfigFfi field by field: a version string, a platform value, three feature
 * flags, an unsigned undo limit, a default stroke width and a pressure flag. read, write and
 * allocationSize all walk the fields in this same order.
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypeTahtaConfigFFI: FfiConverterRustBuffer<TahtaConfigFfi> {
  override fun read(buf: ByteBuffer): TahtaConfigFfi {
        // The three booleans read here land in multiPageEnabled, recordingEnabled and
        // quizModuleEnabled only by position. Moving one converter call without the others would
        // swap the flags without raising any error.
        return TahtaConfigFfi(
            FfiConverterString.read(buf),
            FfiConverterTypePlatformType.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The string converter's share of this sum can vary with the version text, so the total
     * depends on the value passed in.
     */
    override fun allocationSize(value: TahtaConfigFfi) = (
            FfiConverterString.allocationSize(value.version) +
            FfiConverterTypePlatformType.allocationSize(value.platform) +
            FfiConverterBoolean.allocationSize(value.multiPageEnabled) +
            FfiConverterBoolean.allocationSize(value.recordingEnabled) +
            FfiConverterBoolean.allocationSize(value.quizModuleEnabled) +
            FfiConverterUInt.allocationSize(value.maxUndoHistory) +
            FfiConverterDouble.allocationSize(value.defaultStrokeWidth) +
            FfiConverterBoolean.allocationSize(value.pressureEnabled)
    )

    override fun write(value: TahtaConfigFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.version, buf)
            FfiConverterTypePlatformType.write(value.platform, buf)
            FfiConverterBoolean.write(value.multiPageEnabled, buf)
            FfiConverterBoolean.write(value.recordingEnabled, buf)
            FfiConverterBoolean.write(value.quizModuleEnabled, buf)
            FfiConverterUInt.write(value.maxUndoHistory, buf)
            FfiConverterDouble.write(value.defaultStrokeWidth, buf)
            FfiConverterBoolean.write(value.pressureEnabled, buf)
    }
}
