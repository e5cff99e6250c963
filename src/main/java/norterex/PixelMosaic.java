/*
 * Renders small images by supersampling. Cells are painted into an internal image scale times
 * larger in each direction, and toImage shrinks it to width by height by averaging each scale by
 * scale block with alpha weighting. paintCell calls come first and toImage afterwards; saveAsPng
 * writes the enlarged image, not the averaged one.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class PixelMosaic {
    private final BufferedImage image;
    private final int width;
    private final int height;
    private final int scale;

    public static PixelMosaic create(int width, int height, int scale) {
        return new PixelMosaic(width, height, scale);
    }

    private PixelMosaic(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.image = Images.createImage(width * scale, height * scale);
    }

    public void saveAsPng(File file) throws IOException {
        ImageIO.write(this.image, "png", file);
    }

    public void paintCell(CellPainter painter, int column, int row) {
        // The painter draws with its origin at the cell centre: with scale 8, column 2 and row 1
        // give the centre (20, 12).
        int centerX = column * this.scale + this.scale / 2;
        int centerY = row * this.scale + this.scale / 2;
        Graphics2D graphics = this.image.createGraphics();
        graphics.translate(centerX, centerY);

        try {
            // Each call gets a fresh Graphics2D, disposed in finally, so a painter that throws
            // still releases it.
            painter.paint(new Graphics2DCanvas(graphics, this.scale));
        } finally {
            graphics.translate(-centerX, -centerY);
            graphics.dispose();
        }

    }

    public BufferedImage toImage() {
        BufferedImage result = Images.createImage(this.width, this.height);

        for(int y = 0; y < this.height; ++y) {
            for(int x = 0; x < this.width; ++x) {
                int rgb = this.averageCell(x, y);
                result.setRGB(x, y, rgb);
            }
        }

        return result;
    }

    // Averages a scale x scale block of the enlarged image, weighting colors by alpha.
    private int averageCell(int x, int y) {
        // The sums are long because each pixel adds up to 255 * 255 per colour channel, over scale
        // squared pixels.
        long alphaSum = 0L;
        long redSum = 0L;
        long greenSum = 0L;
        long blueSum = 0L;
        int count = 0;

        for(int dy = 0; dy < this.scale; ++dy) {
            for(int dx = 0; dx < this.scale; ++dx) {
                int rgb = this.image.getRGB(x * this.scale + dx, y * this.scale + dy);
                int alpha = rgb >> 24 & 255;
                int red = rgb >> 16 & 255;
                int green = rgb >> 8 & 255;
                int blue = rgb >> 0 & 255;
                alphaSum += (long)alpha;
                redSum += (long)(red * alpha);
                greenSum += (long)(green * alpha);
                blueSum += (long)(blue * alpha);
                ++count;
            }
        }

        // Colours are divided by alphaSum, so transparent pixels don't darken the result. With
        // scale 2, one opaque red pixel and three transparent ones give alpha 255 / 4 = 63 and red
        // 255.
        int averageAlpha = (int)(alphaSum / (long)count);
        // This also covers an alphaSum of zero, which would otherwise divide by zero; a block
        // whose average alpha is below 1 becomes fully transparent.
        if (averageAlpha == 0) {
            return 0;
        } else {
            return averageAlpha << 24 | (int)(redSum / alphaSum) << 16 | (int)(greenSum / alphaSum) << 8 | (int)(blueSum / alphaSum);
        }
    }
}
