/*
 * Lists the methods of the drawing engine handle: pointer input, tools, history, pages, viewport
 * and serialization; TahtaEngineWrapper implements it.
 */
package uniffi.tahta

/**
 * Methods take and return only Kotlin unsigned types, Double, Boolean, lists and the FFI data
 * classes. Page indices, page counts and stroke counts are ULong, colour channels are UByte, and
 * coordinates, pressure and time are Double.
 */
public interface TahtaEngineWrapperInterface {
    fun `addPage`(): kotlin.ULong
    fun `canRedo`(): kotlin.Boolean
    fun `canUndo`(): kotlin.Boolean
    fun `clear`()
    fun `currentPageIndex`(): kotlin.ULong
    /**
     * Takes bytes in the same List<UByte> form that serialize returns and reports the outcome as a
     * Boolean.
     */
    fun `deserialize`(`data`: kotlin.collections.List<kotlin.UByte>): kotlin.Boolean
    fun `enableMultiPage`(`enabled`: kotlin.Boolean)
    fun `expandDown`(`amount`: kotlin.Double)
    fun `expandRight`(`amount`: kotlin.Double)
    fun `getCurrentColor`(): ColorFfi
    fun `getCurrentTool`(): ToolType
    fun `getCurrentWidth`(): kotlin.Double
    fun `getExpandDirection`(): ExpandDirectionFfi
    fun `getRenderCommands`(): kotlin.collections.List<RenderCommandFfi>
    fun `getTransform`(): TransformFfi
    fun `getViewportState`(): ViewportStateFfi
    fun `getVirtualHeight`(): kotlin.Double
    fun `getVirtualWidth`(): kotlin.Double
    /**
     * The page argument is a ULong, the same type that currentPageIndex and pageCount return, and
     * the move reports its outcome as a Boolean.
     */
    fun `goToPage`(`page`: kotlin.ULong): kotlin.Boolean
    fun `isDrawing`(): kotlin.Boolean
    fun `needsRender`(): kotlin.Boolean
    fun `nextPage`(): kotlin.Boolean
    fun `pageCount`(): kotlin.ULong
    fun `pan`(`dx`: kotlin.Double, `dy`: kotlin.Double)
    /**
     * pointerDown and pointerMove both carry position, pressure and a time value as Doubles, in
     * that order.
     */
    fun `pointerDown`(`x`: kotlin.Double, `y`: kotlin.Double, `pressure`: kotlin.Double, `time`: kotlin.Double)
    fun `pointerMove`(`x`: kotlin.Double, `y`: kotlin.Double, `pressure`: kotlin.Double, `time`: kotlin.Double)
    fun `pointerUp`(`x`: kotlin.Double)
    fun `prevPage`(): kotlin.Boolean
    fun `redo`(): kotlin.Boolean
    fun `resetView`()
    fun `resize`(`width`: kotlin.Double, `height`: kotlin.Double)
    fun `serialize`(): kotlin.collections.List<kotlin.UByte>
    fun `setColor`(`red`: kotlin.UByte, `green`: kotlin.UByte, `blue`: kotlin.UByte, `alpha`: kotlin.Double)
    fun `setExpandDirection`(`direction`: ExpandDirectionFfi)
    /**
     * needsRender reads the render flag, and this method sets it to either value.
     */
    fun `setNeedsRender`(`needsRender`: kotlin.Boolean)
    fun `setOpacity`(`opacity`: kotlin.Double)
    /**
     * Stabilization and velocity thinning are set as UByte levels, so each accepts 0 to 255.
     */
    fun `setStabilization`(`stabilization`: kotlin.UByte)
    fun `setTool`(`tool`: ToolType)
    fun `setVelocityThinning`(`thinning`: kotlin.UByte)
    fun `setVirtualSize`(`width`: kotlin.Double, `height`: kotlin.Double)
    fun `setWidth`(`width`: kotlin.Double)
    fun `strokeCount`(): kotlin.ULong
    fun `undo`(): kotlin.Boolean
    fun `zoom`(`scale`: kotlin.Double, `centerX`: kotlin.Double, `centerY`: kotlin.Double)
    fun `zoomIn`()
    fun `zoomOut`()

    /**
     * The empty companion object gives a receiver for extension functions declared on the
     * interface's companion.
     */
    companion object
}
