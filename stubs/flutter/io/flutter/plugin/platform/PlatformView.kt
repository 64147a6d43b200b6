/*
 * Stand-in for Flutter's PlatformView: an Android view that Flutter embeds, disposed when Flutter
 * drops it.
 */
package io.flutter.plugin.platform

import android.view.View

interface PlatformView {
    fun getView(): View

    fun dispose()
}
