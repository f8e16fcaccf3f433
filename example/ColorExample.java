/*
 * Builds a 2 x 2 24-bit image with three set pixels, runs three color commands on it in turn,
 * prints each result, then frees the native image. The invert runs first, so the color count and
 * the red histogram both see inverted pixels.
 */
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.imageprocessing.color.ColorCountCommand;
import belvira.imageprocessing.color.HistogramCommand;
import belvira.imageprocessing.color.HistogramCommandFlags;
import belvira.imageprocessing.color.InvertCommand;

/** Makes a 2 x 2 color image, inverts it, counts its colors and reads its red histogram. */
public class ColorExample {
	public static void main(String[] args) {
		// Every sample starts at 0, so the unset pixel (1, 1) is black before the invert and white
		// after it.
		RasterImage image = new RasterImage(2, 2, 24);
		image.setPixel(0, 0, new RasterColor(255, 0, 0));
		image.setPixel(0, 1, new RasterColor(10, 200, 30));
		image.setPixel(1, 0, new RasterColor(10, 200, 30));

		new InvertCommand().run(image);
		// Each sample becomes 255 minus itself, so (10, 200, 30) prints as (245, 55, 225).
		RasterColor c = image.getPixel(0, 1);
		System.out.println("inverted (10, 200, 30): (" + c.r() + ", " + c.g() + ", " + c.b() + ")");

		ColorCountCommand count = new ColorCountCommand();
		count.run(image);
		// The inverted pixels are (0, 255, 255), (245, 55, 225) twice and white, so this prints 3.
		System.out.println("colors: " + count.getColorCount());

		HistogramCommand histogram = new HistogramCommand(HistogramCommandFlags.RED.getValue());
		histogram.run(image);
		long[] bins = histogram.getHistogram();
		// A 24-bit image gives 256 red bins; the nonzero ones are 0 once, 245 twice and 255 once.
		for (int v = 0; v < bins.length; v++)
			if (bins[v] > 0)
				System.out.println("red " + v + ": " + bins[v] + " pixel(s)");
		// Frees the native list with its page data and the current struct, then zeroes both
		// handles so a second call does nothing.
		image.dispose();
	}
}
