/*
 * Names five platforms; the empty companion lets other code attach extension members.
 */
package uniffi.tahta

enum class PlatformType {
    I_OS,
    ANDROID,
    WEB,
    MAC_OS,
    WINDOWS;

    companion object
}
