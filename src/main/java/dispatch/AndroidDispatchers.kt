/*
 * Builds a main-thread coroutine dispatcher by wrapping a Handler on the main Looper in a
 * HandlerContext. createHandler picks how that Handler is constructed from the SDK level and async
 * flag, and main runs this once when the object initializes.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import java.lang.reflect.InvocationTargetException

object AndroidDispatchers {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any Throwable from handler or context creation leaves this null, so callers must check it
     * before use.
     */
    val main: MainDispatcher? = try {
        createHandlerContext(createHandler(Looper.getMainLooper(), async = true), null)
    } catch (e: Throwable) {
        null
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // On SDK 28 and up, createAsync is looked up by reflection and invoked statically,
            // hence the null receiver.
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            } else {
                try {
                    // Below 28, the constructor taking an async flag is tried; reflection failures
                    // other than a missing constructor propagate to the caller.
                    val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // No hidden async constructor available: fall back to a plain handler.
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

    fun createHandlerContext(handler: Handler, name: String?): MainDispatcher {
        return HandlerContext(handler, name)
    }
}
