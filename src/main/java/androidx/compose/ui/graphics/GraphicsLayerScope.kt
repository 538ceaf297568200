package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Extends Density so layer blocks can convert between dp and pixels. Properties without accessor
 * bodies must be implemented; those with bodies already have defaults.
 */
interface GraphicsLayerScope : Density {

    /**
     * Amount of opacity of this layer ranging from 0 - 1
     */
    public var alpha: Float

    /**
     * Set of [RenderEffect] to apply to this layer.
     */
    public var renderEffect: RenderEffect?
        get() = u2.l(this)
        set(value) {
            // Both accessors pass the receiver to u2 instead of using a backing field. A null
            // value is passed along as-is.
            u2.s(this, value)
        }

    /**
     * Modify the x-axis translation in pixels of the drawn content
     */
    public var translationX: Float

    /**
     * Modify the y-axis translation in pixels of the drawn content
     */
    public var translationY: Float

    /**
     * The default camera distance for all cameras in pixels.
     */
    public var cameraDistance: Float

    /**
     * The pivot point for [rotationX], [rotationY], [rotationZ], [scaleX] and [scaleY] specified
     * as a Float value between 0f..1f representing fraction percentage of width/height of content.
     */
    public var transformOrigin: TransformOrigin

    /**
     * Amount of rotation around the X axis in degrees of the contents being drawn as if they
     * were in 3 dimensional space.
     */
    public var rotationX: Float

    /**
     * Amount of rotation around the Y axis in degrees of the contents being drawn as if they
     * were in 3 dimensional space.
     */
    public var rotationY: Float

    /**
     * Amount of rotation around the Z axis in degrees of the contents being drawn as if they
     * were in 3 dimensional space.
     */
    public var rotationZ: Float

    /**
     * Amount to scale the drawn content in the horizontal direction.
     * * 1.0f indicates that the content is drawn as if no scaling was applied
     * * A negative value indicates scaled by a negative factor which has the effect
     * of inverting the content on the horizontal axis
     */
    public var scaleX: Float

    /**
     * Amount to scale the drawn content in the vertical direction.
     * * 1.0f indicates that the content is drawn as if no scaling was applied
     * * A negative value indicates scaled by a negative factor which has the effect
     * of inverting the content on the vertical axis
     */
    public var scaleY: Float

    /**
     * Specify what compositing strategy to use for the layer.
     */
    public var compositingStrategy: CompositingStrategy
        get() = u2.k(this)
        set(value) {
            // Like renderEffect, this defaults to calls through u2, so implementers need not
            // override it.
            u2.r(this, value)
        }

    /**
     * Determines if the graphics output should be clipped to the bounds of the
     * parent layer or canvas.
     */
    public var clip: Boolean

    /**
     * The elevation of shadows cast from by this layer in pixels.
     */
    public var shadowElevation: Float

    /**
     * Specifies the color of the shadow cast by the layer.
     */
    public var ambientShadowColor: Color
        get() = u2.j(this)
        set(value) {
            // The getter and setter go through u2 in a different pairing from spotShadowColor: q
            // writes what j reads.
            u2.q(this, value)
        }

    /**
     * Specifies the color of the shadow cast by the layer.
     */
    public var spotShadowColor: Color
        get() = u2.n(this)
        set(value) {
            // The setter t pairs with the getter n. Keep the pairs matched when editing.
            u2.t(this, value)
        }

    /**
     * Set the drawn shape of the content.
     */
    public var shape: Shape

    /**
     * The size of the layer.
     */
    public val size: Size get() = u2.m(this)
}
