/*
 * Uses the same one-based Int tag for PlatformType: write puts ordinal + 1, and read subtracts one
 * before indexing values().
 */
package uniffi.tahta

import java.nio.ByteBuffer

public object FfiConverterTypePlatformType: FfiConverterRustBuffer<PlatformType> {
    override fun read(buf: ByteBuffer) = try {
        PlatformType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PlatformType) = 4

    override fun write(value: PlatformType, buf: ByteBuffer) {
        // The second constant, ordinal 1, is sent as 2.
        buf.putInt(value.ordinal + 1)
    }
}
