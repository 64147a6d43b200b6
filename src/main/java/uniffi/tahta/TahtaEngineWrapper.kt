/*
 * Gives Kotlin code a handle on a native drawing engine: pointer input, tool and color settings,
 * undo and redo, pages, canvas size, viewport zoom and pan, render commands and byte
 * serialization. Every method takes the same path: arguments are lowered by FfiConverter objects,
 * callWithPointer lends the stored handle as `it`, rustCall supplies a status slot, a function on
 * _UniFFILib.INSTANCE runs, and the raw result is lifted back to a Kotlin type. All engine state
 * lives behind the handle, so getters only report what earlier calls left there. Create the
 * object, call its methods, and finish with freeRustArcPtr.
 */
package uniffi.tahta

import com.sun.jna.Pointer

/**
 * The primary constructor wraps a native handle that already exists and passes it to FFIObject,
 * which every method below reaches through callWithPointer.
 */
class TahtaEngineWrapper(
    pointer: Pointer
) : FFIObject(pointer), TahtaEngineWrapperInterface
{

    // Calls the native constructor inside rustCall and feeds the returned handle to the primary
    // constructor, so each no-argument instance starts with a new engine of its own.
    constructor() :
        this(
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_constructor_tahtaenginewrapper_new(
        _status)
})

    
    override fun `addPage`(): kotlin.ULong =
        
    callWithPointer {
    // `it` is the handle lent by callWithPointer, and `_status` always goes last so the native
    // function can report an error through it for rustCall to handle.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_add_page(
            it, _status)
}
    }.let {
        // The lift runs in `.let`, after callWithPointer has returned, so conversion to ULong
        // happens once the native call is finished.
        FfiConverterULong.lift(it)
    }
    

    
    // Only reports the state; redo itself also returns a Boolean, so callers are not required to
    // check this first.
    override fun `canRedo`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_can_redo(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    override fun `canUndo`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_can_undo(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    // Returns nothing and lifts nothing, so its effect can only be seen through later getters such
    // as strokeCount or getRenderCommands.
    override fun `clear`() =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_clear(
            it, _status)
}
    }
    

    
    override fun `currentPageIndex`(): kotlin.ULong =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_current_page_index(
            it, _status)
}
    }.let {
        FfiConverterULong.lift(it)
    }
    

    
    // The byte list is lowered by the same FfiConverterSequenceUByte that serialize lifts with, so
    // a list from serialize can be passed back here unchanged. The Boolean result is decided on
    // the native side.
    override fun `deserialize`(`data`: kotlin.collections.List<kotlin.UByte>): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_deserialize(
            it,
        FfiConverterSequenceUByte.lower(`data`),_status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    // The flag is lowered as a Boolean. How it affects addPage, nextPage and goToPage is decided
    // natively.
    override fun `enableMultiPage`(`enabled`: kotlin.Boolean) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_enable_multi_page(
            it,
        FfiConverterBoolean.lower(`enabled`),_status)
}
    }
    

    
    // The amount is passed on as it is. Zero or negative values are not checked on the Kotlin
    // side.
    override fun `expandDown`(`amount`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_expand_down(
            it,
        FfiConverterDouble.lower(`amount`),_status)
}
    }
    

    
    override fun `expandRight`(`amount`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_expand_right(
            it,
        FfiConverterDouble.lower(`amount`),_status)
}
    }
    

    
    // Unlike every other method, this skips callWithPointer and hands this.pointer straight to the
    // native free function. After it runs, the handle must not be used by any other call.
    override fun `freeRustArcPtr`() {
        rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_free_tahtaenginewrapper(this.pointer, status)
}
    }
    

    
    // Here the lift wraps the whole callWithPointer expression instead of following it in `.let`.
    // The order is the same: native call first, conversion to ColorFfi after.
    override fun `getCurrentColor`(): ColorFfi {
            return FfiConverterTypeColorFFI.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_color(
            it, _status)
}
    }
    )
    }
    

    
    override fun `getCurrentTool`(): ToolType {
            return FfiConverterTypeToolType.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_tool(
            it, _status)
}
    }
    )
    }
    

    
    override fun `getCurrentWidth`(): kotlin.Double =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_width(
            it, _status)
}
    }.let {
        FfiConverterDouble.lift(it)
    }
    

    
    override fun `getExpandDirection`(): ExpandDirectionFfi {
            return FfiConverterTypeExpandDirectionFFI.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_expand_direction(
            it, _status)
}
    }
    )
    }
    

    
    // The list is built by the converter from the native result at the moment of the call. Callers
    // usually check needsRender before calling this to decide whether to redraw.
    override fun `getRenderCommands`(): kotlin.collections.List<RenderCommandFfi> {
            return FfiConverterSequenceTypeRenderCommandFFI.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_render_commands(
            it, _status)
}
    }
    )
    }
    

    
    // Returns a TransformFfi record lifted from the native result. Pan, zoom, zoomIn, zoomOut and
    // resetView are the calls in this class that pass view changes to the native side.
    override fun `getTransform`(): TransformFfi {
            return FfiConverterTypeTransformFFI.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_transform(
            it, _status)
}
    }
    )
    }
    

    
    // Like getTransform, this reads the current state without changing it, so it can be called any
    // number of times between input events.
    override fun `getViewportState`(): ViewportStateFfi {
            return FfiConverterTypeViewportStateFFI.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_viewport_state(
            it, _status)
}
    }
    )
    }
    

    
    // Reports the size last left on the native side, for example by setVirtualSize or the expand
    // calls. The wrapper keeps no copy of it.
    override fun `getVirtualHeight`(): kotlin.Double =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_virtual_height(
            it, _status)
}
    }.let {
        FfiConverterDouble.lift(it)
    }
    

    
    override fun `getVirtualWidth`(): kotlin.Double =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_virtual_width(
            it, _status)
}
    }.let {
        FfiConverterDouble.lift(it)
    }
    

    
    // The page index is lowered without any check against pageCount, so an index out of range is
    // left to native code, and the Boolean reports what happened there.
    override fun `goToPage`(`page`: kotlin.ULong): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_go_to_page(
            it,
        FfiConverterULong.lower(`page`),_status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    override fun `isDrawing`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_is_drawing(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    // Only reads the flag. The wrapper never resets it, so any reset after drawing happens in
    // native code or through setNeedsRender.
    override fun `needsRender`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_needs_render(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    override fun `nextPage`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_next_page(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    override fun `pageCount`(): kotlin.ULong =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_page_count(
            it, _status)
}
    }.let {
        FfiConverterULong.lift(it)
    }
    

    
    // dx and dy are lowered in that order, which must match the parameter order of the native
    // function.
    override fun `pan`(`dx`: kotlin.Double, `dy`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pan(
            it,
        FfiConverterDouble.lower(`dx`),
        FfiConverterDouble.lower(`dy`),_status)
}
    }
    

    
    // The four Doubles are lowered in the order x, y, pressure, time, matching the native
    // signature. Passing them in another order would silently put values in the wrong parameters,
    // since all four have the same type.
    override fun `pointerDown`(`x`: kotlin.Double, `y`: kotlin.Double, `pressure`: kotlin.Double, `time`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pointer_down(
            it,
        FfiConverterDouble.lower(`x`),
        FfiConverterDouble.lower(`y`),
        FfiConverterDouble.lower(`pressure`),
        FfiConverterDouble.lower(`time`),_status)
}
    }
    

    
    // Takes the same four values in the same order as pointerDown.
    override fun `pointerMove`(`x`: kotlin.Double, `y`: kotlin.Double, `pressure`: kotlin.Double, `time`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pointer_move(
            it,
        FfiConverterDouble.lower(`x`),
        FfiConverterDouble.lower(`y`),
        FfiConverterDouble.lower(`pressure`),
        FfiConverterDouble.lower(`time`),_status)
}
    }
    

    
    // Unlike pointerDown and pointerMove, this passes a single Double to the native function.
    override fun `pointerUp`(`x`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_pointer_up(
            it,
        FfiConverterDouble.lower(`x`),_status)
}
    }
    

    
    override fun `prevPage`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_prev_page(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    // Pairs with undo. Both return the native outcome rather than throwing when there is nothing
    // to do.
    override fun `redo`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_redo(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    override fun `resetView`() =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_reset_view(
            it, _status)
}
    }
    

    
    // Width and height are lowered in that order with no validation, so zero or negative sizes
    // reach native code as they are.
    override fun `resize`(`width`: kotlin.Double, `height`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_resize(
            it,
        FfiConverterDouble.lower(`width`),
        FfiConverterDouble.lower(`height`),_status)
}
    }
    

    
    // Returns the engine state as a list of UByte lifted from the native result. deserialize
    // accepts a list of the same type.
    override fun `serialize`(): kotlin.collections.List<kotlin.UByte> {
            return FfiConverterSequenceUByte.lift(
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_serialize(
            it, _status)
}
    }
    )
    }
    

    
    // The UByte type keeps each channel between 0 and 255 before it crosses, but alpha is a Double
    // with no range check here. For example, setColor(255u, 0u, 0u, 1.0) lowers three bytes and
    // one Double in that order.
    override fun `setColor`(`red`: kotlin.UByte, `green`: kotlin.UByte, `blue`: kotlin.UByte, `alpha`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_color(
            it,
        FfiConverterUByte.lower(`red`),
        FfiConverterUByte.lower(`green`),
        FfiConverterUByte.lower(`blue`),
        FfiConverterDouble.lower(`alpha`),_status)
}
    }
    

    
    override fun `setExpandDirection`(`direction`: ExpandDirectionFfi) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_expand_direction(
            it,
        FfiConverterTypeExpandDirectionFFI.lower(`direction`),_status)
}
    }
    

    
    // Lets the caller set or clear the flag that needsRender reads.
    override fun `setNeedsRender`(`needsRender`: kotlin.Boolean) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_needs_render(
            it,
        FfiConverterBoolean.lower(`needsRender`),_status)
}
    }
    

    
    override fun `setOpacity`(`opacity`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_opacity(
            it,
        FfiConverterDouble.lower(`opacity`),_status)
}
    }
    

    
    // Being a UByte, the value can only be 0 to 255. What each level means is decided natively.
    override fun `setStabilization`(`stabilization`: kotlin.UByte) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_stabilization(
            it,
        FfiConverterUByte.lower(`stabilization`),_status)
}
    }
    

    
    override fun `setTool`(`tool`: ToolType) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_tool(
            it,
        FfiConverterTypeToolType.lower(`tool`),_status)
}
    }
    

    
    // Same 0 to 255 limit as setStabilization, set by the UByte parameter type.
    override fun `setVelocityThinning`(`thinning`: kotlin.UByte) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_velocity_thinning(
            it,
        FfiConverterUByte.lower(`thinning`),_status)
}
    }
    

    
    // Sets the size that getVirtualWidth and getVirtualHeight later report, unless native code
    // adjusts it. No check is made here.
    override fun `setVirtualSize`(`width`: kotlin.Double, `height`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_virtual_size(
            it,
        FfiConverterDouble.lower(`width`),
        FfiConverterDouble.lower(`height`),_status)
}
    }
    

    
    override fun `setWidth`(`width`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_width(
            it,
        FfiConverterDouble.lower(`width`),_status)
}
    }
    

    
    // The count is lifted into a ULong, so it is never negative on the Kotlin side.
    override fun `strokeCount`(): kotlin.ULong =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_stroke_count(
            it, _status)
}
    }.let {
        FfiConverterULong.lift(it)
    }
    

    
    override fun `undo`(): kotlin.Boolean =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_undo(
            it, _status)
}
    }.let {
        FfiConverterBoolean.lift(it)
    }
    

    
    // scale, centerX and centerY are lowered in that order. The Kotlin side does not limit the
    // scale.
    override fun `zoom`(`scale`: kotlin.Double, `centerX`: kotlin.Double, `centerY`: kotlin.Double) =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom(
            it,
        FfiConverterDouble.lower(`scale`),
        FfiConverterDouble.lower(`centerX`),
        FfiConverterDouble.lower(`centerY`),_status)
}
    }
    

    
    // Takes no step size. The amount of each zoom is chosen on the native side, and zoomOut works
    // the same way.
    override fun `zoomIn`() =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom_in(
            it, _status)
}
    }
    

    
    override fun `zoomOut`() =
        
    callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom_out(
            it, _status)
}
    }
    

    
    
    // Has no members, but it gives a place to attach extension functions on
    // TahtaEngineWrapper.Companion.
    companion object
    

}
