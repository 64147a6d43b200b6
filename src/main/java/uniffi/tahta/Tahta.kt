/*
 * Bridges Kotlin callers to a native library through JNA. Each public function lowers its Kotlin
 * arguments with FfiConverter objects, calls the matching native symbol on _UniFFILib.INSTANCE
 * inside rustCall, and lifts the returned value back into a Kotlin type. rustCall creates a fresh
 * RustCallStatus for every call and hands it to the native function to fill in; checkCallStatus
 * then turns an error or panic status into an exception before any lifting happens. The loading
 * helpers choose the library name from a system property or a fixed default. Two check functions
 * compare the loaded library's contract version and per-function checksums with constants held
 * here and throw on any mismatch, while the use extension guarantees destroy() on a Disposable
 * once a block finishes.
 */
package uniffi.tahta

import com.sun.jna.Library
import com.sun.jna.Native

// Translates the status of a finished Rust call into a Kotlin exception, if any.
internal fun <E : Exception> checkCallStatus(errorHandler: CallStatusErrorHandler<E>, status: RustCallStatus) {
    // The status object has been filled in by the native side at this point, so this must run
    // after the native call, never before. On success nothing is thrown, and the raw return value
    // captured by rustCallWithError goes back to the caller for lifting.
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // An error status carries a serialized error in error_buf, and the handler passed in
        // decides which exception type of E it becomes. The throw happens before the caller's
        // lift, so the raw return value of a failed call is never converted into a Kotlin result.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // A panic may or may not come with a message. A buffer whose length is above zero is read
        // as a string through FfiConverterString. A zero-length buffer has nothing to read, so a
        // fixed message is used instead of trying to lift an empty buffer.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Any status that is none of success, error or panic still fails the call, so an
        // unexpected code can never let the raw return value through as if it were valid.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/**
 * Shared core of every native call. The callback must pass the supplied status into the native
 * function, or the status keeps its initial value and the outcome is judged on that alone. Because
 * U is the raw native return and lifting is left to the caller, a thrown exception here means the
 * caller's lift step never runs.
 */
internal inline fun <U, E : Exception> rustCallWithError(errorHandler: CallStatusErrorHandler<E>, callback: (RustCallStatus) -> U): U {
    // A new status per call keeps calls from sharing state, so two threads calling at once cannot
    // see each other's outcome.
    val status = RustCallStatus()
    // The value is stored before the check because the status is only meaningful once the native
    // call has returned.
    val returnValue = callback(status)
    // If this throws, returnValue is dropped and the next line is not reached.
    checkCallStatus(errorHandler, status)
    return returnValue
}

/**
 * Used by functions that declare no error type. The call still goes through checkCallStatus, so
 * panics and unknown codes raise InternalException, and an error status goes to
 * NullCallStatusErrorHandler.
 */
internal inline fun <U> rustCall(callback: (RustCallStatus) -> U): U {
    return rustCallWithError(NullCallStatusErrorHandler, callback)
}

/**
 * Sends a list of points, a map of named bounding boxes and a similarity threshold to the native
 * detector and returns an optional result. Arguments are lowered in the exact order of the native
 * signature. The threshold is passed through FfiConverterDouble with no range check on this side.
 * An empty points list or empty regions map is lowered and sent like any other input.
 */
fun `detectChoice`(`points`: List<PointFfi>, `regions`: Map<String, BoundingBoxFfi>, `similarityThreshold`: kotlin.Double): DetectionResultFfi? {
    // The optional converter turns the native reply into either a DetectionResultFfi or null. Null
    // is a normal outcome here rather than a failure, because failures arrive as exceptions from
    // rustCall before this lift runs.
    return FfiConverterOptionalTypeDetectionResultFFI.lift(
    rustCall { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_func_detect_choice(
        FfiConverterSequenceTypePointFFI.lower(`points`),FfiConverterMapStringTypeBoundingBoxFFI.lower(`regions`),FfiConverterDouble.lower(`similarityThreshold`),_status)
}
    )
}



/**
 * Takes the same three inputs as detectChoice, lowered the same way, but always yields a non-null
 * EnhancedDetectionResultFfi. Callers therefore handle a missing match through the result's
 * contents rather than through null.
 */
fun `detectEnhanced`(`points`: List<PointFfi>, `regions`: Map<String, BoundingBoxFfi>, `similarityThreshold`: kotlin.Double): EnhancedDetectionResultFfi {
    // The lift runs only after rustCall has returned without throwing, so a panic in the native
    // detector never produces a partially lifted result.
    return FfiConverterTypeEnhancedDetectionResultFFI.lift(
    rustCall { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_func_detect_enhanced(
        FfiConverterSequenceTypePointFFI.lower(`points`),FfiConverterMapStringTypeBoundingBoxFFI.lower(`regions`),FfiConverterDouble.lower(`similarityThreshold`),_status)
}
    )
}



/**
 * Lowers the PlatformType enum, asks the native side for that platform's configuration, and lifts
 * the returned TahtaConfigFfi. Any native failure surfaces as an exception from rustCall instead
 * of a default config.
 */
fun `loadPlatformConfig`(`platform`: PlatformType): TahtaConfigFfi {
    return FfiConverterTypeTahtaConfigFFI.lift(
    rustCall { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_func_load_platform_config(
        FfiConverterTypePlatformType.lower(`platform`),_status)
}
    )
}



@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The property key is built from the component name. For example, a componentName of
    // tahta_bindings gives uniffi.component.tahta_bindings.libraryOverride, which can be set with
    // -D on the JVM command line to load a differently named library.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    // With no override set, the fixed base name is used. JNA maps this base name to the platform's
    // file name, such as libuniffi_tahta.so on Linux or Android, and throws if no such library can
    // be found.
    return libOverride ?: "uniffi_tahta"
}

