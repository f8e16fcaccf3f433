package belvira.imageprocessing.color;

import static org.junit.jupiter.api.Assertions.*;

import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import org.junit.jupiter.api.Test;

class HistoCommandsTest {
	private static int[] run(RasterCommand command, RasterImage image) {
		command.run(image);
		return Images.rows(image)[0];
	}

	@Test
	void histogramContrast() {
		// intensities 32, 64, 116, 128, 192; 20 % clipped on each side: 64 -> 0, 128 -> 255
		RasterImage image = Images.of(24, new int[] { 0x202020, 0x404040, 0x608070, 0x808080, 0xC0C0C0 });
		assertArrayEquals(new int[] { 0, 0, 0x80FFBF, 0xFFFFFF, 0xFFFFFF }, run(new HistogramContrastCommand(40), image));
		// 99 on 16-bit samples: intensities 300 and 301 stretched to 0 and 65535, white far above them stays white
		assertArrayEquals(new int[] { 0, 0xFF00FF, 0x00FF00, 0xFFFFFF },
				run(new HistogramContrastCommand(99), Images.of(48, new int[] { 0, 0x020005, 0x000200, 0xFFFFFF })));
		// the default 100: the clip points cross (lo 160, hi 80), so the row splits there
		assertArrayEquals(new int[] { 0, 0, 0xFFFFFF, 0xFFFFFF },
				run(new HistogramContrastCommand(), Images.of(24, new int[] { 0x282828, 0x505050, 0xA0A0A0, 0xC8C8C8 })));
		// toward the middle 128: 0 -> 64, 255 -> 191.5, 128 kept
		assertArrayEquals(new int[] { 0x40C080 }, run(new HistogramContrastCommand(-50), Images.of(24, new int[] { 0x00FF80 })));
	}

	@Test
	void histogramEqualizeEachChannel() {
		// R and G: 0, 64, 64, 128 -> 64, 191, 191, 255; B: 0, 16, 32, 48 -> 64, 128, 191, 255
		RasterImage image = Images.of(24, new int[] { 0x000000, 0x404010 }, new int[] { 0x404020, 0x808030 });
		new HistogramEqualizeCommand(HistogramEqualizeType.RGB).run(image);
		assertArrayEquals(new int[][] { { 0x404040, 0xBFBF80 }, { 0xBFBFBF, 0xFFFFFF } }, Images.rows(image));
	}

	@Test
	void localHistogramEqualizeByTile() {
		// two tiles of 2 x 2: 16, 32, 32, 48 -> 64, 191, 191, 255 and 128, 128, 144, 144 -> 128, 255
		RasterImage image = Images.of(24, new int[] { 0x101010, 0x202020, 0x808080, 0x808080 },
				new int[] { 0x202020, 0x303030, 0x909090, 0x909090 });
		new LocalHistogramEqualizeCommand(50, 100, 0, 0, 0, HistogramEqualizeType.GRAY).run(image);
		assertArrayEquals(new int[][] { { 0x404040, 0xBFBFBF, 0x808080, 0x808080 }, { 0xBFBFBF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF } },
				Images.rows(image));
		// widened by 50 % of the image's width on each side, each tile sees the whole image: the plain equalization
		image = Images.of(24, new int[] { 0x101010, 0x202020, 0x808080, 0x808080 }, new int[] { 0x202020, 0x303030, 0x909090, 0x909090 });
		new LocalHistogramEqualizeCommand(50, 100, 50, 0, 0, HistogramEqualizeType.GRAY).run(image);
		assertArrayEquals(new int[][] { { 0x202020, 0x606060, 0xBFBFBF, 0xBFBFBF }, { 0x606060, 0x808080, 0xFFFFFF, 0xFFFFFF } },
				Images.rows(image));
	}

	@Test
	void autoColorLevel() {
		AutoColorLevelCommand command = new AutoColorLevelCommand();
		// each channel stretched by its own range (R 32..128, G 64..160, B 96..192)
		int[] row = run(command, Images.of(24, new int[] { 0x204060, 0x406080, 0x6080A0, 0x80A0C0 }));
		assertArrayEquals(new int[] { 0x000000, 0x555555, 0xAAAAAA, 0xFFFFFF }, row);
		// master: intensities (299*32 + 587*64 + 114*96) / 1000 = 58 up to 154
		assertArrayEquals(new int[] { 58, 154, 0, 255, 100 }, levels(command.getMaster()));
		assertArrayEquals(new int[] { 32, 128, 0, 255, 100 }, levels(command.getRed()));
		assertArrayEquals(new int[] { 64, 160, 0, 255, 100 }, levels(command.getGreen()));
		assertArrayEquals(new int[] { 96, 192, 0, 255, 100 }, levels(command.getBlue()));
	}

	@Test
	void autoColorLevelKeepsFlatChannel() {
		// green is 50 in both pixels: an empty range keeps its value
		int[] row = run(new AutoColorLevelCommand(0, 0, AutoColorLevelCommandType.LEVEL, 0), Images.of(24, new int[] { 0x643250, 0xC8325A }));
		assertArrayEquals(new int[] { 0x003200, 0xFF32FF }, row);
	}

