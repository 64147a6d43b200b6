/*
 * The continuation callback that the native side calls with a future's token and poll result.
 */
package uniffi.tahta

import com.sun.jna.Callback

interface UniFffiRustFutureContinuationCallbackType : Callback {
    fun callback(continuationHandle: USize, pollResult: Short)
}
