/*
 * Defines a closed set of drawing commands as immutable values covering path building, filling and
 * stroking, rectangles, images, transforms, style settings and text. Each command carries only its
 * arguments and has no behavior, so a list of these values must be read elsewhere, in order,
 * against a drawing surface. Because the class is sealed, an exhaustive `when` over it stops
 * compiling when a variant is added, which points to every place that must handle the new command.
 */
package uniffi.tahta

sealed class RenderCommandFfi {
    /**
     * Commands without arguments are singletons, so every use is the same instance and equality is
     * identity.
     */
    object BeginPath : RenderCommandFfi()

    data class MoveTo(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        /**
         * These empty companion objects give extension functions a name to attach to, such as
         * MoveTo.someHelper(), without changing the class itself.
         */
        companion object
    }

    data class LineTo(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    data class QuadraticCurveTo(
        val `cpx`: kotlin.Double,
        val `cpy`: kotlin.Double,
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    data class BezierCurveTo(
        val `cp1x`: kotlin.Double,
        val `cp1y`: kotlin.Double,
        val `cp2x`: kotlin.Double,
        val `cp2y`: kotlin.Double,
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    /**
     * Angles and radius are plain doubles with no range check, and there is no direction flag, so
     * how the sweep from start to end runs is left to the consumer.
     */
    data class Arc(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double,
        val `radius`: kotlin.Double,
        val `startAngle`: kotlin.Double,
        val `endAngle`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    object ClosePath : RenderCommandFfi()

    object Fill : RenderCommandFfi()

    object Stroke : RenderCommandFfi()

    data class FillRect(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double,
        val `width`: kotlin.Double,
        val `height`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    data class StrokeRect(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double,
        val `width`: kotlin.Double,
        val `height`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    data class ClearRect(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double,
        val `width`: kotlin.Double,
        val `height`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    /**
     * The src string is not checked here, and width and height are kept as given, including zero
     * or negative values.
     */
    data class DrawImage(
        val `src`: kotlin.String,
        val `x`: kotlin.Double,
        val `y`: kotlin.Double,
        val `width`: kotlin.Double,
        val `height`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    /**
     * Save and Restore hold no state themselves, so whoever builds the list must keep them paired.
     */
    object Save : RenderCommandFfi()

    object Restore : RenderCommandFfi()

    data class Translate(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    data class Rotate(
        val `angle`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    data class Scale(
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    /**
     * Equality of this data class depends on ColorFfi's own equals, since the color is compared as
     * a field.
     */
    data class SetFillColor(
        val `color`: ColorFfi
    ) : RenderCommandFfi() {
        companion object
    }

    data class SetStrokeColor(
        val `color`: ColorFfi
    ) : RenderCommandFfi() {
        companion object
    }

    data class SetLineWidth(
        val `width`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    /**
     * Cap and join are free-form strings rather than enums, so any value type-checks, and matching
     * it to a known name is up to the consumer.
     */
    data class SetLineCap(
        val `cap`: kotlin.String
    ) : RenderCommandFfi() {
        companion object
    }

    data class SetLineJoin(
        val `join`: kotlin.String
    ) : RenderCommandFfi() {
        companion object
    }

    data class SetFont(
        val `font`: kotlin.String
    ) : RenderCommandFfi() {
        companion object
    }

    data class FillText(
        val `text`: kotlin.String,
        val `x`: kotlin.Double,
        val `y`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    /**
     * Alpha is not clamped, so a value such as 1.5 or -0.2 is stored unchanged.
     */
    data class SetGlobalAlpha(
        val `alpha`: kotlin.Double
    ) : RenderCommandFfi() {
        companion object
    }

    companion object
}
