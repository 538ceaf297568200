/*
 * Image result wrapping an undecoded e_2 source with an optional MIME type and its DataSource,
 * compared by value rather than identity.
 */
package image

import coil.decode.DataSource
import coil.decode.e_2

class SourceResult(
    val source: e_2,
    val mimeType: String?,
    val dataSource: DataSource,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SourceResult &&
            source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null mimeType contributes 0, so results lacking a MIME type still hash consistently.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
