/*
 * Converts between rows of packed 0xRRGGBB ints and a RasterImage so tests can state pixels as int
 * arrays: of splits each int into red, green and blue, and rows packs each pixel back.
 */
package belvira.imageprocessing.color;

import belvira.RasterColor;
import belvira.RasterImage;

/**
 * Test helper: an image from rows of 0xRRGGBB colors, and back.
 */
final class Images {
	private Images() {
	}

	static RasterImage of(int bitsPerPixel, int[]... rows) {
		// Width comes from the first row, so at least one row is needed.
		RasterImage image = new RasterImage(rows[0].length, rows.length, bitsPerPixel);
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length; x++)
				image.setPixel(y, x, new RasterColor(rows[y][x] >> 16 & 0xFF, rows[y][x] >> 8 & 0xFF, rows[y][x] & 0xFF));
		return image;
	}

	static int[][] rows(RasterImage image) {
		int[][] rows = new int[image.getHeight()][image.getWidth()];
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length; x++) {
				RasterColor c = image.getPixel(y, x);
				rows[y][x] = c.r() << 16 | c.g() << 8 | c.b();
			}
		return rows;
	}
}
