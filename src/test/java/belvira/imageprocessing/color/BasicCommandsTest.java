/*
 * Runs the basic color commands on tiny images and checks the pixels, bins and buffers they
 * produce. Test pixels are written 0xRRGGBB, as the red bin 10 for 0x0A6400 shows, and each int[]
 * passed to Images.of is one row. The cases cover invert, color count, histograms, line profile,
 * page adding and weighting, separate and merge round trips, and rejected inputs.
 */
package belvira.imageprocessing.color;

import static org.junit.jupiter.api.Assertions.*;

import belvira.LeadPoint;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import org.junit.jupiter.api.Test;

class BasicCommandsTest {
	@Test
	void invertColorAndGray16() {
		RasterImage color = Images.of(24, new int[] { 0x102030, 0xFF0080 });
		new InvertCommand().run(color);
		// Each sample becomes 255 minus itself: 0x10 becomes 0xEF, 0xFF becomes 0x00, 0x80 becomes
		// 0x7F.
		assertArrayEquals(new int[] { 0xEFDFCF, 0x00FF7F }, Images.rows(color)[0]);

		// At 16 bits the gray 0x40 is stored as 0x40 x 257 = 0x4040; its inverse 0xBFBF reads back
		// through the high byte as 0xBF.
		RasterImage gray = Images.of(16, new int[] { 0x000000, 0x404040 });
		new InvertCommand().run(gray);
		assertArrayEquals(new int[] { 0xFFFFFF, 0xBFBFBF }, Images.rows(gray)[0]);
	}

	@Test
	void colorCount() {
		ColorCountCommand command = new ColorCountCommand();
		// Two rows of three: 0x010203 twice, 0x030201 once and three zeros make three distinct
		// colors.
		command.run(Images.of(24, new int[] { 0x010203, 0x010203, 0x030201 }, new int[] { 0, 0, 0 }));
		assertEquals(3, command.getColorCount());
	}

	@Test
	void histogramChannelSizeAndForce256() {
		RasterImage image = Images.of(24, new int[] { 0x0A6400, 0x0AC800 });
		HistogramCommand red = new HistogramCommand(HistogramCommandFlags.RED.getValue());
		red.run(image);
		assertEquals(256, red.getHistogram().length);
		// Both pixels have red 0x0A, so bin 10 holds 2.
		assertEquals(2, red.getHistogram()[10]);
		HistogramCommand master = new HistogramCommand();
		master.run(image);
		// intensities (299*10 + 587*100) / 1000 = 61 and (299*10 + 587*200) / 1000 = 120
		assertEquals(1, master.getHistogram()[61]);
		assertEquals(1, master.getHistogram()[120]);

		RasterImage deep = Images.of(48, new int[] { 0x0A6400 });
		HistogramCommand green = new HistogramCommand(HistogramCommandFlags.GREEN.getValue());
		green.run(deep);
		// At 48 bits a channel histogram has 65536 bins, and green 100 is stored as 100 x 257 =
		// 25700.
		assertEquals(65536, green.getHistogram().length);
		assertEquals(1, green.getHistogram()[100 * 257]);

		int forced = HistogramCommandFlags.GREEN.getValue() | HistogramCommandFlags.FORCE256.getValue();
		HistogramCommand force = new HistogramCommand(forced);
		// The same command runs twice, and FORCE256 must still give 256 bins with green 100 in bin
		// 100 on the second run.
		for (int run = 0; run < 2; run++) {
			force.run(deep);
			assertEquals(256, force.getHistogram().length);
			assertEquals(1, force.getHistogram()[100]);
		}
		// getChannel returns the flags as passed, FORCE256 included.
		assertEquals(forced, force.getChannel());
	}

	@Test
	void lineProfile() {
		RasterImage image = Images.of(24, new int[] { 0x010203, 0x040506, 0x070809 }, new int[] { 0x0A0B0C, 0x0D0E0F, 0x101112 });
		// LeadPoint takes x (the column) and then y (the row), so the line runs from the first
		// pixel of row 0 to column 2 of row 1.
		LineProfileCommand command = new LineProfileCommand(new LeadPoint(0, 0), new LeadPoint(2, 1));
		command.run(image);
		// points (0,0), (1,1) (0.5 rounds up), (2,1)
		assertArrayEquals(new int[] { 1, 13, 16 }, command.getRedBuffer());
		assertArrayEquals(new int[] { 2, 14, 17 }, command.getGreenBuffer());
		assertArrayEquals(new int[] { 3, 15, 18 }, command.getBlueBuffer());
	}

	/**
	 * Page 1 holds the first pixel and page 2 a copy of the second; addPage copies the data, so
	 * the source image can be disposed at once.
	 */
	private static RasterImage twoPages(int first, int second) {
		RasterImage image = Images.of(24, new int[] { first });
		RasterImage page = Images.of(24, new int[] { second });
		image.addPage(page);
		page.dispose();
		return image;
	}

