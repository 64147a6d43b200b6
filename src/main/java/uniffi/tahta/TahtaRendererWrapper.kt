/*
 * Wraps a native drawing renderer in a Kotlin object, so an app can send it pointer input, change
 * tool, color and view settings, and ask it to draw frames. Every method takes the same path.
 * callWithPointer passes the object's native pointer as `it`, and rustCall passes a status slot.
 * FfiConverter objects lower the arguments into native form, the named native function runs, and
 * any reply is lifted back into a Kotlin type. The class adds no fields of its own, so strokes,
 * undo history, viewport and surface state all live on the native side. A typical order is:
 * construct, attachSurface, repeated input and renderFrame calls, detachSurface, and finally
 * freeRustArcPtr.
 */
package uniffi.tahta

import com.sun.jna.Pointer

/**
 * Implements TahtaRendererWrapperInterface by forwarding each method to one native function. It
 * inherits the pointer and callWithPointer from FFIObject, and every method below depends on them.
 */
public class TahtaRendererWrapper: FFIObject, TahtaRendererWrapperInterface {

    /**
     * Adopts a pointer to a renderer that already exists on the native side. freeRustArcPtr later
     * frees whatever pointer was passed here, so the same pointer must not be given to two
     * wrappers.
     */
    constructor(pointer: Pointer) : super(pointer)

