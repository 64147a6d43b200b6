/*
 * Lists the drawing tools; the engine receives each as its ordinal plus one.
 */
package uniffi.tahta

/**
 * FFI-compatible tool type
 */
enum class ToolType {
    PEN,
    MARKER_QUESTION,
    MARKER_CHECK,
    MARKER_CROSS,
    MARKER_STAR,
    HIGHLIGHTER,
    LINE,
    RECTANGLE,
    CIRCLE,
    ELLIPSE,
    TRIANGLE,
    STAR_SHAPE,
    ARROW_SHAPE,
    GRID,
    LASER_POINTER,
    SPOTLIGHT,
    SELECT,
    OBJECT_ERASER,
    AREA_ERASER,
    PAN,
    VECTOR,
    COMPASS,
    RULER,
    PROTRACTOR,
    CUBE,
    SPHERE,
    CYLINDER,
    PYRAMID,
    CONE,
    PRISM,
    TEXT,
    PENTAGON,
    HEXAGON,
    CARTESIAN2_D,
    CARTESIAN3_D,
    FUNCTION_GRAPH,
    NUMBER_LINE,
    FRACTION,
    ANGLE,
    RHOMBUS,
    SYMMETRY,
    EQUATION;
    companion object
}
