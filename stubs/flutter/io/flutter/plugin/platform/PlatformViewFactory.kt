/*
 * Stand-in for Flutter's PlatformViewFactory: makes a platform view for a view id from its
 * creation arguments, decoded with the codec it names.
 */
package io.flutter.plugin.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec

abstract class PlatformViewFactory(
    val createArgsCodec: StandardMessageCodec?,
) {
    abstract fun create(context: Context, viewId: Int, args: Any?): PlatformView
}
