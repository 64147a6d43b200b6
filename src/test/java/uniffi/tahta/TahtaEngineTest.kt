package uniffi.tahta

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TahtaEngineTest {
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
        assertTrue(cmds.contains(RenderCommandFfi.MoveTo(10.0, 10.0)))
        assertTrue(cmds.contains(RenderCommandFfi.LineTo(50.0, 10.0)))
    }
}
