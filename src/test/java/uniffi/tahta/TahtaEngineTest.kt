/*
 * Runs the drawing engine and the renderer wrapper through pointer input, tools, undo and redo,
 * pages, viewport, virtual canvas, serialization and platform config. Strokes are made either with
 * raw pointer calls or with the line() extension. Every wrapper is closed through use, and each
 * test's counts depend on the strokes made earlier in the same test.
 */
package uniffi.tahta

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TahtaEngineTest {
    /**
     * Draws a straight drag: a down at the start, ten evenly spaced moves 16 time units apart,
     * then an up at 200.
     */
    private fun TahtaEngineWrapper.line(x0: Double, y0: Double, x1: Double, y1: Double) {
        pointerDown(x0, y0, 1.0, 0.0)
        for (i in 1..10) pointerMove(x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 1.0, i * 16.0)
        pointerUp(200.0)
    }

    @Test
    fun pointerInputMakesStrokesAndRenderCommands() = TahtaEngineWrapper().use { e ->
        e.resize(800.0, 600.0)
        e.setTool(ToolType.HIGHLIGHTER)
        e.setColor(255u, 0u, 0u, 1.0)
        e.setWidth(6.0)
        e.setOpacity(0.5)
        e.setStabilization(0u)
        e.setVelocityThinning(0u)
        // Clearing the flag first means the true read after pointerUp comes from the new stroke.
        e.setNeedsRender(false)
        e.pointerDown(10.0, 10.0, 1.0, 0.0)
        assertTrue(e.isDrawing())
        e.pointerMove(50.0, 10.0, 1.0, 16.0)
        e.pointerUp(32.0)
        assertFalse(e.isDrawing())
        assertTrue(e.needsRender())
        assertEquals(1uL, e.strokeCount())
        assertEquals(ToolType.HIGHLIGHTER, e.getCurrentTool())
        assertEquals(ColorFfi(255u, 0u, 0u, 1.0), e.getCurrentColor())
        assertEquals(6.0, e.getCurrentWidth(), 0.0)
        val cmds = e.getRenderCommands()
        assertEquals(RenderCommandFfi.Save, cmds.first())
        assertEquals(RenderCommandFfi.Restore, cmds.last())
        assertTrue(cmds.contains(RenderCommandFfi.SetStrokeColor(ColorFfi(255u, 0u, 0u, 1.0))))
        assertTrue(cmds.contains(RenderCommandFfi.SetLineWidth(6.0)))
        assertTrue(cmds.contains(RenderCommandFfi.SetGlobalAlpha(0.5)))
        // With stabilization and velocity thinning set to 0, the path keeps the exact input
        // points.
        assertTrue(cmds.contains(RenderCommandFfi.MoveTo(10.0, 10.0)))
        assertTrue(cmds.contains(RenderCommandFfi.LineTo(50.0, 10.0)))
    }

    @Test
    fun undoRedoAndClear() = TahtaEngineWrapper().use { e ->
        assertFalse(e.canUndo())
        e.line(0.0, 0.0, 100.0, 0.0)
        e.line(0.0, 50.0, 100.0, 50.0)
        assertTrue(e.undo())
        assertEquals(1uL, e.strokeCount())
        assertTrue(e.canRedo())
        assertTrue(e.redo())
        assertEquals(2uL, e.strokeCount())
        assertFalse(e.redo())
        e.clear()
        assertEquals(0uL, e.strokeCount())
        // clear itself is undoable: one undo brings back both strokes at once.
        assertTrue(e.undo())
        assertEquals(2uL, e.strokeCount())
    }

    @Test
    fun eraserRemovesTouchedStrokesAndUndoBringsThemBack() = TahtaEngineWrapper().use { e ->
        e.line(0.0, 0.0, 100.0, 0.0)
        e.line(0.0, 100.0, 100.0, 100.0)
        e.setTool(ToolType.OBJECT_ERASER)
        // The eraser drag crosses only the stroke at y 0; it removes that whole stroke and adds
        // none of its own.
        e.line(50.0, -20.0, 50.0, 20.0)
        assertEquals(1uL, e.strokeCount())
        assertTrue(e.undo())
        assertEquals(2uL, e.strokeCount())
        e.setTool(ToolType.AREA_ERASER)
        e.line(50.0, 80.0, 50.0, 120.0)
        assertEquals(1uL, e.strokeCount())
    }

    @Test
    fun pagesOnlyWithMultiPage() = TahtaEngineWrapper().use { e ->
        assertEquals(0uL, e.addPage())
        assertEquals(1uL, e.pageCount())
        e.enableMultiPage(true)
        e.line(0.0, 0.0, 10.0, 10.0)
        // addPage returns the new index and switches to that page; strokes are counted per page,
        // so the new page shows 0.
        assertEquals(1uL, e.addPage())
        assertEquals(2uL, e.pageCount())
        assertEquals(1uL, e.currentPageIndex())
        assertEquals(0uL, e.strokeCount())
        assertFalse(e.nextPage())
        assertTrue(e.prevPage())
        assertEquals(1uL, e.strokeCount())
        assertFalse(e.goToPage(5uL))
        assertTrue(e.goToPage(1uL))
        assertEquals(1uL, e.currentPageIndex())
    }

    @Test
    fun viewportAndVirtualCanvas() = TahtaEngineWrapper().use { e ->
        e.resize(800.0, 600.0)
        e.zoom(2.0, 100.0, 100.0)
        // Zooming by 2 about (100, 100) keeps that point still: its offset is 100 minus 100 times
        // 2, giving -100 on each axis.
        assertEquals(TransformFfi(-100.0, -100.0, 2.0), e.getTransform())
        e.pan(10.0, 20.0)
        assertEquals(TransformFfi(-90.0, -80.0, 2.0), e.getTransform())
        e.resetView()
        e.zoomIn()
        val zoomed = e.getTransform().scale
        assertTrue(zoomed > 1.0)
        e.zoomOut()
        assertEquals(1.0, e.getTransform().scale, 1e-9)
        e.zoom(1000.0, 0.0, 0.0)
        val max = e.getViewportState()
        // Zoom requests beyond the limits are clamped to maxScale and minScale.
        assertEquals(max.maxScale, max.scale, 0.0)
        e.zoom(0.00001, 0.0, 0.0)
        assertEquals(e.getViewportState().minScale, e.getTransform().scale, 0.0)
        e.resetView()
        e.line(100.0, 100.0, 200.0, 100.0)
        e.setTool(ToolType.PAN)
        // With the PAN tool a 30 by 40 drag moves the offset by the same amount at scale 1 and
        // adds no stroke.
        e.line(0.0, 0.0, 30.0, 40.0)
        assertEquals(TransformFfi(30.0, 40.0, 1.0), e.getTransform())
        assertEquals(1uL, e.strokeCount())

        e.setVirtualSize(800.0, 600.0)
        e.expandRight(100.0)
        e.expandDown(50.0)
        assertEquals(900.0, e.getVirtualWidth(), 0.0)
        assertEquals(650.0, e.getVirtualHeight(), 0.0)
        e.setExpandDirection(ExpandDirectionFfi.RIGHT_ONLY)
        assertEquals(ExpandDirectionFfi.RIGHT_ONLY, e.getExpandDirection())
        e.expandDown(50.0)
        // Under RIGHT_ONLY, expandDown leaves the height at 650.
        assertEquals(650.0, e.getVirtualHeight(), 0.0)
        val state = e.getViewportState()
        // width here is the 800 given to resize, not the 900 virtual width.
        assertEquals(800.0, state.width, 0.0)
        assertEquals(ExpandDirectionFfi.RIGHT_ONLY, state.expandDirection)
    }

    @Test
    fun serializeRoundTripAndBadBytes() {
        val bytes = TahtaEngineWrapper().use { e ->
            e.enableMultiPage(true)
            e.line(0.0, 0.0, 10.0, 0.0)
            e.addPage()
            e.line(0.0, 5.0, 10.0, 5.0)
            e.line(0.0, 9.0, 10.0, 9.0)
            e.serialize()
        }
        TahtaEngineWrapper().use { e ->
            assertTrue(e.deserialize(bytes))
            assertEquals(2uL, e.pageCount())
            // The loaded engine starts on the second page, which holds two strokes.
            assertEquals(2uL, e.strokeCount())
            e.goToPage(0uL)
            assertEquals(1uL, e.strokeCount())
            // Truncated or malformed bytes return false and leave the loaded pages and strokes as
            // they were, as the counts after them show.
            assertFalse(e.deserialize(bytes.dropLast(3)))
            assertFalse(e.deserialize(listOf(1u, 2u, 3u)))
            assertEquals(2uL, e.pageCount())
            assertEquals(1uL, e.strokeCount())
        }
    }

    @Test
    fun rendererDrawsOnlyWhileAttached() = TahtaRendererWrapper().use { r ->
        assertFalse(r.renderFrame())
        // A surface handle of 0 is refused; the later attach with 42 succeeds and takes its
        // viewport size from the given 640 by 480.
        assertFalse(r.attachSurface(0uL, 100u, 100u))
        assertTrue(r.attachSurface(42uL, 640u, 480u))
        assertTrue(r.isAttached())
        assertEquals(640.0, r.getViewportState().width, 0.0)
        r.setClearColor(1.0, 1.0, 1.0, 1.0)
        r.setColor(0u, 0u, 255u, 1.0)
        r.pointerDown(1.0, 1.0, 1.0, 0.0)
        r.pointerMove(20.0, 20.0, 1.0, 1.0)
        r.pointerUp(2.0)
        assertEquals(1uL, r.strokeCount())
        assertTrue(r.needsRender())
        assertTrue(r.renderFrame())
        // A successful frame clears the render flag until the next change or setNeedsRender.
        assertFalse(r.needsRender())
        r.setNeedsRender()
        assertTrue(r.needsRender())
        assertTrue(r.undo())
        assertTrue(r.canRedo())
        r.redo()
        val saved = r.serialize()
        r.clear()
        assertTrue(r.deserialize(saved))
        assertEquals(1uL, r.strokeCount())
        r.zoom(2.0, 0.0, 0.0)
        r.pan(5.0, 5.0)
        assertEquals(2.0, r.getViewportState().scale, 0.0)
        r.resetView()
        r.detachSurface()
        assertFalse(r.isAttached())
        assertFalse(r.renderFrame())
    }

    @Test
    fun platformConfigEchoesThePlatform() {
        val android = loadPlatformConfig(PlatformType.ANDROID)
        assertEquals(PlatformType.ANDROID, android.platform)
        assertFalse(android.multiPageEnabled)
        assertFalse(loadPlatformConfig(PlatformType.I_OS).multiPageEnabled)
        val web = loadPlatformConfig(PlatformType.WEB)
        assertTrue(web.multiPageEnabled)
        // A fresh engine's stroke width equals the web config's defaultStrokeWidth.
        TahtaEngineWrapper().use { assertEquals(web.defaultStrokeWidth, it.getCurrentWidth(), 0.0) }
        assertEquals(100u, web.maxUndoHistory)
    }
}