	@Test
	void addAverageAndSum() {
		AddCommand average = new AddCommand(AddCommandType.AVERAGE);
		// AVERAGE over the two pages: (0x10 + 0x30) / 2 = 0x20 for red, and likewise 0x30 for
		// green and 0x40 for blue.
		average.run(twoPages(0x102030, 0x304050));
		assertEquals(0x203040, Images.rows(average.getDestinationImage())[0][0]);
		AddCommand add = new AddCommand(AddCommandType.ADD);
		add.run(twoPages(0x102030, 0xF04050));
		// ADD clips at 255: 0x10 + 0xF0 = 0x100 becomes 0xFF, while 0x20 + 0x40 = 0x60 and 0x30 +
		// 0x50 = 0x80.
		assertEquals(0xFF6080, Images.rows(add.getDestinationImage())[0][0]);
	}

	@Test
	void addWeighted() {
		// The weights are 3 for page 1 and 1 for page 2, and the sum is divided by 3 + 1 = 4.
		AddWeightedCommand command = new AddWeightedCommand(AddWeightedCommandType.AVERAGE_WEIGHTED, new int[] { 3, 1 });
		command.run(twoPages(0x0000C8, 0x6464C8));
		// (0*3 + 100*1) / 4 = 25, (200*3 + 200*1) / 4 = 200
		assertEquals(0x1919C8, Images.rows(command.getDestinationImage())[0][0]);
	}

	@Test
	void separateThenMergeGivesTheSourceBack() {
		int[] row = { 0x000000, 0xFFFFFF, 0xC83264, 0x20A040, 0x7F7F80 };
		for (ColorSeparateCommandType type : ColorSeparateCommandType.values()) {
			ColorSeparateCommand separate = new ColorSeparateCommand(type);
			separate.run(Images.of(24, row));
			RasterImage planes = separate.getDestinationImage();
			// CMYK gives four planes and every other type three, each an 8-bit page.
			assertEquals(type == ColorSeparateCommandType.CMYK ? 4 : 3, planes.getPageCount());
			assertEquals(8, planes.getBitsPerPixel());
			// The merge type is looked up by the separate type's number, so each separate type
			// needs a merge type with the same number.
			ColorMergeCommand merge = new ColorMergeCommand(ColorMergeCommandType.forValue(type.getValue()));
			merge.run(planes);
			int[] back = Images.rows(merge.getDestinationImage())[0];
			// RGB, CMY, CMYK and SCT must give back the source exactly; the other types may differ
			// by up to 2 per sample.
			boolean exact = type == ColorSeparateCommandType.RGB || type == ColorSeparateCommandType.CMY
					|| type == ColorSeparateCommandType.CMYK || type == ColorSeparateCommandType.SCT;
			for (int i = 0; i < row.length; i++)
				for (int shift = 0; shift < 24; shift += 8)
					assertEquals(row[i] >> shift & 0xFF, back[i] >> shift & 0xFF, exact ? 0 : 2, type + " pixel " + i);
		}
	}

	@Test
	void separateHsvPlanes() {
		ColorSeparateCommand separate = new ColorSeparateCommand(ColorSeparateCommandType.HSV);
		separate.run(Images.of(24, new int[] { 0x00FF00 }));
		RasterImage planes = separate.getDestinationImage();
		int[] expected = { 85, 255, 255 }; // hue 120 of 360 degrees on 0..255
		// Pages count from 1, so page 1 is the first plane, hue here, and pages 2 and 3 are
		// saturation and value.
		for (int page = 1; page <= 3; page++) {
			planes.setPage(page);
			// Each plane is 8-bit gray, so the low byte of the read-back pixel is the plane's
			// value.
			assertEquals(expected[page - 1], Images.rows(planes)[0][0] & 0xFF);
		}
	}

	@Test
	void invalidParameters() {
		// A CMYK merge needs four pages, and two make the run fail with INVALID_PARAMETER.
		RasterException wrongPages = assertThrows(RasterException.class,
				() -> new ColorMergeCommand(ColorMergeCommandType.CMYK).run(twoPages(0, 0)));
		assertEquals(RasterExceptionCode.INVALID_PARAMETER, wrongPages.getCode());

		RasterImage sizes = Images.of(24, new int[] { 0 });
		RasterImage wide = Images.of(24, new int[] { 0, 0 });
		// The pages are 1 x 1 and 2 x 1, and ADD refuses pages of different sizes.
		sizes.addPage(wide);
		RasterException mixed = assertThrows(RasterException.class, () -> new AddCommand(AddCommandType.ADD).run(sizes));
		assertEquals(RasterExceptionCode.INVALID_PARAMETER, mixed.getCode());
	}
}