	@Test
	void autoColorLevelByIntensity() {
		// intensities 0 and 3: the master range 0..3 onto 0..255, so the pixel of intensity 0 keeps it
		int[] row = run(new AutoColorLevelCommand(0, 0, AutoColorLevelCommandType.INTENSITY, 0), Images.of(24, new int[] { 0x010100, 0x030303 }));
		assertArrayEquals(new int[] { 0x010100, 0xFFFFFF }, row);
	}

	private static int[] levels(ColorLevelCommandData d) {
		return new int[] { d.getMinimumInput(), d.getMaximumInput(), d.getMinimumOutput(), d.getMaximumOutput(), d.getGamma() };
	}

	@Test
	void autoBinaryByIntensity() {
		// intensities 16, 76, 149, 208: Otsu's threshold 76
		RasterImage image = Images.of(24, new int[] { 0x101010, 0xFF0000, 0x00FF00, 0xD0D0D0 });
		assertArrayEquals(new int[] { 0, 0, 0xFFFFFF, 0xFFFFFF }, run(new AutoBinaryCommand(), image));
		assertEquals(24, image.getBitsPerPixel());
	}

	@Test
	void dynamicBinary() {
		// image mean 127.5; windows of 3 with a range under 50 use it (190 white, 10 black),
		// the others their own mean (150 against 200: black)
		RasterImage image = Images.of(24, new int[] { 0xC8C8C8, 0xBEBEBE, 0xC8C8C8, 0x969696, 0xFAFAFA, 0x0A0A0A, 0x0A0A0A, 0x0A0A0A });
		int w = 0xFFFFFF;
		assertArrayEquals(new int[] { w, w, w, 0, w, 0, 0, 0 }, run(new DynamicBinaryCommand(3, 50), image));
	}

	@Test
	void adaptiveContrastExponential() {
		// means 80, 128, 176; d = -48, 0, 48; 80 - 48 * 1.5^(1 - 48/255) = 13.3, 176 + 66.7 = 242.7
		RasterImage image = Images.of(24, new int[] { 0x202020, 0x808080, 0xE0E0E0 });
		assertArrayEquals(new int[] { 0x0D0D0D, 0x808080, 0xF3F3F3 },
				run(new AdaptiveContrastCommand(3, 150, AdaptiveContrastCommandType.EXPONENTIAL), image));
	}

	@Test
	void lightControl() {
		// each channel 40, 80, 120, 160: mean 100, lower 60, upper 140; curve 0, 60 -> lower, 100 -> 100,
		// 140 -> 170, 255; blue's lower 60 keeps 40 and 80
		RasterImage image = Images.of(24, new int[] { 0x282828, 0x505050, 0x787878, 0xA0A0A0 });
		LightControlCommand command = new LightControlCommand(new int[] { 30, 30, 60 }, new int[] { 100, 100, 100 },
				new int[] { 170, 170, 170 }, LightControlCommandType.RGB);
		assertArrayEquals(new int[] { 0x141428, 0x414150, 0x878787, 0xB9B9B9 }, run(command, image));
	}

	@Test
	void segmentFourConnected() {
		// red 0x10, 0x14, 0x18 join (mean 0x14), 0x80 and 0x84 join (0x82), the lone 0x80 only touches others
		RasterImage image = Images.of(24, new int[] { 0x100000, 0x140000, 0x800000 }, new int[] { 0x800000, 0x180000, 0x840000 });
		new SegmentCommand(4, SegmentCommandFlags.RGB.getValue()).run(image);
		assertArrayEquals(new int[][] { { 0x140000, 0x140000, 0x820000 }, { 0x800000, 0x140000, 0x820000 } }, Images.rows(image));
	}

	@Test
	void invalidParameters() {
		RasterImage image = Images.of(24, new int[] { 0x102030, 0x405060 });
		RasterCommand[] commands = { new HistogramContrastCommand(101),
				new LocalHistogramEqualizeCommand(0, 50, 0, 0, 0, HistogramEqualizeType.YUV),
				new LocalHistogramEqualizeCommand(50, 101, 0, 0, 0, HistogramEqualizeType.YUV),
				new AutoColorLevelCommand(10001, 0, AutoColorLevelCommandType.LEVEL, 0), new DynamicBinaryCommand(0, 16),
				new AdaptiveContrastCommand(0, 200, AdaptiveContrastCommandType.LINEAR), new LightControlCommand(),
				new LightControlCommand(new int[] { 1 }, new int[] { 1 }, new int[] { 1 }, LightControlCommandType.RGB),
				new SegmentCommand(-1, 0), new SegmentCommand(5, 6) };
		for (RasterCommand command : commands)
			assertEquals(RasterExceptionCode.INVALID_PARAMETER, assertThrows(RasterException.class, () -> command.run(image)).getCode(),
					command.toString());
		assertArrayEquals(new int[] { 0x102030, 0x405060 }, Images.rows(image)[0]);
	}
}
