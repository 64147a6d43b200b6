/*
 * Declares the JNA binding to the native tahta library: every method here is looked up by its
 * exact name as an exported C function, and one lazily created instance is shared by all callers.
 * Creating that instance loads the library and runs the contract-version and checksum checks
 * before anyone receives it, so no entry point can be reached on a library that fails them. The
 * declarations fall into four groups: RustBuffer memory helpers, future entry points grouped by
 * return type, checksum getters read during loading, and the constructors, methods, free functions
 * and standalone functions for three native object kinds. Object methods take the Pointer returned
 * by that kind's constructor and must not be used after the matching free function has run. Every
 * call that takes a RustCallStatus reports failure through it rather than through the return
 * value. Booleans cross as Byte, and strings, JSON and other compound values cross inside
 * RustBuffer by value.
 */
package uniffi.tahta

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// JNA library interface
@Suppress("ktlint:standard:class-naming")
internal interface _UniFFILib : Library {
    /**
     * The companion owns the single shared handle to the native library, so the library is loaded
     * at most once per class loader however many wrappers use it.
     */
    companion object {
        /**
         * Kotlin's default lazy delegate is synchronized, so two threads racing on first access
         * still load and check the library once. If loading or a check throws, the exception
         * reaches the caller and nothing is cached, so the next access to INSTANCE runs the whole
         * initializer again.
         */
        internal val INSTANCE: _UniFFILib by lazy {
            // JNA builds a proxy for this interface and binds each method to a native symbol with
            // the same name when that method is first called, not here. A misspelled declaration
            // therefore loads without complaint and only fails with UnsatisfiedLinkError on its
            // first call.
            val lib = Native.load(findLibraryName("tahta"), _UniFFILib::class.java)
            // Verify contract version and checksums
            uniffiCheckContractApiVersion(lib)
            // This runs after the contract-version check, so a library built against an
            // incompatible contract is rejected before any of its checksum getters are invoked. If
            // either check throws, lib is never returned and INSTANCE stays uninitialized.
            uniffiCheckApiChecksums(lib)
            // Only a library that passed both checks becomes the value of INSTANCE.
            lib
        }
    }

