/*
 * Shared filter that fades pixels: each channel is averaged with a light gray and alpha drops to
 * about five ninths.
 */
package norterex;

import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

class GrayscaleFilter extends RGBImageFilter {
    private static final ImageFilter INSTANCE = new GrayscaleFilter();

    public static ImageFilter getInstance() {
        return INSTANCE;
    }

    private GrayscaleFilter() {
        // Valid because filterRGB ignores x and y, so an indexed image's color table can be
        // filtered instead of each pixel.
        canFilterIndexColorModel = true;
    }

    @Override
    public int filterRGB(int x, int y, int rgb) {
        int a = (rgb >> 24) & 0xFF;
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        // weighted luminance
        final double weighted = r * 0.3 + g * 0.59 + b * 0.11;
        final int lightness = (int)(weighted / 3);
        // White: weighted 255, lightness 85, gray 255 - 170*40/100 = 187, channels average to 221;
        // black yields gray 153, channels 76.
        final int gray = 255 - (255 - lightness) * 40 / 100;

        int rr = ColorMath.clamp(0, gray, 255);
        int gg = ColorMath.clamp(0, gray, 255);
        int bb = ColorMath.clamp(0, gray, 255);

        // Full alpha 255 becomes 1275/9 = 141.
        final int alpha = ColorMath.clamp(0, a * 5 / 9, 255);
        return (alpha << 24) | average(r, rr) << 16 | average(g, gg) << 8 | average(b, bb);
    }

    private int average(int a, int b) {
        return (a + b) / 2;
    }

}
