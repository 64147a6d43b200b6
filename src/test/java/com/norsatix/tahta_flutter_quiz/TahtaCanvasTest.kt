/*
 * Robolectric tests drive the native canvas platform view through the plugin and its method
 * channel. open attaches the plugin to a messenger that records outgoing calls, then builds view 3
 * from the registered factory and lays it out at 200 by 200. call sends a method call on that
 * view's channel and returns the reply. touch and stroke synthesise MotionEvents, and pixel
 * renders the view so its colours can be read. Each test checks events, replies, stroke counts or
 * pixels after a sequence of calls and touches.
 */
package com.norsatix.tahta_flutter_quiz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.InputDevice
import android.view.MotionEvent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class TahtaCanvasTest {
    /**
     * Holds every method call the plugin sends toward Dart, as a method name and arguments pair,
     * in send order. Tests clear it so they can check the events of a single step.
     */
    private val events = mutableListOf<Pair<String, Any?>>()
    private val messenger = BinaryMessenger { _, call -> events += call.method to call.arguments }
    private lateinit var platformView: PlatformView
    private val view get() = platformView.getView()
    /**
     * Event time in milliseconds. It is shared by all touches, so each new event comes 16 ms after
     * the last.
     */
    private var time = 0L

    private fun open(params: Map<String, Any?>? = null) {
        val registry = PlatformViewRegistry()
        TahtaFlutterQuizPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger, registry))
        // View id 3 fixes the channel name tahta_native_canvas_3 that call sends on. params reach
        // the factory as its creation parameters.
        platformView = registry.getFactory("tahta_native_canvas")!!.create(RuntimeEnvironment.getApplication(), 3, params)
        view.layout(0, 0, 200, 200)
    }

    /** The reply as Dart sees it: the value, "ARG" for an error, or "notImplemented". */
    private fun call(method: String, args: Any? = null): Any? {
        // The non-null placeholder tells a handler that never replied apart from one that
        // succeeded with null.
        var reply: Any? = "no reply"
        messenger.send("tahta_native_canvas_3", MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorCode }
            override fun notImplemented() { reply = "notImplemented" }
        })
        return reply
    }

    private fun touch(action: Int, vararg xy: Float, stylus: Boolean = false): Boolean {
        val tool = if (stylus) MotionEvent.TOOL_TYPE_STYLUS else MotionEvent.TOOL_TYPE_FINGER
        // xy holds x,y pairs, one pointer per pair, with ids 0, 1 and so on and the same tool
        // type. For example, four floats give two pointers.
        val props = Array(xy.size / 2) { MotionEvent.PointerProperties().apply { id = it; toolType = tool } }
        val coords = Array(xy.size / 2) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f } }
        time += 16
        // The Boolean is whether the view consumed the event. The stylus-only checks rely on a
        // refused ACTION_DOWN returning false.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, props.size, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
    }

    private fun stroke(points: List<Pair<Float, Float>>, stylus: Boolean = false, end: Int = MotionEvent.ACTION_UP): Boolean {
        if (!touch(MotionEvent.ACTION_DOWN, points[0].first, points[0].second, stylus = stylus)) return false
        points.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it.first, it.second, stylus = stylus) }
        // The last point is sent again with the end action, so a 9-point line yields a down, 8
        // moves and the end.
        return touch(end, points.last().first, points.last().second, stylus = stylus)
    }

    /**
     * Nine evenly spaced points, both ends included. For example, line(20f, 40f, 180f, 40f) gives
     * x = 20, 40, ..., 180 at y = 40.
     */
    private fun line(x0: Float, y0: Float, x1: Float, y1: Float) = (0..8).map { x0 + (x1 - x0) * it / 8 to y0 + (y1 - y0) * it / 8 }

    /**
     * Twenty-five points at 15-degree steps, with the first and last both at angle zero so the
     * loop closes. For example, circle(50f, 50f, 20f) starts and ends at (70, 50).
     */
    private fun circle(cx: Float, cy: Float, r: Float) = (0..24).map { cx + r * cos(it * Math.PI / 12).toFloat() to cy + r * sin(it * Math.PI / 12).toFloat() }

    private fun pixel(x: Int, y: Int): Int {
        // Filling a fresh bitmap white before each draw makes any unpainted pixel read
        // Color.WHITE.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap).apply { drawColor(Color.WHITE) })
        return bitmap.getPixel(x, y)
    }

    private fun names() = events.map { it.first }

    /**
     * In stylus-only mode the finger stroke is refused. Width 8 around y = 100 paints y = 103 red
     * and leaves y = 106 white. After dispose the channel answers notImplemented and touches send
     * nothing.
     */
    @Test
    fun factoryAppliesCreationParamsAndDisposeDetaches() {
        open(mapOf("tool" to "pen", "color" to "#FF0000", "strokeWidth" to 8, "stylusOnlyMode" to true, "enableChoiceDetection" to false))
        assertFalse(stroke(line(20f, 100f, 180f, 100f)))
        assertTrue(stroke(line(20f, 100f, 180f, 100f), stylus = true))
        assertEquals(Color.RED, pixel(100, 103))
        assertEquals(Color.WHITE, pixel(100, 106))
        platformView.dispose()
        events.clear()
        assertEquals("notImplemented", call("getStrokeCount"))
        stroke(line(20f, 50f, 180f, 50f), stylus = true)
        assertTrue(events.isEmpty())
    }

    /**
     * Expects onStrokeStart with the first point as doubles, onStrokeEnd carrying all 9 line
     * points, and onStrokeComplete with a count of 1. The default colour on the line is black.
     */
    @Test
    fun touchDrawsStrokesAndSendsEvents() {
        open()
        stroke(line(20f, 40f, 180f, 40f))
        assertEquals(listOf("onStrokeStart", "onStrokeEnd", "onStrokeComplete"), names())
        assertEquals(mapOf("x" to 20.0, "y" to 40.0), events[0].second)
        assertEquals(9, ((events[1].second as Map<*, *>)["points"] as List<*>).size)
        assertEquals(mapOf("strokeCount" to 1), events[2].second)
        assertEquals(Color.BLACK, pixel(100, 40))
    }

    /**
     * Missing or wrongly keyed arguments reply with the ARG error code, and values are accepted
     * either bare or in a map. Width 6 puts y = 42 inside the blue line at y = 40. After setTool
     * pan the second drag is not stored, so the count stays 1.
     */
    @Test
    fun toolSettingsAndMissingValues() {
        open()
        assertEquals("ARG", call("setTool"))
        assertEquals("ARG", call("setColor", mapOf("other" to 1)))
        assertEquals("ARG", call("setStrokeWidth"))
        assertEquals("ARG", call("setOpacity"))
        assertEquals(null, call("setColor", mapOf("color" to "#0000FF")))
        assertEquals(null, call("setStrokeWidth", 6))
        assertEquals(null, call("setOpacity", mapOf("opacity" to 1.0)))
        stroke(line(20f, 40f, 180f, 40f))
        assertEquals(Color.BLUE, pixel(100, 42))
        assertEquals(null, call("setTool", "pan"))
        stroke(line(20f, 100f, 180f, 100f))
        assertEquals(1L, call("getStrokeCount"))
    }

    /**
     * Enabling hand drawing admits fingers again while stylus-only mode is on, and disabling it
     * refuses them again. The count of 2 is the stylus line at y = 40 plus the finger line at y =
     * 80.
     */
    @Test
    fun stylusOnlyRefusesFingers() {
        open()
        call("setStylusOnlyMode", true)
        assertFalse(stroke(line(20f, 40f, 180f, 40f)))
        assertTrue(stroke(line(20f, 40f, 180f, 40f), stylus = true))
        call("setHandDrawingEnabled", mapOf("enabled" to true))
        assertTrue(stroke(line(20f, 80f, 180f, 80f)))
        call("setHandDrawingEnabled", false)
        assertFalse(stroke(line(20f, 120f, 180f, 120f)))
        assertEquals(2L, call("getStrokeCount"))
    }

    /**
     * Undo removes the later line at y = 100, and redo restores it. The object eraser's vertical
     * drag crosses the y = 40 line and removes it whole, leaving 1 stroke. The area eraser then
     * crosses y = 100, leaving 0. After clear the test still expects canUndo to be true.
     */
    @Test
    fun undoRedoClearAndErasers() {
        open()
        assertEquals(false, call("canUndo"))
        stroke(line(20f, 40f, 180f, 40f))
        stroke(line(20f, 100f, 180f, 100f))
        assertEquals(true, call("undo"))
        assertEquals(true, call("canRedo"))
        assertEquals(Color.WHITE, pixel(100, 100))
        assertEquals(true, call("redo"))
        assertEquals(Color.BLACK, pixel(100, 100))
        call("setTool", "object-eraser")
        stroke(line(100f, 20f, 100f, 60f))
        assertEquals(1L, call("getStrokeCount"))
        assertEquals(Color.WHITE, pixel(100, 40))
        call("setTool", "area-eraser")
        stroke(line(100f, 80f, 100f, 120f))
        assertEquals(0L, call("getStrokeCount"))
        call("undo")
        call("clear")
        assertEquals(0L, call("getStrokeCount"))
        assertEquals(true, call("canUndo"))
    }

    /**
     * serialize replies with a ByteArray, and deserialize restores it whether the bytes come in a
     * map or bare. Bad bytes reply false and leave the stroke in place. serializeAndEmit replies
     * null and sends the same bytes as a Base64 string.
     */
    @Test
    fun serializeRoundTripAndBadBytes() {
        open()
        stroke(line(20f, 40f, 180f, 40f))
        val bytes = call("serialize") as ByteArray
        call("clear")
        assertEquals(true, call("deserialize", mapOf("data" to bytes)))
        assertEquals(1L, call("getStrokeCount"))
        assertEquals(false, call("deserialize", byteArrayOf(1, 2, 3)))
        assertEquals(1L, call("getStrokeCount"))
        assertEquals("ARG", call("deserialize"))
        events.clear()
        assertEquals(null, call("serializeAndEmit"))
        val data = (events.single { it.first == "onSerializeComplete" }.second as Map<*, *>)["data"] as String
        assertTrue(android.util.Base64.decode(data, android.util.Base64.DEFAULT).contentEquals(bytes))
    }

    @Test
    fun pinchSendsUpdatesAndEnd() {
        open()
        // Fingers start 200 px apart, above the minimum scaling span, and move apart.
        touch(MotionEvent.ACTION_DOWN, 0f, 100f)
        // ACTION_POINTER_DOWN combined with index 1, shifted into place, marks the second pointer
        // as the one going down.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0f, 100f, 200f, 100f)
        // Each step moves both fingers 20 px outward, so the span grows 200, 240, ..., 400 and
        // some reported scale factor exceeds 1.
        for (i in 1..5) touch(MotionEvent.ACTION_MOVE, -20f * i, 100f, 200f + 20 * i, 100f)
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), -100f, 100f, 300f, 100f)
        assertTrue(names().contains("onPinchUpdate"))
        assertTrue(names().contains("onPinchEnd"))
        assertTrue(events.filter { it.first == "onPinchUpdate" }.any { ((it.second as Map<*, *>)["scaleFactor"] as Double) > 1.0 })
        // The first finger's stroke is cancelled and the second finger draws none.
        assertEquals(listOf("onStrokeStart", "onStrokeEnd"), names().filter { it.startsWith("onStroke") })
    }

    /**
     * Region A covers x and y from 20 to 80, and B covers x 120 to 180. A circle inside A is a
     * selection of A, with confidence left out of the comparison. A diagonal inside B is an
     * elimination. Two strokes bring no event: a circle at y 130 to 170, outside both regions, and
     * a 4-point dash from x 40 to 47.5 inside A. A cancelled stroke sends only start and end.
     */
    @Test
    fun choiceDetectionAfterAStroke() {
        open(mapOf("enableChoiceDetection" to true))
        val regions = listOf(mapOf("id" to "A", "x" to 20, "y" to 20, "width" to 60, "height" to 60), mapOf("id" to "B", "x" to 120, "y" to 20, "width" to 60, "height" to 60))
        assertEquals(null, call("setChoiceRegions", mapOf("regions" to regions)))
        stroke(circle(50f, 50f, 20f))
        assertEquals(mapOf("resultType" to "selection", "choice" to "A"), (events.last { it.first == "onChoiceDetected" }.second as Map<*, *>) - "confidence")
        events.clear()
        stroke(line(125f, 70f, 175f, 30f))
        assertEquals("elimination", (events.single { it.first == "onChoiceDetected" }.second as Map<*, *>)["resultType"])
        events.clear()
        stroke(circle(50f, 150f, 20f))
        stroke(line(40f, 50f, 60f, 50f).take(4))
        assertFalse(names().contains("onChoiceDetected"))
        events.clear()
        stroke(circle(50f, 50f, 20f), end = MotionEvent.ACTION_CANCEL)
        assertEquals(listOf("onStrokeStart", "onStrokeEnd"), names())
    }

    /**
     * The JSON form gives a choice plus x1, y1, x2 and y2 corners. A circle spanning x 85 to 105
     * lies outside 20 to 80 and brings no event until setImageScale 1.6, after which the test
     * expects C. An unknown method replies notImplemented.
     */
    @Test
    fun regionsFromJsonAndImageScale() {
        open(mapOf("enableChoiceDetection" to true))
        assertEquals("ARG", call("setChoiceRegions"))
        call("setChoiceRegions", """[{"choice":"C","x1":20,"y1":20,"x2":80,"y2":80}]""")
        stroke(circle(95f, 50f, 10f))
        assertFalse(names().contains("onChoiceDetected"))
        assertEquals(null, call("setImageScale", mapOf("scale" to 1.6)))
        stroke(circle(95f, 50f, 10f))
        assertEquals("C", (events.single { it.first == "onChoiceDetected" }.second as Map<*, *>)["choice"])
        assertEquals(null, call("setClearColor", "#000000"))
        assertEquals(null, call("setCanvasClearColor", mapOf("color" to "#FFFFFF")))
        assertEquals("ARG", call("setCanvasClearColor"))
        assertEquals("notImplemented", call("flip"))
        // At density 2 the JSON regions stay in logical pixels, the unit of the stroke points.
        RuntimeEnvironment.setQualifiers("xhdpi")
        open(mapOf("enableChoiceDetection" to true))
        call("setChoiceRegions", """[{"choice":"D","x1":20,"y1":20,"x2":80,"y2":80}]""")
        stroke(circle(60f, 60f, 40f))
        // last is used because the second open adds its events to the same list as the first.
        assertEquals("D", (events.last { it.first == "onChoiceDetected" }.second as Map<*, *>)["choice"])
    }

    /**
     * Numbers are accepted as Int or Double, and a selection mark without radius and color replies
     * ARG. (80, 50) lies on the rim of the radius-30 mark around (50, 50). clearSelectionMarks
     * removes both marks but leaves the line at y = 150 black.
     */
    @Test
    fun selectionAndEliminationMarks() {
        open()
        stroke(line(20f, 150f, 180f, 150f))
        assertEquals(null, call("drawSelectionMark", mapOf("x" to 50, "y" to 50, "radius" to 30, "color" to "#00FF00")))
        assertEquals(null, call("drawEliminationMark", mapOf("x" to 150.0, "y" to 50.0, "size" to 40.0, "color" to "#FF0000")))
        assertEquals("ARG", call("drawSelectionMark", mapOf("x" to 50, "y" to 50)))
        assertEquals(Color.GREEN, pixel(80, 50))
        assertEquals(Color.RED, pixel(150, 50))
        assertEquals(Color.BLACK, pixel(100, 150))
        assertEquals(null, call("clearSelectionMarks"))
        assertEquals(Color.WHITE, pixel(80, 50))
        assertEquals(Color.WHITE, pixel(150, 50))
        assertEquals(Color.BLACK, pixel(100, 150))
    }
}