    /**
     * Asks the native side for a new buffer of size bytes. Because size is an Int, a single
     * request is capped at Int.MAX_VALUE. The caller owns the returned buffer and must eventually
     * release it through ffi_tahta_bindings_rustbuffer_free, unless it is passed into a call that
     * consumes it.
     */
    fun ffi_tahta_bindings_rustbuffer_alloc(
        size: Int,
        uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Turns a ForeignBytes view of caller memory into a RustBuffer the native side can hold. The
     * ForeignBytes is passed by value, so its fields are read at call time.
     */
    fun ffi_tahta_bindings_rustbuffer_from_bytes(
        bytes: ForeignBytes.ByValue,
        uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Releases a buffer obtained from this library. Call it once per buffer, and never on a buffer
     * that has already been handed into another call taking a RustBuffer.ByValue.
     */
    fun ffi_tahta_bindings_rustbuffer_free(
        buf: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus
    ): Unit

    /**
     * Grows buf by at least additional bytes and returns a buffer. From then on use the returned
     * value and treat the argument as consumed, because its storage may have been replaced.
     */
    fun ffi_tahta_bindings_rustbuffer_reserve(
        buf: RustBuffer.ByValue,
        additional: Int,
        uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue

    /**
     * Registers the single continuation callback shared by every future handle in this library. It
     * must be set before any poll call below, because the poll functions only pass back a USize
     * token and depend on this callback to report it.
     */
    fun ffi_tahta_bindings_rust_future_continuation_callback_set(
        callback: UniFffiRustFutureContinuationCallbackType
    ): Unit

    /**
     * Each future return type has four entry points: poll, cancel, free and complete. Poll passes
     * the handle and a USize token that the registered continuation callback later receives.
     * Complete reads the result and fills the status. Free releases the handle and must run
     * exactly once, after completion or cancellation.
     */
    fun ffi_tahta_bindings_rust_future_poll_u8(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    /**
     * Cancelling does not release the handle; the matching free call is still needed afterwards.
     */
    fun ffi_tahta_bindings_rust_future_cancel_u8(
        handle: Pointer
    ): Unit
    
    /**
     * Once freed, the handle must not be polled, completed or cancelled again.
     */
    fun ffi_tahta_bindings_rust_future_free_u8(
        handle: Pointer
    ): Unit
    
    /**
     * Kotlin has no unsigned byte at this boundary, so an unsigned 8-bit result arrives as a
     * signed Byte: 200 comes back as -56, and toUByte() or and 0xFF recovers 200.
     */
    fun ffi_tahta_bindings_rust_future_complete_u8(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Byte
    /**
     * This is the same poll, cancel, free and complete sequence as above, for signed 8-bit
     * results.
     */
    fun ffi_tahta_bindings_rust_future_poll_i8(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_i8(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_i8(
        handle: Pointer
    ): Unit
    
    /**
     * A signed 8-bit result fits Kotlin's Byte directly, so no conversion is needed, unlike the u8
     * variant.
     */
    fun ffi_tahta_bindings_rust_future_complete_i8(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Byte
    /**
     * This is the poll step for futures that yield unsigned 16-bit values.
     */
    fun ffi_tahta_bindings_rust_future_poll_u16(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_u16(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_u16(
        handle: Pointer
    ): Unit
    
    /**
     * Unsigned 16-bit values arrive in a signed Short: 40000 comes back as -25536 (40000 - 65536),
     * and toUShort() restores it.
     */
    fun ffi_tahta_bindings_rust_future_complete_u16(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Short
    fun ffi_tahta_bindings_rust_future_poll_i16(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_i16(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_i16(
        handle: Pointer
    ): Unit
    
    /**
     * A signed 16-bit result maps directly onto Short.
     */
    fun ffi_tahta_bindings_rust_future_complete_i16(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Short
    /**
     * This is the poll step for futures that yield unsigned 32-bit values.
     */
    fun ffi_tahta_bindings_rust_future_poll_u32(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_u32(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_u32(
        handle: Pointer
    ): Unit
    
    /**
     * Unsigned 32-bit values arrive in a signed Int: 3000000000 comes back as -1294967296
     * (3000000000 - 4294967296), and toUInt() restores it.
     */
    fun ffi_tahta_bindings_rust_future_complete_u32(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Int
    fun ffi_tahta_bindings_rust_future_poll_i32(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_i32(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_i32(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_complete_i32(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Int
    /**
     * This is the poll step for futures that yield unsigned 64-bit values.
     */
    fun ffi_tahta_bindings_rust_future_poll_u64(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_u64(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_u64(
        handle: Pointer
    ): Unit
    
    /**
     * Unsigned 64-bit values share Long's bits, so anything at or above 2^63 reads as negative
     * until converted with toULong().
     */
    fun ffi_tahta_bindings_rust_future_complete_u64(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Long
    fun ffi_tahta_bindings_rust_future_poll_i64(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_i64(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_i64(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_complete_i64(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Long
    fun ffi_tahta_bindings_rust_future_poll_f32(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_f32(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_f32(
        handle: Pointer
    ): Unit
    
    /**
     * Floating-point results need no sign conversion; Float and Double carry the native 32- and
     * 64-bit values as they are.
     */
    fun ffi_tahta_bindings_rust_future_complete_f32(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Float
    fun ffi_tahta_bindings_rust_future_poll_f64(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_f64(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_f64(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_complete_f64(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Double
    fun ffi_tahta_bindings_rust_future_poll_pointer(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_pointer(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_pointer(
        handle: Pointer
    ): Unit
    
    /**
     * The returned Pointer is a native handle, and the caller becomes responsible for releasing it
     * through whatever free function belongs to its kind.
     */
    fun ffi_tahta_bindings_rust_future_complete_pointer(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Pointer
    fun ffi_tahta_bindings_rust_future_poll_rust_buffer(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_rust_buffer(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_rust_buffer(
        handle: Pointer
    ): Unit
    
    /**
     * The caller owns the RustBuffer returned here and must release it, or pass it on, exactly
     * like one from rustbuffer_alloc.
     */
    fun ffi_tahta_bindings_rust_future_complete_rust_buffer(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): RustBuffer.ByValue
    fun ffi_tahta_bindings_rust_future_poll_void(
        handle: Pointer,
        uniffi_callback: USize
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_cancel_void(
        handle: Pointer
    ): Unit
    
    fun ffi_tahta_bindings_rust_future_free_void(
        handle: Pointer
    ): Unit
    
    /**
     * A void future reports only through uniffi_out_err, so the status must be checked even though
     * nothing is returned.
     */
    fun ffi_tahta_bindings_rust_future_complete_void(
        handle: Pointer,
        uniffi_out_err: RustCallStatus
    ): Unit
    

    /**
     * Returns the contract number that uniffiCheckContractApiVersion reads during the lazy load,
     * before any checksum is looked at.
     */
    fun ffi_tahta_bindings_uniffi_contract_version(
    ): Int

    /**
     * Each checksum getter takes no arguments and returns a Short tied to one exported function.
     * They are called through the freshly loaded lib during the lazy initializer. Adding or
     * renaming an exported function means adding or renaming its getter here as well.
     */
    fun uniffi_tahta_bindings_checksum_func_detect_choice(
    ): Short

    fun uniffi_tahta_bindings_checksum_func_detect_enhanced(
    ): Short

    fun uniffi_tahta_bindings_checksum_func_load_platform_config(
    ): Short

    /**
     * Getters from here down to the constructors belong to the quiz engine object's methods.
     */
    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_can_go_next(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_can_go_prev(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_clear_answer(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_eliminate_choice(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_export_enhanced_submission_json(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_export_submission_json(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_flag_question(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_answer_history(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_current_question_index(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_elapsed_time_ms(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_eliminated_choices(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_enhanced_question_state(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_question_sessions(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_question_time_spent(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_remaining_time_ms(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_selected_answer(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_state(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_total_questions(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_go_to_question(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_question_flagged(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_submitted(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_time_up(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_load_question(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_load_questions_batch(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_next_question(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_pause_timer(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_prev_question(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_process_stroke_enhanced(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_process_stroke_for_detection(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_resume_timer(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_select_answer(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_set_current_question(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_start_timer(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_quizenginewrapper_submit(
    ): Short

    /**
     * Getters from here cover the drawing engine object, including set_stabilization and
     * set_velocity_thinning, which the renderer group below has no counterpart for.
     */
    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_add_page(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_can_redo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_can_undo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_clear(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_current_page_index(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_deserialize(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_enable_multi_page(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_expand_down(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_expand_right(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_color(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_tool(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_width(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_expand_direction(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_render_commands(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_transform(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_viewport_state(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_virtual_height(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_virtual_width(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_go_to_page(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_is_drawing(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_needs_render(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_next_page(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_page_count(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pan(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_down(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_move(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_up(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_prev_page(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_redo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_reset_view(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_resize(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_serialize(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_color(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_expand_direction(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_needs_render(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_opacity(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_stabilization(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_tool(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_velocity_thinning(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_virtual_size(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_width(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_stroke_count(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_undo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom_in(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom_out(
    ): Short

    /**
     * Getters from here cover the renderer object, which adds attach_surface, detach_surface,
     * is_attached, render_frame and set_clear_color.
     */
    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_attach_surface(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_can_redo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_can_undo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_clear(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_deserialize(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_detach_surface(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_expand_down(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_expand_right(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_expand_direction(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_viewport_state(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_virtual_height(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_virtual_width(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_is_attached(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_is_drawing(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_needs_render(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pan(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_down(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_move(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_up(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_redo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_render_frame(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_reset_view(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_resize(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_serialize(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_clear_color(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_color(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_expand_direction(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_needs_render(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_opacity(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_tool(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_virtual_size(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_width(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_stroke_count(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_undo(
    ): Short

    fun uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_zoom(
    ): Short

    /**
     * Constructors have their own checksum getters, separate from the method getters.
     */
    fun uniffi_tahta_bindings_checksum_constructor_quizenginewrapper_new(
    ): Short

    fun uniffi_tahta_bindings_checksum_constructor_tahtaenginewrapper_new(
    ): Short

    fun uniffi_tahta_bindings_checksum_constructor_tahtarendererwrapper_new(
    ): Short

    /**
     * Releases the quiz engine behind ptr. After this returns, ptr is dangling and every quiz
     * method below must not be given it again.
     */
    fun uniffi_tahta_bindings_fn_free_quizenginewrapper(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Builds a quiz engine from two JSON texts and returns the native handle the caller owns. If
     * uniffi_out_err reports an error, the returned Pointer must not be used as a handle.
     */
    fun uniffi_tahta_bindings_fn_constructor_quizenginewrapper_new(
        `questionsJson`: RustBuffer.ByValue,
        `configJson`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Returns a Byte flag, zero for false, telling whether next_question would move forward from
     * the current position.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_can_go_next(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_can_go_prev(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Takes a caller-supplied millisecond timestamp as a Long, as do the other quiz actions. The
     * drawing entry points further down take their timestamps as Double, so values must be
     * converted when the same clock feeds both.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_clear_answer(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * choiceId crosses as a RustBuffer rather than an index, so choices are identified by the id
     * strings used in the loaded question JSON.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_eliminate_choice(
        `ptr`: Pointer,
        `choiceId`: RustBuffer.ByValue,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Returns the enhanced submission JSON in a RustBuffer owned by the caller, the counterpart of
     * export_submission_json below.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_export_enhanced_submission_json(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_export_submission_json(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Takes no question id or index, so the flag can only land on a question the engine selects
     * from its own state, such as its current position.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_flag_question(
        `ptr`: Pointer,
        `flagged`: Byte,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Looks up the history for one question by id, so it works for any loaded question regardless
     * of the current position.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_answer_history(
        `ptr`: Pointer,
        `questionId`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_current_question_index(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Int

    /**
     * Returns elapsed time as a plain Long, with no buffer to decode.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_elapsed_time_ms(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_eliminated_choices(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_enhanced_question_state(
        `ptr`: Pointer,
        `questionId`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_question_sessions(
        `ptr`: Pointer,
        `questionId`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns the time spent on one question as a Long, looked up by question id rather than by
     * index.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_question_time_spent(
        `ptr`: Pointer,
        `questionId`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Long

    /**
     * Unlike get_elapsed_time_ms, this returns a RustBuffer, so the remaining time must be decoded
     * from the buffer rather than used as a number.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_remaining_time_ms(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * The selected answer comes back in a RustBuffer, which the caller must decode and release.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_selected_answer(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_state(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Indexes accepted by go_to_question and set_current_question are Int here, while the drawing
     * engine's page indexes below are Long.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_get_total_questions(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Int

    /**
     * This takes both an index and a timestamp and returns a Byte telling whether the move
     * happened. set_current_question takes only the index and returns nothing, so callers that
     * need the outcome or a recorded time should use this one.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_go_to_question(
        `ptr`: Pointer,
        `questionIndex`: Int,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Like flag_question, this takes no question argument and answers from the engine's own state.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_is_question_flagged(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_is_submitted(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_is_time_up(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Loads one question from questionJson with its separate optionsJson; load_questions_batch
     * below takes a single JSON text holding several.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_load_question(
        `ptr`: Pointer,
        `questionJson`: RustBuffer.ByValue,
        `optionsJson`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_load_questions_batch(
        `ptr`: Pointer,
        `questionsJson`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The Byte result reports whether the move happened, so checking can_go_next first is
     * optional.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_next_question(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * pause_timer, resume_timer and start_timer all take the caller's timestamp, so they should be
     * fed readings from one clock.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_pause_timer(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_prev_question(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Both stroke methods take the stroke as JSON and a Double tolerance, and return JSON in a
     * RustBuffer. They differ only in which native routine the call reaches, the same split as
     * detect_choice and detect_enhanced at the end of this interface.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_process_stroke_enhanced(
        `ptr`: Pointer,
        `strokeJson`: RustBuffer.ByValue,
        `tolerance`: Double,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_process_stroke_for_detection(
        `ptr`: Pointer,
        `strokeJson`: RustBuffer.ByValue,
        `tolerance`: Double,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_resume_timer(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_select_answer(
        `ptr`: Pointer,
        `choiceId`: RustBuffer.ByValue,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Moves to questionIndex without a timestamp and without reporting success; go_to_question is
     * the variant that does both.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_set_current_question(
        `ptr`: Pointer,
        `questionIndex`: Int,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_start_timer(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Submission takes a timestamp like the other quiz actions; is_submitted reads the resulting
     * state afterwards.
     */
    fun uniffi_tahta_bindings_fn_method_quizenginewrapper_submit(
        `ptr`: Pointer,
        `timestampMs`: Long,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Releases the drawing engine behind ptr; the handle must not be passed to any
     * tahtaenginewrapper method afterwards.
     */
    fun uniffi_tahta_bindings_fn_free_tahtaenginewrapper(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Takes no arguments, so a new engine starts from the native defaults and is configured
     * through the setters below.
     */
    fun uniffi_tahta_bindings_fn_constructor_tahtaenginewrapper_new(
        uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Returns a Long, and page indexes elsewhere in this group are also Long, unlike the quiz
     * engine's Int question indexes.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_add_page(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_can_redo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_can_undo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_clear(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_current_page_index(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Long

    /**
     * Takes the same kind of RustBuffer that serialize produces and returns a Byte telling whether
     * the data was accepted, so a zero result must be checked rather than assumed.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_deserialize(
        `ptr`: Pointer,
        `data`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Takes a Byte flag, where zero means false, following the same boolean encoding as the Byte
     * results.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_enable_multi_page(
        `ptr`: Pointer,
        `enabled`: Byte,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Amounts for expand_down and expand_right are Double, in the same units as the virtual size
     * reported by get_virtual_width and get_virtual_height.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_expand_down(
        `ptr`: Pointer,
        `amount`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_expand_right(
        `ptr`: Pointer,
        `amount`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_color(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_tool(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_width(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Double

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_expand_direction(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns the drawing commands in a RustBuffer that the caller must decode and release,
     * typically once per frame when needs_render reports a change.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_render_commands(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_transform(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_viewport_state(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_virtual_height(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Double

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_virtual_width(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Double

    /**
     * pageIndex is a Long, and the Byte result reports whether the jump happened, for example when
     * the index lies outside 0 until page_count.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_go_to_page(
        `ptr`: Pointer,
        `pageIndex`: Long,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_is_drawing(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_needs_render(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_next_page(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_page_count(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pan(
        `ptr`: Pointer,
        `dx`: Double,
        `dy`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pointer_down(
        `ptr`: Pointer,
        `x`: Double,
        `y`: Double,
        `pressure`: Double,
        `timestampMs`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pointer_move(
        `ptr`: Pointer,
        `x`: Double,
        `y`: Double,
        `pressure`: Double,
        `timestampMs`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Ends the current stroke. It takes only a timestamp, so the last position is the one passed
     * to the preceding pointer_move or pointer_down.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pointer_up(
        `ptr`: Pointer,
        `timestampMs`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * As with next_page, the Byte result reports whether the page actually changed.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_prev_page(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Returns a Byte flag for whether a redo took place; can_redo answers the same question
     * without acting.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_redo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_reset_view(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The drawing engine takes its size as Double, while the renderer's resize below takes Int
     * pixel dimensions.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_resize(
        `ptr`: Pointer,
        `width`: Double,
        `height`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The returned RustBuffer is the input deserialize expects, and the caller must release it
     * after use.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_serialize(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Colour channels cross as signed Bytes, so a channel of 200 must be passed as 200.toByte(),
     * which is -56. Alpha is a Double, not a byte.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_color(
        `ptr`: Pointer,
        `red`: Byte,
        `green`: Byte,
        `blue`: Byte,
        `alpha`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The direction is a RustBuffer in the same form get_expand_direction returns.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_expand_direction(
        `ptr`: Pointer,
        `direction`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Takes an explicit Byte flag here, whereas the renderer's set_needs_render takes no argument.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_needs_render(
        `ptr`: Pointer,
        `needsRender`: Byte,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_opacity(
        `ptr`: Pointer,
        `opacity`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Stabilization and velocity thinning setters exist only for the drawing engine; the renderer
     * has no matching entry points.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_stabilization(
        `ptr`: Pointer,
        `enabled`: Byte,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_tool(
        `ptr`: Pointer,
        `tool`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_velocity_thinning(
        `ptr`: Pointer,
        `enabled`: Byte,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Sets width and height together as Doubles; the expand calls change the same values one
     * dimension at a time.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_virtual_size(
        `ptr`: Pointer,
        `width`: Double,
        `height`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_width(
        `ptr`: Pointer,
        `width`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_stroke_count(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Long

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_undo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Zooms by factor around the point (x, y). zoom_in and zoom_out below take no point or factor
     * and rely on values the native side chooses.
     */
    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom(
        `ptr`: Pointer,
        `x`: Double,
        `y`: Double,
        `factor`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom_in(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom_out(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Releases the renderer behind ptr. Detaching the surface first is the caller's decision; this
     * call takes no surface argument.
     */
    fun uniffi_tahta_bindings_fn_free_tahtarendererwrapper(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Like the drawing engine, the renderer is created with no arguments and gets its surface
     * later through attach_surface.
     */
    fun uniffi_tahta_bindings_fn_constructor_tahtarendererwrapper_new(
        uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * surfaceHandle is a Long holding a platform surface handle, with Int width and height. The
     * Byte result tells whether attaching succeeded, and is_attached reports the same state later.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_attach_surface(
        `ptr`: Pointer,
        `surfaceHandle`: Long,
        `width`: Int,
        `height`: Int,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_can_redo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_can_undo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_clear(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * As with the drawing engine, a zero Byte result means the data was not accepted.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_deserialize(
        `ptr`: Pointer,
        `data`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Returns nothing; is_attached can confirm the surface has been detached.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_detach_surface(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_expand_down(
        `ptr`: Pointer,
        `amount`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_expand_right(
        `ptr`: Pointer,
        `amount`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_expand_direction(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_viewport_state(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_virtual_height(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Double

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_virtual_width(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Double

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_is_attached(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_is_drawing(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_needs_render(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pan(
        `ptr`: Pointer,
        `dx`: Double,
        `dy`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * The renderer follows the same pointer_down, pointer_move, pointer_up order and Double
     * timestamps as the drawing engine.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pointer_down(
        `ptr`: Pointer,
        `x`: Double,
        `y`: Double,
        `pressure`: Double,
        `timestampMs`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pointer_move(
        `ptr`: Pointer,
        `x`: Double,
        `y`: Double,
        `pressure`: Double,
        `timestampMs`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pointer_up(
        `ptr`: Pointer,
        `timestampMs`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_redo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    /**
     * Draws one frame and returns a Byte result, which callers can test instead of assuming a
     * frame was produced.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_render_frame(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_reset_view(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Width and height are Int here, matching attach_surface, not the Double sizes used by the
     * drawing engine's resize.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_resize(
        `ptr`: Pointer,
        `width`: Int,
        `height`: Int,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_serialize(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * The clear colour takes all four channels as Double, while set_color below takes Byte
     * channels and a Double alpha, so the two expect differently scaled inputs.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_clear_color(
        `ptr`: Pointer,
        `red`: Double,
        `green`: Double,
        `blue`: Double,
        `alpha`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_color(
        `ptr`: Pointer,
        `red`: Byte,
        `green`: Byte,
        `blue`: Byte,
        `alpha`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_expand_direction(
        `ptr`: Pointer,
        `direction`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Takes no flag, unlike the drawing engine's version, so it can only mark the renderer as
     * needing a render and cannot clear that state.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_needs_render(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_opacity(
        `ptr`: Pointer,
        `opacity`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_tool(
        `ptr`: Pointer,
        `tool`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_virtual_size(
        `ptr`: Pointer,
        `width`: Double,
        `height`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_width(
        `ptr`: Pointer,
        `width`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_stroke_count(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Long

    /**
     * Returns a Byte flag for whether an undo took place, mirroring redo.
     */
    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_undo(
        `ptr`: Pointer,
        uniffi_out_err: RustCallStatus,
    ): Byte

    fun uniffi_tahta_bindings_fn_method_tahtarendererwrapper_zoom(
        `ptr`: Pointer,
        `x`: Double,
        `y`: Double,
        `factor`: Double,
        uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * detect_choice and detect_enhanced are free-standing functions with no object pointer: they
     * work only from the stroke JSON, the choices JSON and the tolerance they are given.
     */
    fun uniffi_tahta_bindings_fn_func_detect_choice(
        `strokeJson`: RustBuffer.ByValue,
        `choicesJson`: RustBuffer.ByValue,
        `tolerance`: Double,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_tahta_bindings_fn_func_detect_enhanced(
        `strokeJson`: RustBuffer.ByValue,
        `choicesJson`: RustBuffer.ByValue,
        `tolerance`: Double,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Takes a platform description as JSON and returns the resulting configuration in a RustBuffer
     * owned by the caller; it needs no object handle.
     */
    fun uniffi_tahta_bindings_fn_func_load_platform_config(
        `platformJson`: RustBuffer.ByValue,
        uniffi_out_err: RustCallStatus,
    ): RustBuffer.ByValue

}
