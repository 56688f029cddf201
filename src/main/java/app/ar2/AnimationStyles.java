/*
 * Builds the shared text styles and shapes once, during class initialization. Three r2_2 styles
 * are created with values 9/11/10 and 13 as their second and seventh arguments, and weights 400,
 * 500 and 400. They go into ARTypography in the order small, large, medium. ARShapes gets a
 * 10-based corner shape and three custom outlines, each wrapped in m0.e_2.
 */
package app.ar2;

import j3.r2_2;

import org.jetbrains.annotations.NotNull;

public final class AnimationStyles {
    @NotNull
    public static final ARTypography textStyles;
    @NotNull
    public static final ARShapes shapes;

    static {
        r2_2 smallStyle = new r2_2(
            0L,
            x3.u_2.d(9),
            new n3.o_2(400),
            null,
            x3.u_2.b(0),
            0,
            x3.u_2.d(10),
            16646009
        );
        r2_2 largeStyle = new r2_2(
             0L,
             x3.u_2.d(11),
             new n3.o_2(500),
             null,
             x3.u_2.b(0),
             0,
             x3.u_2.d(13),
             16646009
        );
         r2_2 mediumStyle = new r2_2(
             0L,
             x3.u_2.d(10),
             new n3.o_2(400),
             null,
             x3.u_2.b(0),
             0,
             x3.u_2.d(11),
             16646009
         );
        // The argument order is small, large, medium, not ascending size, so any reordering must
        // match the ARTypography constructor.
        textStyles = new ARTypography(smallStyle, largeStyle, mediumStyle);
        m0.h_2 cornerShape = m0.i_2.b(10);
        TriangleShape triangle = new TriangleShape();
        m0.e_2 triangleShape = new m0.e_2(triangle);
        CenterRectShape centerRect = new CenterRectShape();
        m0.e_2 centerRectShape = new m0.e_2(centerRect);
        ShareButtonLambda shareLambda = new ShareButtonLambda(0);
        m0.e_2 shareShape = new m0.e_2(shareLambda);
        shapes = new ARShapes(cornerShape, triangleShape, centerRectShape, shareShape);
    }
}
