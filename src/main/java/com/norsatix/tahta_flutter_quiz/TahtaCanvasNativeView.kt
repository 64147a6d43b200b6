/*
 * Hosts a drawing surface that feeds touch input into a Rust stroke engine through generated
 * bindings and paints the engine's render commands with Android's Canvas API. Touch events go from
 * onTouchEvent to the pointer handlers, which forward physical-pixel samples to the engine and,
 * when GPU mode is on, to a mirrored renderer. The same handlers collect logical-pixel points for
 * choice detection. onDraw pulls the command list, replays it into a cached bitmap whenever no
 * stroke is in progress, and then paints selection and elimination overlays on top. Results go
 * back to Flutter as method-channel calls, and the engine is created lazily by ensureEngine and
 * destroyed on detach, so every engine call must tolerate null.
 */
package com.norsatix.tahta_flutter_quiz

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import io.flutter.plugin.common.MethodChannel
import java.util.ArrayDeque
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import org.json.JSONArray
import uniffi.tahta.BoundingBoxFfi
import uniffi.tahta.ColorFfi
import uniffi.tahta.PlatformType
import uniffi.tahta.PointFfi
import uniffi.tahta.RenderCommandFfi
import uniffi.tahta.TahtaConfigFfi
import uniffi.tahta.TahtaEngineWrapper
import uniffi.tahta.TahtaRendererWrapper
import uniffi.tahta.ToolType
import uniffi.tahta.detectEnhanced
import uniffi.tahta.loadPlatformConfig

/**
 * Native Android Canvas view for drawing.
 *
 * Uses UniFFI bindings to communicate with the Rust tahta library for
 * stroke processing, and renders using Android's Canvas API.
 */
class TahtaCanvasNativeView(context: Context) : View(context) {
    /**
     * Loads both native libraries once, when the class is first used, and records whether each
     * load worked so instances can stay inert instead of crashing.
     */
    companion object {
        private const val TAG = "TahtaCanvasNativeView"
        /**
         * Gates ensureEngine and the platform config load; while false the engine stays null and
         * onTouchEvent declines every gesture.
         */
        private var rustLibraryLoaded = false
        private var nativeWindowHelperLoaded = false

        init {
            try {
                // UnsatisfiedLinkError is caught so a missing shared library only logs a warning
                // and leaves the view usable but inert.
                System.loadLibrary("uniffi_tahta")
                rustLibraryLoaded = true
            } catch (e: UnsatisfiedLinkError) {
                rustLibraryLoaded = false
                Log.w(TAG, "uniffi_tahta not available: ${e.message}")
            }

            try {
                // Loaded in its own try block so a failure here does not affect whether the Rust
                // library counts as loaded.
                System.loadLibrary("native_window_helper")
                nativeWindowHelperLoaded = true
            } catch (e: UnsatisfiedLinkError) {
                nativeWindowHelperLoaded = false
                Log.w(TAG, "native_window_helper not available: ${e.message}")
            }
        }
    }

    // JNI declaration to get native window from surface
    private external fun getNativeWindow(surface: Surface): Long

    // ==================== Properties ====================

    private var methodChannel: MethodChannel? = null
    /**
     * Set in init only when loading the config succeeds; ensureEngine reads only its
     * multiPageEnabled flag and treats a null config as multi-page off.
     */
    private var platformConfig: TahtaConfigFfi? = null
    /**
     * Captured once at construction and used for dp-to-px conversion of overlay marks, whereas
     * displayDensity is re-read on each access and used to turn touch and pinch pixels into logical
     * units.
     */
    private val density: Float = context.resources.displayMetrics.density

    private val displayDensity: Float
        get() = resources.displayMetrics.density

    // Drawing engine (UniFFI-based)
    private var engine: TahtaEngineWrapper? = null

    // GPU renderer (UniFFI-based, for GPU mode)
    private var gpuRenderer: TahtaRendererWrapper? = null
    /**
     * When true, pointer events, undo, redo, clear and deserialize are mirrored to gpuRenderer,
     * and canUndo/canRedo ask the renderer instead of the engine.
     */
    private var useGpuRendering = false

    // Current tool state
    private var currentTool: ToolType = ToolType.PEN

    // Stroke state
    private var isDrawing = false
    private var needsRender = true

    // Bitmap cache of the rendered commands
    private var cachedBitmap: Bitmap? = null
    /**
     * -1 marks the cache as invalid; onDraw reuses cachedBitmap only when this equals the engine's
     * current stroke count.
     */
    private var cachedStrokeCount: Long = -1

    // Multi-touch support
    private var primaryPointerId: Int = MotionEvent.INVALID_POINTER_ID
    /**
     * When true, isAcceptedPointer lets only stylus tips and stylus eraser ends start a stroke.
     */
    private var stylusOnlyMode: Boolean = false

    // Tool settings
    private var toolType: String = "pen"
    /**
     * Kept beside strokeColorParsed; the parsed form is what applyToolSettings sends to the
     * engine.
     */
    private var strokeColorHex: String = "#000000"
    private var strokeWidth: Double = 3.0
    private var strokeOpacity: Double = 1.0
    /**
     * The clear color reaches only gpuRenderer, as 0..1 channel fractions, through
     * applyToolSettings.
     */
    private var clearColorHex: String = "#FFFFFF"

    // Overlay marks
    sealed class OverlayMark {
        /**
         * A circle outline centred on x,y; all values are physical pixels, converted from dp by
         * drawSelectionMark.
         */
        data class Selection(
            val x: Float,
            val y: Float,
            val radius: Float,
            val color: Int,
        ) : OverlayMark()

        /**
         * Drawn as two crossing diagonals; size is the full side of the square they span, so each
         * line end sits size/2 from the centre on both axes.
         */
        data class Elimination(
            val x: Float,
            val y: Float,
            val size: Float,
            val color: Int,
        ) : OverlayMark()
    }

    /**
     * Channels r, g and b are 0..255 and a is a 0..1 fraction, the form the engine's setColor
     * takes.
     */
    data class ParsedColor(
        val r: Int,
        val g: Int,
        val b: Int,
        val a: Double,
    ) {
        /**
         * Multiplies the stored alpha by globalAlpha before scaling to a byte, e.g. a=0.5 and
         * globalAlpha=0.5 give 0.25*255=63.75, rounded to 64.
         */
        fun toAndroidColor(globalAlpha: Float = 1f): Int =
            Color.argb(
                (a * globalAlpha * 255).roundToInt().coerceIn(0, 255),
                r,
                g,
                b,
            )
    }

    /**
     * Property initializers run in declaration order, so strokeColorHex and clearColorHex already
     * hold their defaults when these two are parsed.
     */
    private var strokeColorParsed: ParsedColor = this.parseHexColor(strokeColorHex)
    private var clearColorParsed: ParsedColor = this.parseHexColor(clearColorHex)
    private val overlayMarks = mutableListOf<OverlayMark>()
    /**
     * One Paint is shared by all overlay marks; renderOverlayMarks resets it before each mark so
     * style from one mark never leaks into the next.
     */
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Choice detection
    private var choiceDetectionEnabled: Boolean = false
    /**
     * Keyed by choice id; both parsers store the coordinates exactly as given, in logical pixels like
     * the stroke points.
     */
    private var choiceRegions: Map<String, BoundingBoxFfi> = emptyMap()
    /**
     * Holds logical-pixel samples of the stroke in progress; cleared on pointer down and again
     * after the stroke ends.
     */
    private var currentStrokePoints: MutableList<PointFfi> = mutableListOf()
    /**
     * Passed unchanged to detectEnhanced as its scale argument.
     */
    private var imageScale: Double = 1.0

