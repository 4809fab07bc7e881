/*
 * A GradientDrawable set up once from a ShapeBuilder's gradient type, fill color and corner radii.
 * ShapeBuilder.build passes its fields in, together with a null ShapeAttrs. A positive uniform
 * corner radius takes precedence; otherwise the four per-corner radii are used.
 */
package app.ui.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Fields hold the values applied at construction; changing them later does not update the
 * drawable.
 */
public class CornerShapeDrawable extends GradientDrawable {
    public int solidColor;
    public int strokeColor;
    public int gradientType;
    public float cornerRadius;
    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;

    public CornerShapeDrawable(ShapeBuilder builder, ShapeAttrs attrs) {
        super();
        gradientType = builder.gradientType;
        solidColor = builder.solidColor;
        strokeColor = 0;
        cornerRadius = builder.cornerRadius;
        topLeftRadius = builder.topLeftRadius;
        bottomLeftRadius = builder.bottomLeftRadius;
        topRightRadius = builder.topRightRadius;
        bottomRightRadius = builder.bottomRightRadius;

        setGradientType(gradientType);
        solidColor = solidColor == 0 ? Color.parseColor("#00000000") : solidColor;
        strokeColor = strokeColor == 0 ? Color.parseColor("#00000000") : strokeColor;

        setColor(solidColor);
        // A uniform radius above 0 overrides the per-corner values; 0 or a negative value falls
        // back to the per-corner radii.
        if (cornerRadius > 0) {
            setCornerRadius(cornerRadius);
        } else {
            // GradientDrawable expects x and y radii for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left. For example, topLeft 8 with the others at 0
            // gives [8,8,0,0,0,0,0,0].
            float[] cornerRadii = new float[8];
            cornerRadii[0] = cornerRadii[1] = topLeftRadius;
            cornerRadii[2] = cornerRadii[3] = topRightRadius;
            cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
            cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
            setCornerRadii(cornerRadii);
        }
    }

    /**
     * Unset fields default to 0, which gives gradient type 0, a transparent fill and square
     * corners.
     */
    public static final class ShapeBuilder {
        public int gradientType;
        public int solidColor;
        public float cornerRadius;
        public float topLeftRadius;
        public float bottomLeftRadius;
        public float topRightRadius;
        public float bottomRightRadius;

        public CornerShapeDrawable build() {
            return new CornerShapeDrawable(this, null);
        }
    }
}
