/*
 * Sealed base restricting result subclasses to this package and module.
 */
package image

sealed class ImageResult
