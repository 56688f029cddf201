/*
 * Immutable value holder for a line graph's colors: background, line, point, click highlight,
 * cross-hair, and the two axis text colors. The five packed-long colors are compared and printed
 * through color helpers, while the axis text colors are plain ints. A three-argument constructor
 * fills the rest from defaults, and copy replaces only the line color.
 */
package app.ui.graph;

import app.ui3.HashCombiner;

import layout.ColorStringBuilder;

import format.ColorFormatter;

import graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

import strings.StringBuilderFactory;

import hashing.HashMixer;

public final class LinearGraphColors {
    public final long backgroundColor;
    public final long lineColor;
    public final long pointColor;
    public final long clickHighlightColor;
    public final long crossHairColor;
    public final int xAxisTextColor;
    public final int yAxisTextColor;

    public LinearGraphColors(long backgroundColor, long lineColor, long pointColor, long clickHighlightColor, long crossHairColor, int xAxisTextColor, int yAxisTextColor) {
        this.backgroundColor = backgroundColor;
        this.lineColor = lineColor;
        this.pointColor = pointColor;
        this.clickHighlightColor = clickHighlightColor;
        this.crossHairColor = crossHairColor;
        this.xAxisTextColor = xAxisTextColor;
        this.yAxisTextColor = yAxisTextColor;
    }

    // Mask bits 4 and 8 replace the given point and click highlight colors with the defaults.
    public LinearGraphColors(long pointColor, long clickHighlightColor, int mask) {
        // The line color gets the default point color, and both axis text colors get the same
        // fixed int. With mask 12 both given colors are replaced; with mask 0 both are kept.
        this(ColorKt.DefaultBackground, GraphColorDefaults.DefaultPointColor, (mask & 4) != 0 ? GraphColorDefaults.DefaultPointColor : pointColor, (mask & 8) != 0 ? GraphColorDefaults.DefaultFillColor : clickHighlightColor, ColorKt.DefaultCrossHair, -7829368, -7829368);
    }

    /**
     * Returns a new instance that matches colors in every field except lineColor; the original is
     * unchanged because all its fields are final.
     */
    public static LinearGraphColors copy(LinearGraphColors colors, long lineColor) {
        return new LinearGraphColors(colors.backgroundColor, lineColor, colors.pointColor, colors.clickHighlightColor, colors.crossHairColor, colors.xAxisTextColor, colors.yAxisTextColor);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinearGraphColors)) {
            return false;
        }
        LinearGraphColors linearGraphColors = (LinearGraphColors) other;
        return ColorKt.colorsEqual(this.backgroundColor, linearGraphColors.backgroundColor) && ColorKt.colorsEqual(this.lineColor, linearGraphColors.lineColor) && ColorKt.colorsEqual(this.pointColor, linearGraphColors.pointColor) && ColorKt.colorsEqual(this.clickHighlightColor, linearGraphColors.clickHighlightColor) && ColorKt.colorsEqual(this.crossHairColor, linearGraphColors.crossHairColor) && this.xAxisTextColor == linearGraphColors.xAxisTextColor && this.yAxisTextColor == linearGraphColors.yAxisTextColor;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31: the background hash times 31
        // seeds the mix, each later color is mixed in, and then the x and y axis colors are
        // combined.
        int colorsHash = HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(Long.hashCode(this.backgroundColor) * 31, 31, this.lineColor), 31, this.pointColor), 31, this.clickHighlightColor), 31, this.crossHairColor);
        int withXAxis = HashCombiner.combine(this.xAxisTextColor, colorsHash, 31);
        return HashCombiner.combine(this.yAxisTextColor, withXAxis, 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // Each color is formatted with colorToString first, then the text is built in field order
        // and always ends with a fixed fillGradient=null part.
        String background = ColorKt.colorToString(this.backgroundColor);
        String line = ColorKt.colorToString(this.lineColor);
        String point = ColorKt.colorToString(this.pointColor);
        String clickHighlight = ColorKt.colorToString(this.clickHighlightColor);
        String crossHair = ColorKt.colorToString(this.crossHairColor);
        StringBuilder builder = StringBuilderFactory.of("LinearGraphColors(backgroundColor=", background, ", lineColor=", line, ", pointColor=");
        ColorFormatter.append(builder, point, ", clickHighlightColor=", clickHighlight, ", crossHairColor=");
        StringBuilder axisBuilder = builder.append(crossHair).append(", xAxisTextColor=").append(this.xAxisTextColor).append(", yAxisTextColor=");
        return ColorStringBuilder.appendAndBuild(this.yAxisTextColor, ", fillGradient=null)", axisBuilder);
    }
}
