/*
 * Declares no members. CornerShapeDrawable takes it as a constructor parameter, and
 * ShapeBuilder.build passes null for it.
 */
package app.ui.shape;

public class ShapeAttrs {
}