    /**
     * Create a new headless renderer
     */
    constructor() : this(
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_constructor_tahtarendererwrapper_new( status
            )
        })

    /**
     * Attach to a surface
     */override fun `attachSurface`(`surfaceHandle`: ULong, `width`: UInt, `height`: UInt): Boolean =
        callWithPointer {
            // The handle is lowered as a 64-bit unsigned value and the size as two 32-bit unsigned
            // values. The wrapper never reads the handle; it only carries the number across to the
            // native side.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_attach_surface(
                    it,
                    FfiConverterULong.lower(`surfaceHandle`),
                    FfiConverterUInt.lower(`width`),
                    FfiConverterUInt.lower(`height`),
                     status
                )
            }
        }.let {
            // Turns the native boolean reply into a Kotlin Boolean, the same final step used by
            // every Boolean-returning method below.
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Check if there are redo actions available
     */override fun `canRedo`(): Boolean =
        callWithPointer {
            // Only queries state and changes nothing, so it is cheap to call before deciding
            // whether to offer redo.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_can_redo(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Check if there are undo actions available
     */override fun `canUndo`(): Boolean =
        callWithPointer {
            // Read-only counterpart of canRedo, for use alongside undo.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_can_undo(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Clear all strokes
     */override fun `clear`()  =
        callWithPointer {
            // Returns Unit. Whether a clear can be undone is decided natively, so read canUndo
            // afterward instead of assuming either way.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_clear(
                    it,
                    status
                )
            }
        }
    
    /**
     * Deserialize strokes and load them into the renderer
     */override fun `deserialize`(`data`: List<UByte>): Boolean =
        callWithPointer {
            // Takes bytes in the same List<UByte> shape that serialize returns, so saved data can
            // go straight back in with no conversion in between.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_deserialize(
                    it,
                    FfiConverterSequenceUByte.lower(`data`),
                     status
                )
            }
        }.let {
            // The Boolean reply is the only signal of the load's outcome on this side; no
            // exception is raised here for a false result.
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Detach from surface
     */override fun `detachSurface`()  =
        callWithPointer {
            // Counterpart to attachSurface; isAttached reads the state that results.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_detach_surface(
                    it,
                    status
                )
            }
        }
    
    /**
     * amount is sent as a Double with no range check here, so any clamping or rejection of
     * negative values happens on the native side, if at all.
     */
    override fun `expandDown`(`amount`: Double)  =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_expand_down(
                    it,
                    FfiConverterDouble.lower(`amount`),
                     status
                )
            }
        }
    
    /**
     * Horizontal counterpart of expandDown, likewise passed through unchecked.
     */
    override fun `expandRight`(`amount`: Double)  =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_expand_right(
                    it,
                    FfiConverterDouble.lower(`amount`),
                     status
                )
            }
        }
    
    /**
     * Lifts the native reply through FfiConverterTypeExpandDirectionFFI, the same converter
     * setExpandDirection uses to lower its argument, so both directions share one encoding.
     */
    override fun `getExpandDirection`(): ExpandDirectionFfi =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_expand_direction(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterTypeExpandDirectionFFI.lift(it)
        }
    
    /**
     * Get the viewport state
     */override fun `getViewportState`(): ViewportStateFfi =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_viewport_state(
                    it,
                    status
                )
            }
        }.let {
            // FfiConverterTypeViewportStateFFI builds a Kotlin ViewportStateFfi from the reply.
            // Call again after pan, zoom or resetView to get current values.
            FfiConverterTypeViewportStateFFI.lift(it)
        }
    
    /**
     * Reads one dimension of the virtual size that setVirtualSize, expandDown and expandRight act
     * on.
     */
    override fun `getVirtualHeight`(): Double =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_virtual_height(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterDouble.lift(it)
        }
    
    /**
     * Width counterpart of getVirtualHeight.
     */
    override fun `getVirtualWidth`(): Double =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_get_virtual_width(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterDouble.lift(it)
        }
    
    /**
     * Check if attached to a surface
     */override fun `isAttached`(): Boolean =
        callWithPointer {
            // Reflects the outcome of the last attachSurface or detachSurface call.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_is_attached(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Check if currently drawing (pointer is down)
     */override fun `isDrawing`(): Boolean =
        callWithPointer {
            // Useful for telling whether a pointerUp is still due before a gesture is abandoned.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_is_drawing(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Check if needs render
     */override fun `needsRender`(): Boolean =
        callWithPointer {
            // Pairs with setNeedsRender, which raises this flag, and with renderFrame, which
            // draws.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_needs_render(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Pan the view
     */override fun `pan`(`dx`: Double, `dy`: Double)  =
        callWithPointer {
            // dx and dy are forwarded unchanged; this side defines no units and no limits for
            // them.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pan(
                    it,
                    FfiConverterDouble.lower(`dx`),
                    FfiConverterDouble.lower(`dy`),
                     status
                )
            }
        }
    
    /**
     * Pointer down event
     */override fun `pointerDown`(`x`: Double, `y`: Double, `pressure`: Double, `timestamp`: Double)  =
        callWithPointer {
            // Starts the input sequence pointerDown, any number of pointerMove calls, then
            // pointerUp. All four values are forwarded untouched, so the caller must scale
            // pressure and timestamp the way the native side expects.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pointer_down(
                    it,
                    FfiConverterDouble.lower(`x`),
                    FfiConverterDouble.lower(`y`),
                    FfiConverterDouble.lower(`pressure`),
                    FfiConverterDouble.lower(`timestamp`),
                     status
                )
            }
        }
    
    /**
     * Pointer move event
     */override fun `pointerMove`(`x`: Double, `y`: Double, `pressure`: Double, `timestamp`: Double)  =
        callWithPointer {
            // Takes the same four values as pointerDown and should follow it with each new sample
            // while the pointer is down.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pointer_move(
                    it,
                    FfiConverterDouble.lower(`x`),
                    FfiConverterDouble.lower(`y`),
                    FfiConverterDouble.lower(`pressure`),
                    FfiConverterDouble.lower(`timestamp`),
                     status
                )
            }
        }
    
    /**
     * Pointer up event
     */override fun `pointerUp`(`timestamp`: Double)  =
        callWithPointer {
            // Takes only a timestamp and no position, so the last point recorded is whatever the
            // preceding pointerDown or pointerMove sent.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_pointer_up(
                    it,
                    FfiConverterDouble.lower(`timestamp`),
                     status
                )
            }
        }
    
    /**
     * Redo last undone stroke
     */override fun `redo`(): Boolean =
        callWithPointer {
            // Mirrors undo, and its Boolean reply is lifted the same way.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_redo(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Render a frame. Call this from your render loop.
     * Returns true if a frame was rendered.
     */override fun `renderFrame`(): Boolean =
        callWithPointer {
            // needsRender shows beforehand whether a frame is pending, which lets a loop skip work
            // when nothing has changed.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_render_frame(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Reset view to default
     */override fun `resetView`()  =
        callWithPointer {
            // Takes no arguments, so the default view is chosen entirely on the native side.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_reset_view(
                    it,
                    status
                )
            }
        }
    
    /**
     * Resize surface
     */override fun `resize`(`width`: UInt, `height`: UInt)  =
        callWithPointer {
            // UInt types rule out negative sizes, but zero can still be expressed and is passed on
            // unchanged.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_resize(
                    it,
                    FfiConverterUInt.lower(`width`),
                    FfiConverterUInt.lower(`height`),
                     status
                )
            }
        }
    
    /**
     * Serialize current strokes to bytes
     */override fun `serialize`(): List<UByte> =
        callWithPointer {
            // The reply is lifted into a List<UByte> with one element per byte, the form
            // deserialize accepts.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_serialize(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterSequenceUByte.lift(it)
        }
    
    /**
     * Set background color (RGBA, 0.0 - 1.0)
     */override fun `setClearColor`(`r`: Double, `g`: Double, `b`: Double, `a`: Double)  =
        callWithPointer {
            // Clear color uses four Doubles from 0.0 to 1.0, while setColor takes red, green and
            // blue as UByte from 0 to 255 and only alpha as a Double. For mid grey, use
            // setClearColor(0.5, 0.5, 0.5, 1.0) but roughly setColor(128u, 128u, 128u, 1.0).
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_clear_color(
                    it,
                    FfiConverterDouble.lower(`r`),
                    FfiConverterDouble.lower(`g`),
                    FfiConverterDouble.lower(`b`),
                    FfiConverterDouble.lower(`a`),
                     status
                )
            }
        }
    
    /**
     * The UByte type bounds each channel to 0 to 255, so no overflow check is needed. Alpha is a
     * Double and is not checked here.
     */
    override fun `setColor`(`r`: UByte, `g`: UByte, `b`: UByte, `a`: Double)  =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_color(
                    it,
                    FfiConverterUByte.lower(`r`),
                    FfiConverterUByte.lower(`g`),
                    FfiConverterUByte.lower(`b`),
                    FfiConverterDouble.lower(`a`),
                     status
                )
            }
        }
    
    /**
     * Lowered with the same converter that getExpandDirection lifts with.
     */
    override fun `setExpandDirection`(`direction`: ExpandDirectionFfi)  =
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_expand_direction(
                    it,
                    FfiConverterTypeExpandDirectionFFI.lower(`direction`),
                     status
                )
            }
        }
    
    /**
     * Set needs render flag
     */override fun `setNeedsRender`()  =
        callWithPointer {
            // Takes no arguments and only raises the flag that needsRender reads.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_needs_render(
                    it,
                    status
                )
            }
        }
    
    /**
     * Set stroke opacity (0.0 - 1.0)
     */override fun `setOpacity`(`opacity`: Double)  =
        callWithPointer {
            // No check on this side keeps opacity within its stated range; out-of-range values
            // reach the native side as given.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_opacity(
                    it,
                    FfiConverterDouble.lower(`opacity`),
                     status
                )
            }
        }
    
    /**
     * Set the active tool
     */override fun `setTool`(`tool`: ToolType)  =
        callWithPointer {
            // FfiConverterTypeToolType lowers the enum into its native code before the call.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_tool(
                    it,
                    FfiConverterTypeToolType.lower(`tool`),
                     status
                )
            }
        }
    
    /**
     * Set virtual size
     */override fun `setVirtualSize`(`width`: Double, `height`: Double)  =
        callWithPointer {
            // Sets both dimensions in one call; getVirtualWidth and getVirtualHeight read them
            // back one at a time.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_virtual_size(
                    it,
                    FfiConverterDouble.lower(`width`),
                    FfiConverterDouble.lower(`height`),
                     status
                )
            }
        }
    
    /**
     * Set stroke width
     */override fun `setWidth`(`width`: Double)  =
        callWithPointer {
            // Forwarded as a Double with no check against zero or negative widths.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_width(
                    it,
                    FfiConverterDouble.lower(`width`),
                     status
                )
            }
        }
    
    /**
     * Get stroke count
     */override fun `strokeCount`(): ULong =
        callWithPointer {
            // Lifted as a 64-bit unsigned count, so converting it to Int for Kotlin collections or
            // UI can overflow for very large counts.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_stroke_count(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterULong.lift(it)
        }
    
    /**
     * Undo last stroke
     */override fun `undo`(): Boolean =
        callWithPointer {
            // Pairs with canUndo, which reports in advance whether this call has anything to act
            // on.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_undo(
                    it,
                    status
                )
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    /**
     * Zoom at a screen point
     */override fun `zoom`(`factor`: Double, `centerX`: Double, `centerY`: Double)  =
        callWithPointer {
            // factor and the centre point are forwarded as given; nothing here rejects a zero or
            // negative factor.
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtarendererwrapper_zoom(
                    it,
                    FfiConverterDouble.lower(`factor`),
                    FfiConverterDouble.lower(`centerX`),
                    FfiConverterDouble.lower(`centerY`),
                     status
                )
            }
        }

    /**
     * Releases the native renderer behind this.pointer. Any later method call would pass a freed
     * pointer, so this belongs at the very end of the object's life.
     */
    override fun freeRustArcPtr() {
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_free_tahtarendererwrapper(this.pointer, status)
        }
    }
    
    /**
     * Empty, but it gives the class a companion that extension functions can target.
     */
    companion object
    

}
