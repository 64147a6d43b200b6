/*
 * Lists the methods of the renderer handle: the engine's drawing, history, viewport and
 * serialization plus surface attach, detach and frame rendering; TahtaRendererWrapper implements
 * it.
 */
package uniffi.tahta

/**
 * Compared with the engine interface, resize and attachSurface take pixel sizes as UInt,
 * setNeedsRender takes no argument, and the pointer methods name their time value timestamp.
 */
public interface TahtaRendererWrapperInterface {
    /**
     * The surface handle is passed as a ULong together with its UInt width and height, and the
     * outcome comes back as a Boolean.
     */
    fun `attachSurface`(`surfaceHandle`: ULong, `width`: UInt, `height`: UInt): Boolean
    fun `canRedo`(): Boolean
    fun `canUndo`(): Boolean
    fun `clear`()
    fun `deserialize`(`data`: List<UByte>): Boolean
    fun `detachSurface`()
    fun `expandDown`(`amount`: Double)
    fun `expandRight`(`amount`: Double)
    fun `getExpandDirection`(): ExpandDirectionFfi
    fun `getViewportState`(): ViewportStateFfi
    fun `getVirtualHeight`(): Double
    fun `getVirtualWidth`(): Double
    fun `isAttached`(): Boolean
    fun `isDrawing`(): Boolean
    fun `needsRender`(): Boolean
    fun `pan`(`dx`: Double, `dy`: Double)
    fun `pointerDown`(`x`: Double, `y`: Double, `pressure`: Double, `timestamp`: Double)
    fun `pointerMove`(`x`: Double, `y`: Double, `pressure`: Double, `timestamp`: Double)
    fun `pointerUp`(`timestamp`: Double)
    fun `redo`(): Boolean
    fun `renderFrame`(): Boolean
    fun `resetView`()
    fun `resize`(`width`: UInt, `height`: UInt)
    fun `serialize`(): List<UByte>
    /**
     * The clear colour takes four Double channels. setColor instead takes UByte red, green and
     * blue with a Double alpha.
     */
    fun `setClearColor`(`r`: Double, `g`: Double, `b`: Double, `a`: Double)
    fun `setColor`(`r`: UByte, `g`: UByte, `b`: UByte, `a`: Double)
    fun `setExpandDirection`(`direction`: ExpandDirectionFfi)
    fun `setNeedsRender`()
    fun `setOpacity`(`opacity`: Double)
    fun `setTool`(`tool`: ToolType)
    fun `setVirtualSize`(`width`: Double, `height`: Double)
    fun `setWidth`(`width`: Double)
    fun `strokeCount`(): ULong
    fun `undo`(): Boolean
    fun `zoom`(`factor`: Double, `centerX`: Double, `centerY`: Double)

    /**
     * The empty companion object gives a receiver for extension functions declared on the
     * interface's companion.
     */
    companion object
}
