/*
 * Builds the cache key for a Uri. android.resource URIs also vary by the request context's current
 * configuration, so the same resource under two configurations yields two keys. Any other Uri keys
 * by its text alone.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestContext
import app.util.ConfigKeys

class ResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, requestContext: RequestContext): String {
        return uriKey(data, requestContext)
    }

    fun uriKey(data: Uri, requestContext: RequestContext): String {
        // Resource URIs get the current configuration appended to their key
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-" + ConfigKeys.configurationKey(requestContext.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