    // Pinch-to-zoom support
    private val scaleDetector =
        ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // scaleFactor is the ratio since the previous scale event, not since the gesture
                // began, and the focus point is sent in logical pixels (e.g. a focusX of 300 px at
                // density 2 is sent as 150.0).
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    methodChannel?.invokeMethod(
                        "onPinchUpdate",
                        mapOf(
                            "scaleFactor" to detector.scaleFactor.toDouble(),
                            "focusX" to (detector.focusX / displayDensity).toDouble(),
                            "focusY" to (detector.focusY / displayDensity).toDouble(),
                        ),
                    )
                    // Returning true marks the event as handled, so the detector measures the next
                    // scaleFactor from this event rather than accumulating.
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    // Carries no arguments; Flutter only learns that the pinch gesture finished.
                    methodChannel?.invokeMethod("onPinchEnd", null)
                }
            },
        )

    // ==================== Initialization ====================

    init {
        // A transparent background lets whatever is behind the view show through wherever no
        // stroke has been painted.
        setBackgroundColor(Color.TRANSPARENT)
        // Draws the view into an offscreen hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        isFocusable = true
        isFocusableInTouchMode = true

        // Skipped when the Rust library failed to load; a failing config call is logged and leaves
        // platformConfig null.
        if (rustLibraryLoaded) {
            runCatching { loadPlatformConfig(PlatformType.ANDROID) }
                .onFailure { Log.w(TAG, "Platform config load failed", it) }
                .getOrNull()
                ?.let { platformConfig = it }
        }
    }

    /**
     * A null channel turns every event send in this class into a no-op, since all sends use a safe
     * call.
     */
    fun setMethodChannel(channel: MethodChannel?) {
        this.methodChannel = channel
    }

    fun getMethodChannel(): MethodChannel? = methodChannel

    // ==================== Tool Settings ====================

    fun setToolType(tool: String) {
        // The raw string is stored, while currentTool holds the mapped enum; unrecognised names
        // map to PEN.
        toolType = tool
        currentTool = mapStringToToolType(tool)
        // Does nothing while the engine is null; ensureEngine calls applyToolSettings after
        // creating the engine, so settings chosen earlier are applied then.
        applyToolSettings()
        invalidate()
    }

    fun setColor(hexColor: String) {
        // A string of unsupported length becomes opaque black, while bad hex digits make
        // Integer.parseInt throw NumberFormatException to the caller.
        strokeColorHex = hexColor
        strokeColorParsed = parseHexColor(hexColor)
        applyToolSettings()
        invalidate()
    }

    fun setStrokeWidth(width: Double) {
        // The width is passed through without clamping, unlike opacity.
        strokeWidth = width
        applyToolSettings()
        invalidate()
    }

    fun setOpacity(opacity: Double) {
        // Keeps opacity in 0..1, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0.
        strokeOpacity = opacity.coerceIn(0.0, 1.0)
        applyToolSettings()
        invalidate()
    }

    /**
     * Same effect as setCanvasClearColor; both go through updateClearColor.
     */
    fun setClearColor(hexColor: String) {
        updateClearColor(hexColor)
    }

    fun setCanvasClearColor(hexColor: String) {
        updateClearColor(hexColor)
    }

    private fun updateClearColor(hexColor: String) {
        clearColorHex = hexColor
        clearColorParsed = parseHexColor(hexColor)
        applyToolSettings()
        // Drops the cached bitmap without recycling it so the next onDraw re-renders.
        invalidateCache()
        invalidate()
    }

    /**
     * Checked only at pointer down, so a stroke already in progress is not interrupted by turning
     * this on.
     */
    fun setStylusOnlyMode(onlyStylus: Boolean) {
        stylusOnlyMode = onlyStylus
    }

    /**
     * Read only by performChoiceDetection after a stroke ends normally.
     */
    fun setEnableChoiceDetection(enabled: Boolean) {
        choiceDetectionEnabled = enabled
    }

    fun setImageScale(scale: Double) {
        imageScale = scale
    }

    /**
     * Set choice regions from Map list.
     * @param regions List of maps containing id, x, y, width, height.
     */
    fun setChoiceRegions(regions: List<Map<String, Any?>>?) {
        // Replaces every region; a null list yields an empty map, which makes
        // performChoiceDetection return early.
        choiceRegions = parseChoiceRegions(regions)
    }

    /**
     * Set choice regions from a JSON array of objects containing choice, x1, y1, x2, y2.
     */
    fun setChoiceRegions(json: String?) {
        // Replaces every region; blank, "[]" or unparsable JSON all yield an empty map.
        choiceRegions = parseChoiceRegions(json)
    }

    /**
     * @returns Number of strokes currently drawn on canvas.
     */
    fun getStrokeCount(): Long = engine?.strokeCount()?.toLong() ?: gpuRenderer?.strokeCount()?.toLong() ?: 0

    // ==================== Drawing Operations ====================

    fun undo(): Boolean {
        // The engine's answer is returned even in GPU mode; a failure in the mirrored renderer is
        // only logged and does not change the result.
        val result = engine?.undo() ?: false
        if (useGpuRendering) {
            runCatching { gpuRenderer?.undo() }
                .onFailure { Log.w(TAG, "GPU undo sync failed", it) }
        }
        // The cache is dropped explicitly so onDraw re-renders even if the stroke count happens to
        // match the cached one.
        invalidateCache()
        invalidate()
        return result
    }

    fun redo(): Boolean {
        // Mirrors undo: the engine decides the result and the GPU renderer is only kept in step.
        val result = engine?.redo() ?: false
        if (useGpuRendering) {
            runCatching { gpuRenderer?.redo() }
                .onFailure { Log.w(TAG, "GPU redo sync failed", it) }
        }
        invalidateCache()
        invalidate()
        return result
    }

    fun clearCanvas() {
        // With no engine this does nothing; the cache is still dropped below.
        engine?.clear()
        if (useGpuRendering) {
            runCatching { gpuRenderer?.clear() }
                .onFailure { Log.w(TAG, "GPU clear sync failed", it) }
        }
        invalidateCache()
        invalidate()
    }

    fun clearSelectionMarks() {
        // Removes only the overlay marks; strokes held by the engine stay.
        overlayMarks.clear()
        invalidate()
    }

    fun drawSelectionMark(
        x: Float,
        y: Float,
        radius: Float,
        color: String,
    ) {
        // Converts dp to pixels with the construction-time density, e.g. x=100 at density 2.0
        // becomes 200 px; an 8-digit color string keeps its alpha, other strings get full alpha.
        overlayMarks.add(
            OverlayMark.Selection(
                x = dpToPx(x),
                y = dpToPx(y),
                radius = dpToPx(radius),
                color = parseHexColor(color).toAndroidColor(),
            ),
        )
        invalidate()
    }

    fun drawSelectionMark(
        x: Double,
        y: Double,
        radius: Double,
        color: String,
    ) {
        // Narrows to Float and delegates, so Flutter can send either integer-backed doubles or
        // floats.
        drawSelectionMark(x.toFloat(), y.toFloat(), radius.toFloat(), color)
    }

    fun drawEliminationMark(
        x: Float,
        y: Float,
        size: Float,
        color: String,
    ) {
        // For size 40 dp at density 3.0 the cross spans 120 px, so each line end is 60 px from the
        // centre on both axes.
        overlayMarks.add(
            OverlayMark.Elimination(
                x = dpToPx(x),
                y = dpToPx(y),
                size = dpToPx(size),
                color = parseHexColor(color).toAndroidColor(),
            ),
        )
        invalidate()
    }

    fun drawEliminationMark(
        x: Double,
        y: Double,
        size: Double,
        color: String,
    ) {
        drawEliminationMark(x.toFloat(), y.toFloat(), size.toFloat(), color)
    }

    fun serializeAndEmit() {
        // When there is no engine or nothing to serialize the event is still sent, with an empty
        // string as data; Base64.DEFAULT wraps its output with line breaks.
        val payload = serialize()?.let { Base64.encodeToString(it, Base64.DEFAULT) } ?: ""
        sendEvent("onSerializeComplete", mapOf("data" to payload))
    }

    fun serialize(): ByteArray? {
        // The engine returns unsigned bytes, which are copied bit-for-bit into a signed ByteArray.
        val data = engine?.serialize() ?: return null
        return data.toByteArray()
    }

    fun deserialize(data: ByteArray): Boolean {
        // Each signed byte keeps its bit pattern, e.g. -1 becomes 255u.
        val uByteList = data.toUByteList()
        // Returns false when no engine exists yet; the GPU renderer result is never consulted.
        val result = engine?.deserialize(uByteList) ?: false
        if (useGpuRendering) {
            runCatching { gpuRenderer?.deserialize(uByteList) }
                .onFailure { Log.w(TAG, "GPU deserialize sync failed", it) }
        }
        invalidateCache()
        invalidate()
        return result
    }

    /**
     * In GPU mode the renderer's history is the one queried; a missing object reads as false.
     */
    fun canUndo(): Boolean = if (useGpuRendering) gpuRenderer?.canUndo() ?: false else engine?.canUndo() ?: false

    fun canRedo(): Boolean = if (useGpuRendering) gpuRenderer?.canRedo() ?: false else engine?.canRedo() ?: false

    // ==================== Configuration ====================

    public override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        // The first size change usually creates the engine; both sizes are clamped to at least 1
        // so a zero-sized layout never reaches the engine.
        super.onSizeChanged(w, h, oldw, oldh)
        ensureEngine()
        engine?.resize(w.coerceAtLeast(1).toDouble(), h.coerceAtLeast(1).toDouble())
        engine?.setVirtualSize(w.coerceAtLeast(1).toDouble(), h.coerceAtLeast(1).toDouble())
        // The old bitmap no longer matches the view size, so it is recycled rather than reused.
        invalidateCache(recycle = true)
    }

    // ==================== Touch Handling ====================

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN tells Android this view does not want the gesture, so its
        // later events are not delivered here.
        if (!ensureEngine()) return false

        // Feed events to scale detector first
        scaleDetector.onTouchEvent(event)

        // If a second pointer goes down, cancel any active drawing stroke
        // so the scale gesture doesn't leave dangling stroke data
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && isDrawing) {
            // Finalizing as a cancel skips choice detection and the completion event for the
            // interrupted stroke; the second finger starts no stroke of its own.
            handlePointerUp(event, isCancel = true)
            return true
        }

        // Don't process drawing if scaling is in progress
        if (scaleDetector.isInProgress) {
            // Returning true keeps the gesture with this view while the pinch runs, without
            // drawing.
            return true
        }

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Unbuffered dispatch delivers moves as they arrive rather than batched per frame,
                // and disallowing intercept stops scrolling parents from taking the gesture.
                requestUnbufferedDispatch(event)
                parent?.requestDisallowInterceptTouchEvent(true)
                // A second finger's POINTER_DOWN reaches here only when no stroke is in progress.
                handlePointerDown(event)
            }
            MotionEvent.ACTION_MOVE -> handlePointerMove(event)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP,
            -> handlePointerUp(event, isCancel = false)
            // A system cancel ends the stroke the same way as a second finger: no detection and no
            // completion event.
            MotionEvent.ACTION_CANCEL -> handlePointerUp(event, isCancel = true)
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Only one pointer draws at a time; its id in primaryPointerId ties later moves and ups to the
     * same stroke.
     */
    private fun handlePointerDown(event: MotionEvent): Boolean {
        val pointerIndex = event.actionIndex
        // Returning true keeps the event stream here even though the extra pointer is ignored.
        if (primaryPointerId != MotionEvent.INVALID_POINTER_ID) return true // Already tracking a primary pointer
        // A rejected first finger in stylus-only mode returns false, so the rest of that gesture
        // is not delivered.
        if (!isAcceptedPointer(event, pointerIndex)) return false

        primaryPointerId = event.getPointerId(pointerIndex)
        isDrawing = true
        currentStrokePoints.clear()

        // Erasing drops and recycles the cache at the start of the stroke; while isDrawing is true
        // onDraw paints straight from commands.
        if (isEraserTool()) {
            invalidateCache(recycle = true)
        }

        val x = event.getX(pointerIndex).toDouble()
        val y = event.getY(pointerIndex).toDouble()
        val pressure = event.getPressure(pointerIndex).toDouble()
        // eventTime is in milliseconds on the uptime clock, so only differences between samples
        // are meaningful.
        val timestamp = event.eventTime.toDouble()

        // The engine receives physical pixels, while the choice-detection list below stores the
        // same point in logical pixels.
        dispatchPointerDown(x, y, pressure, timestamp)

        // Track point for choice detection (use logical pixels, not physical)
        currentStrokePoints.add(PointFfi(x / displayDensity, y / displayDensity, pressure, timestamp))

        invalidate()
        // The start event carries physical-pixel coordinates, not the logical ones stored for
        // detection.
        sendStrokeStartEvent(x, y)
        return true
    }

    private fun handlePointerMove(event: MotionEvent): Boolean {
        // Moves with no active stroke are consumed but ignored.
        if (!isDrawing || primaryPointerId == MotionEvent.INVALID_POINTER_ID) return true

        val pointerIndex = event.findPointerIndex(primaryPointerId)
        // The primary pointer may be absent from this event, in which case findPointerIndex
        // returns -1.
        if (pointerIndex < 0) return true

        if (isEraserTool()) {
            // Erasing may remove strokes on every move, so the cache is dropped again on each move
            // event.
            invalidateCache(recycle = true)
        }

        // Process historical events for sub-frame precision
        val historySize = event.historySize
        // Batched samples are replayed oldest first before the current one, e.g. historySize 3
        // gives four engine moves in time order.
        for (i in 0 until historySize) {
            val x = event.getHistoricalX(pointerIndex, i).toDouble()
            val y = event.getHistoricalY(pointerIndex, i).toDouble()
            val pressure = event.getHistoricalPressure(pointerIndex, i).toDouble()
            val timestamp = event.getHistoricalEventTime(i).toDouble()

            dispatchPointerMove(x, y, pressure, timestamp)
            // Track point for choice detection (use logical pixels)
            currentStrokePoints.add(PointFfi(x / displayDensity, y / displayDensity, pressure, timestamp))
        }

        // Process current event
        val x = event.getX(pointerIndex).toDouble()
        val y = event.getY(pointerIndex).toDouble()
        val pressure = event.getPressure(pointerIndex).toDouble()
        val timestamp = event.eventTime.toDouble()

        dispatchPointerMove(x, y, pressure, timestamp)
        // Track point for choice detection (use logical pixels)
        currentStrokePoints.add(PointFfi(x / displayDensity, y / displayDensity, pressure, timestamp))

        // One redraw request per event covers all the samples it carried.
        invalidate()
        return true
    }

    private fun handlePointerUp(
        event: MotionEvent,
        isCancel: Boolean,
    ): Boolean {
        // Ups with no active stroke, or for a pointer that never started one, are consumed
        // silently.
        if (!isDrawing || primaryPointerId == MotionEvent.INVALID_POINTER_ID) return true

        // Finds the id of the pointer that went up; an out-of-range actionIndex falls back to the
        // primary id so the stroke still ends.
        val pointerId =
            event.actionIndex.takeIf { it >= 0 && it < event.pointerCount }?.let { event.getPointerId(it) }
                ?: primaryPointerId
        // A non-primary finger lifting is ignored, while a cancel always ends the stroke whatever
        // pointer it names.
        if (isCancel || pointerId == primaryPointerId) {
            // Prefers the primary pointer's index and falls back to actionIndex; if neither is
            // valid, x and y become null.
            val pointerIndex = event.findPointerIndex(primaryPointerId).takeIf { it >= 0 } ?: event.actionIndex
            val x = if (pointerIndex >= 0 && pointerIndex < event.pointerCount) event.getX(pointerIndex).toDouble() else null
            val y = if (pointerIndex >= 0 && pointerIndex < event.pointerCount) event.getY(pointerIndex).toDouble() else null

            // The engine gets only a timestamp at pointer up; the last position already arrived
            // through the move events.
            dispatchPointerUp(event.eventTime.toDouble())

            isDrawing = false
            primaryPointerId = MotionEvent.INVALID_POINTER_ID
            // Dropping the cache without recycling makes the next onDraw rebuild it including the
            // finished stroke.
            invalidateCache()
            invalidate()

            // Copied before the list is cleared at the end of this method, so the event keeps its
            // points.
            val finalizedPoints = currentStrokePoints.toList()
            // safeLet runs the block only when both coordinates are present; otherwise the end
            // event is sent with the points alone.
            safeLet(x, y) { finalX, finalY ->
                sendStrokeEndEvent(finalX, finalY, finalizedPoints)
            } ?: run {
                // Even without coordinates, still send the stroke points
                sendStrokeEndEvent(null, null, finalizedPoints)
            }

            // Perform choice detection after stroke completes (not on cancel)
            if (!isCancel) {
                // Must run before the clear below, since detection reads currentStrokePoints
                // directly.
                performChoiceDetection()
                sendStrokeCompleteEvent()
            }

            // Clearing here keeps a later cancel from reusing points of a finished stroke.
            currentStrokePoints.clear()
        }
        return true
    }

    private fun dispatchPointerDown(
        x: Double,
        y: Double,
        pressure: Double,
        timestamp: Double,
    ) {
        // Every engine sample is mirrored to the GPU renderer in GPU mode; renderer failures are
        // logged and never stop the engine path.
        engine?.pointerDown(x, y, pressure, timestamp)
        if (useGpuRendering) {
            runCatching { gpuRenderer?.pointerDown(x, y, pressure, timestamp) }
                .onFailure { Log.w(TAG, "GPU pointerDown sync failed", it) }
        }
    }

    private fun dispatchPointerMove(
        x: Double,
        y: Double,
        pressure: Double,
        timestamp: Double,
    ) {
        engine?.pointerMove(x, y, pressure, timestamp)
        if (useGpuRendering) {
            runCatching { gpuRenderer?.pointerMove(x, y, pressure, timestamp) }
                .onFailure { Log.w(TAG, "GPU pointerMove sync failed", it) }
        }
    }

    private fun dispatchPointerUp(timestamp: Double) {
        // Ends the stroke in the engine, then in the renderer when GPU mode is on.
        engine?.pointerUp(timestamp)
        if (useGpuRendering) {
            runCatching { gpuRenderer?.pointerUp(timestamp) }
                .onFailure { Log.w(TAG, "GPU pointerUp sync failed", it) }
        }
    }

    // ==================== Drawing ====================

    public override fun onDraw(canvas: Canvas) {
        // Early return if engine is not initialized
        val eng = engine ?: return

        // A null command list is treated as empty, and then only the overlays are drawn.
        val commands = eng.getRenderCommands() ?: emptyList()
        val strokeCount = eng.strokeCount().toLong()

        // Use cached bitmap if available
        val cached = cachedBitmap
        // The cache is reused only when idle, present, and built at the engine's current stroke
        // count; a stroke in progress always bypasses it.
        if (!isDrawing && cached != null && cachedStrokeCount == strokeCount) {
            canvas.drawBitmap(cached, 0f, 0f, null)
        } else if (commands.isNotEmpty()) {
            // Rebuild the cache only when not actively drawing
            if (!isDrawing) {
                // Rebuilds the bitmap when idle; should no bitmap exist afterwards, the commands
                // are painted straight onto the view canvas.
                updateCache(commands, strokeCount)
                cachedBitmap?.let { bitmap ->
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                } ?: renderCommandsToCanvas(canvas, commands)
            } else {
                // During drawing, render directly
                renderCommandsToCanvas(canvas, commands)
            }
        }

        // Overlays are painted every frame after the strokes, so they stay on top and are never
        // part of the cached bitmap.
        renderOverlayMarks(canvas)
    }

    /**
     * A fully transparent clear color wipes pixels with PorterDuff CLEAR; any other alpha paints
     * the color over the canvas.
     */
    private fun prepareCanvasBackground(canvas: Canvas) {
        val color = clearColorParsed.toAndroidColor()
        if (Color.alpha(color) == 0) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } else {
            canvas.drawColor(color)
        }
    }

    // ==================== Helper Methods ====================

    private fun parseHexColor(hexColor: String): ParsedColor {
        // Accepts RGB, RRGGBB and RRGGBBAA with or without '#', e.g. "#f0a" becomes FF,00,AA with
        // alpha 1.0 and "FF000080" gives alpha 128/255, about 0.502; every other length gives
        // opaque black.
        val cleaned = hexColor.trim().removePrefix("#").uppercase(Locale.US)
        return when (cleaned.length) {
            3 -> {
                val r = Integer.parseInt("${cleaned[0]}${cleaned[0]}", 16)
                val g = Integer.parseInt("${cleaned[1]}${cleaned[1]}", 16)
                val b = Integer.parseInt("${cleaned[2]}${cleaned[2]}", 16)
                ParsedColor(r, g, b, 1.0)
            }
            6 -> {
                val r = Integer.parseInt(cleaned.substring(0, 2), 16)
                val g = Integer.parseInt(cleaned.substring(2, 4), 16)
                val b = Integer.parseInt(cleaned.substring(4, 6), 16)
                ParsedColor(r, g, b, 1.0)
            }
            8 -> {
                val r = Integer.parseInt(cleaned.substring(0, 2), 16)
                val g = Integer.parseInt(cleaned.substring(2, 4), 16)
                val b = Integer.parseInt(cleaned.substring(4, 6), 16)
                val a = Integer.parseInt(cleaned.substring(6, 8), 16) / 255.0
                ParsedColor(r, g, b, a)
            }
            else -> ParsedColor(0, 0, 0, 1.0)
        }
    }

    /**
     * Uses the density captured at construction, e.g. 24 dp at density 2.5 gives 60 px.
     */
    private fun dpToPx(dp: Float): Float = dp * density

    private fun dpToPx(dp: Double): Float = (dp * density).toFloat()

    /**
     * Masks each channel to 0..255 and scales the 0..1 alpha, e.g. a=0.5 gives 127.5, which
     * roundToInt turns into 128.
     */
    private fun ColorFfi.toAndroidColor(): Int =
        Color.argb(
            (a * 255.0).roundToInt().coerceIn(0, 255),
            r.toInt() and 0xFF,
            g.toInt() and 0xFF,
            b.toInt() and 0xFF,
        )

    /**
     * Matching ignores case and accepts both hyphenated and joined spellings; anything
     * unrecognised becomes PEN.
     */
    private fun mapStringToToolType(tool: String): ToolType =
        when (tool.lowercase(Locale.US)) {
            "pen" -> ToolType.PEN
            "marker-question", "markerquestion" -> ToolType.MARKER_QUESTION
            "marker-check", "markercheck" -> ToolType.MARKER_CHECK
            "marker-cross", "markercross" -> ToolType.MARKER_CROSS
            "marker-star", "markerstar" -> ToolType.MARKER_STAR
            "highlighter" -> ToolType.HIGHLIGHTER
            "line" -> ToolType.LINE
            "rectangle" -> ToolType.RECTANGLE
            "circle" -> ToolType.CIRCLE
            "ellipse" -> ToolType.ELLIPSE
            "triangle" -> ToolType.TRIANGLE
            "star", "star-shape" -> ToolType.STAR_SHAPE
            "arrow", "arrow-shape" -> ToolType.ARROW_SHAPE
            "grid" -> ToolType.GRID
            "laser", "laser-pointer" -> ToolType.LASER_POINTER
            "spotlight" -> ToolType.SPOTLIGHT
            "select" -> ToolType.SELECT
            "object-eraser", "objecteraser" -> ToolType.OBJECT_ERASER
            "area-eraser", "areaeraser" -> ToolType.AREA_ERASER
            "pan" -> ToolType.PAN
            "vector" -> ToolType.VECTOR
            "compass" -> ToolType.COMPASS
            "ruler" -> ToolType.RULER
            "protractor" -> ToolType.PROTRACTOR
            "cube" -> ToolType.CUBE
            "sphere" -> ToolType.SPHERE
            "cylinder" -> ToolType.CYLINDER
            "pyramid" -> ToolType.PYRAMID
            "cone" -> ToolType.CONE
            "prism" -> ToolType.PRISM
            "text" -> ToolType.TEXT
            "pentagon" -> ToolType.PENTAGON
            "hexagon" -> ToolType.HEXAGON
            "cartesian-2d", "cartesian2d" -> ToolType.CARTESIAN2_D
            "cartesian-3d", "cartesian3d" -> ToolType.CARTESIAN3_D
            "function-graph", "functiongraph" -> ToolType.FUNCTION_GRAPH
            "number-line", "numberline" -> ToolType.NUMBER_LINE
            "fraction" -> ToolType.FRACTION
            "angle" -> ToolType.ANGLE
            "rhombus" -> ToolType.RHOMBUS
            "symmetry" -> ToolType.SYMMETRY
            "equation" -> ToolType.EQUATION
            else -> ToolType.PEN
        }

    /**
     * Both eraser kinds drop the bitmap cache during their strokes.
     */
    private fun isEraserTool(): Boolean = currentTool == ToolType.OBJECT_ERASER || currentTool == ToolType.AREA_ERASER

    /**
     * Pushes the whole tool state to whichever engine and renderer exist; each call is a no-op on
     * a null target, so it is safe to repeat after creation.
     */
    private fun applyToolSettings() {
        engine?.setTool(currentTool)
        engine?.setColor(
            strokeColorParsed.r.toUByte(),
            strokeColorParsed.g.toUByte(),
            strokeColorParsed.b.toUByte(),
            strokeColorParsed.a,
        )
        engine?.setWidth(strokeWidth)
        engine?.setOpacity(strokeOpacity)

        gpuRenderer?.setTool(currentTool)
        gpuRenderer?.setColor(
            strokeColorParsed.r.toUByte(),
            strokeColorParsed.g.toUByte(),
            strokeColorParsed.b.toUByte(),
            strokeColorParsed.a,
        )
        gpuRenderer?.setWidth(strokeWidth)
        gpuRenderer?.setOpacity(strokeOpacity)
        // Only the GPU renderer takes a clear color, as 0..1 fractions, e.g. a channel of 255
        // becomes 1.0 and 128 about 0.502.
        gpuRenderer?.setClearColor(
            clearColorParsed.r.toDouble() / 255.0,
            clearColorParsed.g.toDouble() / 255.0,
            clearColorParsed.b.toDouble() / 255.0,
            clearColorParsed.a,
        )
    }

    /**
     * Keeps each byte's bit pattern, e.g. 255u becomes -1.
     */
    private fun List<UByte>.toByteArray(): ByteArray = ByteArray(size) { i -> this[i].toByte() }

    private fun ByteArray.toUByteList(): List<UByte> = map { it.toUByte() }

    private fun isAcceptedPointer(
        event: MotionEvent,
        pointerIndex: Int,
    ): Boolean {
        // Outside stylus-only mode any pointer can draw; inside it, both stylus tips and stylus
        // eraser ends are accepted.
        if (!stylusOnlyMode) return true
        val toolType = event.getToolType(pointerIndex)
        return toolType == MotionEvent.TOOL_TYPE_STYLUS || toolType == MotionEvent.TOOL_TYPE_ERASER
    }

    /**
     * True when a rect starts at the origin and covers the view to within 1 px, e.g.
     * 0,0,1079.5,1920 on a 1080x1920 view, so full-canvas background fills from the engine are
     * skipped and the view stays transparent.
     */
    private fun shouldSkipBackgroundFill(
        fillColor: Int,
        x: Double,
        y: Double,
        w: Double,
        h: Double,
    ): Boolean =
        x == 0.0 &&
            y == 0.0 &&
            w >= width.toDouble() - 1.0 &&
            h >= height.toDouble() - 1.0

    /**
     * Marks are drawn in the order they were added, so later marks paint over earlier ones.
     */
    private fun renderOverlayMarks(canvas: Canvas) {
        overlayMarks.forEach { mark ->
            when (mark) {
                is OverlayMark.Selection -> {
                    overlayPaint.reset()
                    overlayPaint.isAntiAlias = true
                    overlayPaint.style = Paint.Style.STROKE
                    // The outline scales with the radius but never drops below 2 px, e.g. radius
                    // 50 gives 6 px and radius 10 gives 2 px instead of 1.2.
                    overlayPaint.strokeWidth = max(2f, mark.radius * 0.12f)
                    overlayPaint.color = mark.color
                    canvas.drawCircle(mark.x, mark.y, mark.radius, overlayPaint)
                }
                is OverlayMark.Elimination -> {
                    // Half the side length, so each diagonal runs corner to corner of a
                    // size-by-size square centred on x,y.
                    val half = mark.size / 2f
                    overlayPaint.reset()
                    overlayPaint.isAntiAlias = true
                    overlayPaint.style = Paint.Style.STROKE
                    overlayPaint.strokeCap = Paint.Cap.ROUND
                    overlayPaint.strokeJoin = Paint.Join.ROUND
                    overlayPaint.strokeWidth = max(2f, mark.size * 0.12f)
                    overlayPaint.color = mark.color
                    // The first line runs top-left to bottom-right and the second top-right to
                    // bottom-left.
                    canvas.drawLine(mark.x - half, mark.y - half, mark.x + half, mark.y + half, overlayPaint)
                    canvas.drawLine(mark.x + half, mark.y - half, mark.x - half, mark.y + half, overlayPaint)
                }
            }
        }
    }

    /**
     * Creates the engine at most once and reports whether one exists; a failed creation is logged
     * and retried on the next call.
     */
    private fun ensureEngine(): Boolean {
        if (!rustLibraryLoaded) return false
        if (engine == null) {
            runCatching {
                engine =
                    TahtaEngineWrapper().apply {
                        // Disable stabilization and velocity thinning
                        setStabilization(0u)
                        // Both filters are set to zero before any input, so the engine gets the
                        // raw samples.
                        setVelocityThinning(0u)
                        // Multi-page mode is off when no platform config was loaded.
                        enableMultiPage(platformConfig?.multiPageEnabled ?: false)
                        // Before layout width and height can be 0, so both are clamped to 1;
                        // onSizeChanged sets the real size later.
                        resize(width.coerceAtLeast(1).toDouble(), height.coerceAtLeast(1).toDouble())
                        setVirtualSize(width.coerceAtLeast(1).toDouble(), height.coerceAtLeast(1).toDouble())
                    }
                // Runs after engine is assigned so tool, color, width and opacity chosen before
                // creation reach the new engine.
                applyToolSettings()
            }.onFailure { Log.e(TAG, "TahtaEngine init failed", it) }
        }
        return engine != null
    }

    /**
     * recycle=true frees the bitmap's pixels immediately and is used where the size changes, an
     * eraser starts or the view detaches; otherwise the bitmap is only dropped.
     */
    private fun invalidateCache(recycle: Boolean = false) {
        if (recycle) cachedBitmap?.recycle()
        cachedBitmap = null
        cachedStrokeCount = -1
    }

    private fun updateCache(
        commands: List<RenderCommandFfi>,
        strokeCount: Long,
    ) {
        // The bitmap matches the view size, clamped to 1 so a zero-sized view still gets a valid
        // bitmap.
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        // A bitmap of the right size is reused; otherwise the old one is recycled and a new
        // ARGB_8888 one allocated.
        val bitmap =
            cachedBitmap?.takeIf { it.width == w && it.height == h } ?: run {
                cachedBitmap?.recycle()
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            }
        val offscreen = Canvas(bitmap)
        // Erasing to transparent first keeps undone or erased strokes from staying in a reused
        // bitmap.
        bitmap.eraseColor(Color.TRANSPARENT)
        // The stroke count is stored only after a full replay, so a partly drawn cache is never
        // matched.
        renderCommandsToCanvas(offscreen, commands)
        cachedBitmap = bitmap
        cachedStrokeCount = strokeCount
    }

    private fun renderCommandsToCanvas(
        targetCanvas: Canvas,
        commands: List<RenderCommandFfi>,
    ) {
        // Interprets the engine's canvas-style commands: setter commands change a copied
        // RenderState, path commands build currentPath, and draw commands paint that path or rects
        // with the current state.
        var currentPath = Path()
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND }
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; textAlign = Paint.Align.LEFT }
        // Starts with black stroke, transparent fill and the view's own stroke width, so a stroke
        // with no SetLineWidth uses the current tool width.
        var state =
            RenderState(
                strokeColor = Color.BLACK,
                fillColor = Color.TRANSPARENT,
                lineWidth = strokeWidth.toFloat(),
                lineCap = Paint.Cap.ROUND,
                lineJoin = Paint.Join.ROUND,
                globalAlpha = 1f,
                fontSize = 14f,
                fontName = "sans-serif",
            )
        // Mirrors canvas save and restore so styling restores together with transforms.
        val stateStack = ArrayDeque<RenderState>()

        commands.forEach { command ->
            when (command) {
                is RenderCommandFfi.SetFillColor -> state = state.copy(fillColor = command.color.toAndroidColor())
                is RenderCommandFfi.SetStrokeColor -> state = state.copy(strokeColor = command.color.toAndroidColor())
                is RenderCommandFfi.SetLineWidth -> state = state.copy(lineWidth = command.width.toFloat())
                is RenderCommandFfi.SetLineCap -> state = state.copy(lineCap = mapLineCap(command.cap))
                is RenderCommandFfi.SetLineJoin -> state = state.copy(lineJoin = mapLineJoin(command.join))
                is RenderCommandFfi.SetGlobalAlpha -> state = state.copy(globalAlpha = command.alpha.toFloat())

                // BeginPath discards the previous path, so Fill or Stroke only ever draw geometry
                // since the last BeginPath.
                RenderCommandFfi.BeginPath -> currentPath = Path()
                // Closes the current contour with a straight line back to its start.
                RenderCommandFfi.ClosePath -> currentPath.close()
                is RenderCommandFfi.MoveTo -> currentPath.moveTo(command.x.toFloat(), command.y.toFloat())
                is RenderCommandFfi.LineTo -> currentPath.lineTo(command.x.toFloat(), command.y.toFloat())
                is RenderCommandFfi.QuadraticCurveTo -> currentPath.quadTo(command.cpx.toFloat(), command.cpy.toFloat(), command.x.toFloat(), command.y.toFloat())
                is RenderCommandFfi.BezierCurveTo ->
                    currentPath.cubicTo(
                        command.cp1x.toFloat(),
                        command.cp1y.toFloat(),
                        command.cp2x.toFloat(),
                        command.cp2y.toFloat(),
                        command.x.toFloat(),
                        command.y.toFloat(),
                    )
                is RenderCommandFfi.Arc -> {
                    // The arc's circle bounds: a square of side 2*radius centred on the given
                    // point.
                    val rectF =
                        android.graphics.RectF(
                            (command.x - command.radius).toFloat(),
                            (command.y - command.radius).toFloat(),
                            (command.x + command.radius).toFloat(),
                            (command.y + command.radius).toFloat(),
                        )
                    // Angles come in radians; the sweep is the difference, e.g. start 0 and end π
                    // give a 180° sweep starting at 0°.
                    currentPath.addArc(rectF, Math.toDegrees(command.startAngle).toFloat(), Math.toDegrees(command.endAngle - command.startAngle).toFloat())
                }

                RenderCommandFfi.Fill -> {
                    // Global alpha scales the fill color's own alpha, applied to the whole path.
                    fillPaint.color = state.fillColor.applyGlobalAlpha(state.globalAlpha)
                    targetCanvas.drawPath(currentPath, fillPaint)
                }
                RenderCommandFfi.Stroke -> {
                    // Stroke picks up width, cap and join from the state at draw time, not at path
                    // build time.
                    strokePaint.color = state.strokeColor.applyGlobalAlpha(state.globalAlpha)
                    strokePaint.strokeWidth = state.lineWidth
                    strokePaint.strokeCap = state.lineCap
                    strokePaint.strokeJoin = state.lineJoin
                    targetCanvas.drawPath(currentPath, strokePaint)
                }

                is RenderCommandFfi.FillRect -> {
                    val color = state.fillColor.applyGlobalAlpha(state.globalAlpha)
                    // return@forEach skips only this FillRect and carries on with the next
                    // command.
                    if (shouldSkipBackgroundFill(color, command.x, command.y, command.width, command.height)) return@forEach
                    fillPaint.color = color
                    // Width and height are turned into right and bottom edges, e.g. x=10, width=30
                    // gives 10..40.
                    targetCanvas.drawRect(command.x.toFloat(), command.y.toFloat(), (command.x + command.width).toFloat(), (command.y + command.height).toFloat(), fillPaint)
                }
                is RenderCommandFfi.StrokeRect -> {
                    strokePaint.color = state.strokeColor.applyGlobalAlpha(state.globalAlpha)
                    strokePaint.strokeWidth = state.lineWidth
                    strokePaint.strokeCap = state.lineCap
                    strokePaint.strokeJoin = state.lineJoin
                    targetCanvas.drawRect(command.x.toFloat(), command.y.toFloat(), (command.x + command.width).toFloat(), (command.y + command.height).toFloat(), strokePaint)
                }
                is RenderCommandFfi.ClearRect -> {
                    // Clears pixels in the rect: the canvas is saved, the rect drawn with CLEAR
                    // straight onto the target (a fresh layer would only clear itself), and the
                    // canvas restored.
                    fillPaint.xfermode = null
                    val saveCount = targetCanvas.save()
                    fillPaint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR)
                    targetCanvas.drawRect(command.x.toFloat(), command.y.toFloat(), (command.x + command.width).toFloat(), (command.y + command.height).toFloat(), fillPaint)
                    // The xfermode is reset at once so later Fill and FillRect commands paint
                    // normally.
                    fillPaint.xfermode = null
                    targetCanvas.restoreToCount(saveCount)
                }
                is RenderCommandFfi.DrawImage -> Unit

                RenderCommandFfi.Save -> {
                    targetCanvas.save()
                    // The state is pushed with the canvas save so a matching Restore brings back
                    // both.
                    stateStack.addLast(state)
                }
                RenderCommandFfi.Restore -> {
                    // An unmatched Restore leaves the state as is and never restores below the
                    // canvas's base save count of 1.
                    if (stateStack.isNotEmpty()) state = stateStack.removeLast()
                    if (targetCanvas.saveCount > 1) targetCanvas.restore()
                }
                is RenderCommandFfi.Translate -> targetCanvas.translate(command.x.toFloat(), command.y.toFloat())
                is RenderCommandFfi.Scale -> targetCanvas.scale(command.x.toFloat(), command.y.toFloat())
                is RenderCommandFfi.Rotate -> targetCanvas.rotate(Math.toDegrees(command.angle).toFloat())

                is RenderCommandFfi.FillText -> {
                    // Text is filled with the fill color scaled by global alpha.
                    textPaint.color = state.fillColor.applyGlobalAlpha(state.globalAlpha)
                    textPaint.textSize = state.fontSize
                    // A typeface is created for the current font name on each text command.
                    textPaint.typeface = Typeface.create(state.fontName, Typeface.NORMAL)
                    val textWidth = textPaint.measureText(command.text)
                    val metrics = textPaint.fontMetrics
                    // Centres the text horizontally on x; with ascent -10 and descent 3 the height
                    // is 13, so the baseline goes at y-9.5 and the text bottom half its height
                    // above y.
                    targetCanvas.drawText(command.text, command.x.toFloat() - textWidth / 2f, command.y.toFloat() - (metrics.descent - metrics.ascent) / 2f - metrics.descent, textPaint)
                }
                is RenderCommandFfi.SetFont -> {
                    // Keeps the previous size or name for any part of the spec that cannot be
                    // read.
                    val parsed = parseFont(command.font, state.fontSize, state.fontName)
                    state = state.copy(fontSize = parsed.first, fontName = parsed.second)
                }
            }
        }
    }

    /**
     * Reads a "<size>px <name>" spec, e.g. "16px serif bold" gives 16 and "serif bold"; "bold
     * 12px" keeps the fallback size and names "12px".
     */
    private fun parseFont(
        fontSpec: String,
        fallbackSize: Float,
        fallbackName: String,
    ): Pair<Float, String> {
        val parts = fontSpec.split(" ").filter { it.isNotBlank() }
        // An empty or all-space spec leaves both size and name unchanged.
        if (parts.isEmpty()) return fallbackSize to fallbackName
        val sizePart = parts.first().removeSuffix("px")
        val size = sizePart.toFloatOrNull() ?: fallbackSize
        // With only a size token the fallback name is kept.
        val name = parts.drop(1).joinToString(" ").ifBlank { fallbackName }
        return size to name
    }

    // ==================== Lifecycle ====================

    public override fun onDetachedFromWindow() {
        // The native engine is released and nulled so a later touch or size change builds a fresh
        // one through ensureEngine.
        engine?.destroy()
        engine = null
        // The bitmap is recycled since the detached view will not draw it.
        invalidateCache(recycle = true)
        super.onDetachedFromWindow()
    }

    /**
     * Multiplies the color's existing alpha, e.g. alpha 200 with 0.5 gives 100; RGB stays the
     * same.
     */
    private fun Int.applyGlobalAlpha(alpha: Float): Int =
        Color.argb(
            (Color.alpha(this) * alpha).roundToInt().coerceIn(0, 255),
            Color.red(this),
            Color.green(this),
            Color.blue(this),
        )

    /**
     * Case-insensitive; any name but butt or square gives ROUND.
     */
    private fun mapLineCap(cap: String): Paint.Cap =
        when (cap.lowercase(Locale.US)) {
            "butt" -> Paint.Cap.BUTT
            "square" -> Paint.Cap.SQUARE
            else -> Paint.Cap.ROUND
        }

    /**
     * Case-insensitive; any name but bevel or miter gives ROUND.
     */
    private fun mapLineJoin(join: String): Paint.Join =
        when (join.lowercase(Locale.US)) {
            "bevel" -> Paint.Join.BEVEL
            "miter" -> Paint.Join.MITER
            else -> Paint.Join.ROUND
        }

    /**
     * Immutable and changed through copy, so values pushed on the save stack are never changed by
     * later commands.
     */
    data class RenderState(
        val strokeColor: Int,
        val fillColor: Int,
        val lineWidth: Float,
        val lineCap: Paint.Cap,
        val lineJoin: Paint.Join,
        val globalAlpha: Float,
        val fontSize: Float,
        val fontName: String,
    )

    // ==================== Event Emitter ====================

    private fun sendEvent(
        eventName: String,
        data: Map<String, Any?>,
    ) {
        /**
         * A no-op when no channel is attached.
         */
        methodChannel?.invokeMethod(eventName, data)
    }

    private fun sendStrokeStartEvent(
        x: Double,
        y: Double,
    ) {
        // Sends the physical-pixel coordinates of the first touch.
        sendEvent("onStrokeStart", mapOf("x" to x, "y" to y))
    }

    private fun sendStrokeEndEvent(
        x: Double?,
        y: Double?,
        strokePoints: List<PointFfi>,
    ) {
        // x and y are left out when missing and points when empty; points carry only logical x and
        // y, without pressure or time.
        sendEvent(
            "onStrokeEnd",
            buildMap {
                if (x != null && y != null) {
                    put("x", x)
                    put("y", y)
                }
                if (strokePoints.isNotEmpty()) {
                    put(
                        "points",
                        strokePoints.map { point ->
                            mapOf(
                                "x" to point.x,
                                "y" to point.y,
                            )
                        },
                    )
                }
            },
        )
    }

    private fun sendStrokeCompleteEvent() {
        // Reads the engine first and the GPU renderer only if there is no engine; 0 when neither
        // exists.
        val strokeCount = getStrokeCount()
        sendEvent(
            "onStrokeComplete",
            mapOf("strokeCount" to strokeCount.toInt()),
        )
    }

    private fun parseChoiceRegions(json: String?): Map<String, BoundingBoxFfi> {
        // Blank or "[]" input returns early; any parse error is logged and yields an empty map.
        if (json.isNullOrBlank() || json == "[]") return emptyMap()
        return runCatching {
            val jsonArray = JSONArray(json)
            mutableMapOf<String, BoundingBoxFfi>().apply {
                for (i in 0 until jsonArray.length()) {
                    // Non-object entries and entries with a blank or missing choice are skipped; a
                    // repeated choice keeps the last entry.
                    val obj = jsonArray.optJSONObject(i) ?: continue
                    val choice = obj.optString("choice")
                    // Missing coordinates come back from optDouble as NaN; values stay in logical
                    // pixels (dp), the unit of the stroke points they are matched against.
                    if (choice.isBlank()) continue
                    put(
                        choice,
                        BoundingBoxFfi(
                            x1 = obj.optDouble("x1"),
                            y1 = obj.optDouble("y1"),
                            x2 = obj.optDouble("x2"),
                            y2 = obj.optDouble("y2"),
                        ),
                    )
                }
            }
        }.onFailure { Log.w(TAG, "Choice region JSON parse failed", it) }.getOrDefault(emptyMap())
    }

    private fun parseChoiceRegions(regions: List<Map<String, Any?>>?): Map<String, BoundingBoxFfi> {
        // Entries missing any field or with the wrong type are skipped; a repeated id keeps the
        // last entry.
        if (regions == null) return emptyMap()
        return mutableMapOf<String, BoundingBoxFfi>().apply {
            regions.forEach { regionMap ->
                parseChoiceRegion(regionMap)?.let { (id, bbox) ->
                    put(id, bbox)
                }
            }
        }
    }

    /**
     * Turns origin and size into corners, e.g. x=10, width=30 gives x1=10 and x2=40; no density
     * scaling is applied.
     */
    private fun parseChoiceRegion(regionMap: Map<String, Any?>): Pair<String, BoundingBoxFfi>? {
        // Any field that is missing or of the wrong type makes the whole entry null.
        val id = regionMap["id"] as? String ?: return null
        val x = (regionMap["x"] as? Number)?.toDouble() ?: return null
        val y = (regionMap["y"] as? Number)?.toDouble() ?: return null
        val width = (regionMap["width"] as? Number)?.toDouble() ?: return null
        val height = (regionMap["height"] as? Number)?.toDouble() ?: return null
        return id to
            BoundingBoxFfi(
                x1 = x,
                y1 = y,
                x2 = x + width,
                y2 = y + height,
            )
    }

    private fun performChoiceDetection() {
        Log.d(
            TAG,
            "performChoiceDetection: enabled=$choiceDetectionEnabled, regions=${choiceRegions.size}, points=${currentStrokePoints.size}",
        )
        // Detection needs detection on, at least one region and five or more points, so a short
        // tap of four samples is never classified.
        if (!choiceDetectionEnabled || choiceRegions.isEmpty() || currentStrokePoints.size < 5) return

        // Log stroke bounds
        val minX = currentStrokePoints.minOf { it.x }
        // Bounds are computed only for the debug log and do not feed detection.
        val maxX = currentStrokePoints.maxOf { it.x }
        val minY = currentStrokePoints.minOf { it.y }
        val maxY = currentStrokePoints.maxOf { it.y }
        Log.d(TAG, "Stroke bounds: x=[$minX..$maxX], y=[$minY..$maxY]")

        // Log choice regions
        choiceRegions.forEach { (choice, bbox) ->
            Log.d(TAG, "Region $choice: x=[${bbox.x1}..${bbox.x2}], y=[${bbox.y1}..${bbox.y2}]")
        }

        val result =
            runCatching {
                // Receives logical-pixel points together with the regions exactly as stored; a
                // thrown error is logged and ends detection without an event.
                detectEnhanced(
                    currentStrokePoints,
                    choiceRegions,
                    imageScale,
                )
            }.onFailure { Log.w(TAG, "Choice detection failed", it) }
                .getOrNull() ?: return

        // Log detection result details
        val analysis = result.strokeAnalysis
        Log.d(
            TAG,
            "Detection result: " +
                "type=${result.resultType}, choice=${result.choice}, conf=${result.confidence}, " +
                "strokeType=${analysis.strokeType}, circularity=${analysis.circularity}, " +
                "radius=${analysis.radius}, center=(${analysis.centerX},${analysis.centerY}), " +
                "angle=${analysis.angle}, coverage=${result.coveragePercent}, " +
                "lineAngle=${result.lineAngle}",
        )

        // Only send event if a choice was detected (not "none")
        if (result.resultType != uniffi.tahta.DetectionResultTypeFfi.NONE) {
            // Only selection and elimination results are sent to Flutter.
            sendChoiceDetectedEvent(result)
        }
    }

    private fun sendChoiceDetectedEvent(result: uniffi.tahta.EnhancedDetectionResultFfi) {
        // The when must name every enum value, so NONE maps to "none" even though the caller
        // filters it out.
        val resultType =
            when (result.resultType) {
                uniffi.tahta.DetectionResultTypeFfi.SELECTION -> "selection"
                uniffi.tahta.DetectionResultTypeFfi.ELIMINATION -> "elimination"
                uniffi.tahta.DetectionResultTypeFfi.NONE -> "none"
            }

        // Sends the result type as a lowercase string with the choice id and confidence.
        sendEvent(
            "onChoiceDetected",
            mapOf(
                "resultType" to resultType,
                "choice" to result.choice,
                "confidence" to result.confidence,
            ),
        )
    }

    /**
     * Runs block only when both values are non-null and returns its result, otherwise null.
     */
    private inline fun <T : Any, R : Any, U> safeLet(
        p1: T?,
        p2: R?,
        block: (T, R) -> U?,
    ): U? = if (p1 != null && p2 != null) block(p1, p2) else null

}