/**
 * reified lets Lib::class.java be taken inside the inline body, so Native.load can bind each
 * method of the Library interface to the native symbol of the same name.
 */
private inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}
/**
 * Refuses to work with a library built against a different FFI contract, because argument and
 * status layouts could differ and calls would misread memory.
 */
internal fun uniffiCheckContractApiVersion(lib: _UniFFILib) {
    
    // The comparison is exact equality, so a library reporting a higher or a lower contract
    // version fails the same way.
    val bindings_contract_version = 24
    // This is itself a native call, so the library must already be loaded and must export this
    // symbol, or JNA fails before the comparison is reached.
    val scaffolding_contract_version = lib.ffi_tahta_bindings_uniffi_contract_version()
    if (bindings_contract_version != scaffolding_contract_version) {
        // RuntimeException is thrown rather than InternalException, so callers catching only
        // call-level failures will not catch a version mismatch.
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Compares a checksum reported by each exported function, method and constructor with the value
 * expected here. A library whose signatures have changed fails here instead of misbehaving on
 * first use. Checks run in order and stop at the first mismatch, so later entries are not reached
 * once one fails.
 */
internal fun uniffiCheckApiChecksums(lib: _UniFFILib) {
    // The native side returns a Short while the constants are written as Int, so toShort() is
    // required for the comparison. Values above 32767 wrap to negative: 60702.toShort() equals
    // 60702 − 65536 = −4834, which is what a matching library returns.
    if (lib.uniffi_tahta_bindings_checksum_func_detect_choice() != 60702.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_func_detect_enhanced() != 40772.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_func_load_platform_config() != 46374.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The QuizEngineWrapper method checks start here. Each entry covers one method, so adding or
    // changing a method means a new expected value here as well as a new library symbol.
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_can_go_next() != 31280.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_can_go_prev() != 51703.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_clear_answer() != 7480.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_eliminate_choice() != 54493.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_export_enhanced_submission_json() != 23151.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_export_submission_json() != 58398.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_flag_question() != 59606.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_answer_history() != 21815.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_current_question_index() != 15578.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_elapsed_time_ms() != 20791.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_eliminated_choices() != 64566.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_enhanced_question_state() != 49489.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_question_sessions() != 16747.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_question_time_spent() != 60011.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_remaining_time_ms() != 20839.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_selected_answer() != 59158.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_state() != 16074.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_total_questions() != 31393.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_go_to_question() != 31062.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_question_flagged() != 27161.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_submitted() != 8157.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_time_up() != 26026.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_load_question() != 17491.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_load_questions_batch() != 21833.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_next_question() != 40512.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_pause_timer() != 9470.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_prev_question() != 33179.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_process_stroke_enhanced() != 62915.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_process_stroke_for_detection() != 9515.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_resume_timer() != 39455.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_select_answer() != 10659.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_set_current_question() != 34877.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_start_timer() != 58996.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_quizenginewrapper_submit() != 33688.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // TahtaEngineWrapper method checks. Methods with the same name on different wrappers, such as
    // undo or zoom, have separate symbols and separate expected values, so each is checked on its
    // own.
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_add_page() != 26292.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_can_redo() != 45952.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_can_undo() != 36035.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_clear() != 1028.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_current_page_index() != 56475.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_deserialize() != 62168.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_enable_multi_page() != 15688.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_expand_down() != 2767.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_expand_right() != 9067.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_color() != 29715.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_tool() != 7296.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_width() != 9939.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_expand_direction() != 51939.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_render_commands() != 56302.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_transform() != 10682.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_viewport_state() != 20388.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_virtual_height() != 64365.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_virtual_width() != 60734.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_go_to_page() != 25678.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_is_drawing() != 40010.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_needs_render() != 51371.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_next_page() != 33164.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_page_count() != 52746.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pan() != 2547.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_down() != 45476.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_move() != 27301.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_up() != 11079.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_prev_page() != 54055.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_redo() != 59970.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_reset_view() != 3145.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_resize() != 30693.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_serialize() != 40672.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_color() != 47034.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_expand_direction() != 7464.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_needs_render() != 35213.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_opacity() != 61791.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_stabilization() != 12788.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_tool() != 56332.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_velocity_thinning() != 56606.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_virtual_size() != 62722.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_width() != 7670.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_stroke_count() != 42413.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_undo() != 41794.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom() != 6266.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom_in() != 60904.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom_out() != 37921.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // TahtaRendererWrapper method checks. This includes surface attach and detach and
    // render_frame, which have no counterpart in the engine wrapper.
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_attach_surface() != 44533.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_can_redo() != 21470.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_can_undo() != 48141.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_clear() != 52335.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_deserialize() != 58521.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_detach_surface() != 34210.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_expand_down() != 61824.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_expand_right() != 35017.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_expand_direction() != 46355.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_viewport_state() != 7546.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_virtual_height() != 21779.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_virtual_width() != 64798.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_is_attached() != 46918.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_is_drawing() != 37843.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_needs_render() != 25722.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pan() != 48193.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_down() != 42938.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_move() != 30181.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_up() != 57536.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_redo() != 28382.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_render_frame() != 44621.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_reset_view() != 14334.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_resize() != 52472.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_serialize() != 60471.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_clear_color() != 34199.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_color() != 19461.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_expand_direction() != 39606.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_needs_render() != 47235.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_opacity() != 26886.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_tool() != 63551.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_virtual_size() != 9483.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_width() != 42673.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_stroke_count() != 60399.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_undo() != 1303.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_zoom() != 49203.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Constructors are checked too, so a library whose object construction has changed is rejected
    // along with the changed methods.
    if (lib.uniffi_tahta_bindings_checksum_constructor_quizenginewrapper_new() != 40896.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_tahta_bindings_checksum_constructor_tahtaenginewrapper_new() != 14679.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Last check in the sequence. Returning normally from this function means every listed symbol
    // exists and matches.
    if (lib.uniffi_tahta_bindings_checksum_constructor_tahtarendererwrapper_new() != 18005.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}


/**
 * The bound T : Disposable? allows a nullable receiver. The block always receives the receiver
 * unchanged, null included, and its result is returned as is.
 */
inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        // Whatever the block returns becomes the result, and if it throws, the finally clause
        // still runs before the exception propagates.
        block(this)
    } finally {
        // A null receiver has nothing to release, so destroy is skipped and the block's outcome
        // passes through untouched.
        if (this != null) {
            try {
                // Any Throwable from destroy is caught and dropped. An exception from the block is
                // therefore never replaced by a cleanup failure, and a successful result is still
                // returned even if cleanup fails.
                destroy()
            } catch (e: Throwable) {
                // swallow
            }
        }
    }
