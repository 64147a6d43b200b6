/*
 * A converter whose FFI carrier is a whole RustBuffer, lifted and lowered through read and write.
 */
package uniffi.tahta

interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
