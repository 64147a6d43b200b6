/*
 * Mutable record of one input sample: coordinates, pressure and timestamp as Doubles.
 */
package uniffi.tahta

data class PointFfi(
    var x: Double, 
    var y: Double, 
    var pressure: Double, 
    var timestamp: Double
) {
    companion object
}
