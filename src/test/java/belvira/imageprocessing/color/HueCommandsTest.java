/*
 * Checks the hue, saturation, tone and threshold commands. Each test builds one row, runs one
 * command in place and compares the row, read back as 0xRRGGBB ints, with values worked out by
 * hand in the comments. assertNear allows a tolerance per sample for results that pass through a
 * color-space conversion. The last two tests check that out-of-range options and missing or short
 * arrays make run throw INVALID_PARAMETER.
 */
package belvira.imageprocessing.color;

import static org.junit.jupiter.api.Assertions.*;

import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import org.junit.jupiter.api.Test;

class HueCommandsTest {
	private static final int BASS = ColorThresholdCommandFlags.BAND_BASS.getValue();
	private static final int REJECT = ColorThresholdCommandFlags.BAND_REJECT.getValue();

	/** Each sample of each pixel within tolerance of the expected one. */
	private static void assertNear(int[] expected, int[] actual, int tolerance) {
		// Compares the red, green and blue bytes of each pixel one by one, so an error in one
		// sample cannot hide in another; only expected.length pixels are checked.
		for (int i = 0; i < expected.length; i++)
			for (int shift = 0; shift <= 16; shift += 8)
				assertEquals(expected[i] >> shift & 0xFF, actual[i] >> shift & 0xFF, tolerance,
						String.format("pixel %d: %06X against %06X", i, actual[i], expected[i]));
	}

	/**
	 * Builds a one-row image at the given depth, runs the command on it and returns row 0.
	 */
	private static int[] run(RasterCommand command, int bitsPerPixel, int... pixels) {
		RasterImage image = Images.of(bitsPerPixel, pixels);
		command.run(image);
		return Images.rows(image)[0];
	}

	/**
	 * Each invalid case runs on a fresh 24-bit single pixel, so a command that wrongly succeeded
	 * cannot change the input of the next case.
	 */
	private static void assertInvalid(RasterCommand command) {
		RasterException e = assertThrows(RasterException.class,
				() -> command.run(Images.of(24, new int[] { 0x336699 })));
		assertEquals(RasterExceptionCode.INVALID_PARAMETER, e.getCode());
	}

	@Test
	void changeHueTurnsHsvHueOn16Bit() {
		// At 48 bits, hue +120 degrees turns red (0) into green (120) and blue (240) into red
		// (360, which is 0); gray has no saturation and stays.
		assertArrayEquals(new int[] { 0x00FF00, 0xFF0000, 0x808080 },
				run(new ChangeHueCommand(120), 48, 0xFF0000, 0x0000FF, 0x808080));
	}

	@Test
	void changeSaturationScalesHlsSaturation() {
		// L = 128/255 stays; the spread 64 around 128 halves to 32.
		assertArrayEquals(new int[] { 0xA06060 }, run(new ChangeSaturationCommand(-500), 24, 0xC04040));
	}

	@Test
	void changeHueSaturationIntensityGlobalThenRanges() {
		// Value halves everywhere; then hue 120 in full for 0..30 degrees, fading out to 90.
		ChangeHueSaturationIntensityCommandData range = new ChangeHueSaturationIntensityCommandData(120, 0, 0, 0, 90, 0, 30);
		// The arguments are the global hue, saturation and intensity changes, then the array of
		// ranges; the invalid cases later also pass null here.
		ChangeHueSaturationIntensityCommand command = new ChangeHueSaturationIntensityCommand(0, 0, -50,
				new ChangeHueSaturationIntensityCommandData[] { range });
		// red: weight 1, +120; yellow (60): weight 0.5, +60; blue: out of range
		assertArrayEquals(new int[] { 0x008000, 0x008000, 0x000080 }, run(command, 24, 0xFF0000, 0xFFFF00, 0x0000FF));
	}

	@Test
	void adjustTintTurnsTheABPlane() {
		RasterImage image = Images.of(24, new int[] { 0x907070, 0x808080 });
		new AdjustTintCommand(180, 180).run(image);
		int[] turned = Images.rows(image)[0];
		// (a, b) -> (-a, -b): the reddish pixel turns cyan-ish, gray stays
		assertTrue((turned[0] >> 16) < (turned[0] >> 8 & 0xFF), Integer.toHexString(turned[0]));
		assertNear(new int[] { 0x808080 }, new int[] { turned[1] }, 1);
		// A second 180-degree turn must bring both pixels back within 2 per sample.
		new AdjustTintCommand(180, 180).run(image);
		assertNear(new int[] { 0x907070, 0x808080 }, Images.rows(image)[0], 2);
	}

	@Test
	void remapHueValueTableWithMask() {
		// Both tables have 256 entries to match the count given as the last argument; a 255-entry
		// table against 256 is rejected in a later test.
		int[] mask = new int[256], values = new int[256];
		for (int i = 0; i < 256; i++) {
			mask[i] = i == 0 ? 0 : 1;
			values[i] = 255 - i;
		}
		// red has hue index 0, which the mask leaves out; green's value 255 -> 0, 128 -> 127
		// hue and saturation have no table and stay
		assertArrayEquals(new int[] { 0xFF0000, 0x000000, 0x007F00 },
				run(new RemapHueCommand(mask, null, null, values, 256), 24, 0xFF0000, 0x00FF00, 0x008000));
	}

	@Test
	void desaturateTakesHlsLightness() {
		// Lightness is (max + min) / 2: (200 + 0) / 2 = 100 = 0x64, and (255 + 1) / 2 = 128 =
		// 0x80.
		assertArrayEquals(new int[] { 0x646464, 0x808080 }, run(new DesaturateCommand(), 24, 0xC86400, 0xFF0001));
	}

	@Test
	void grayScaleExtendedMakes16BitGray() {
		RasterImage image = Images.of(48, new int[] { 0x64C832 });
		new GrayScaleExtendedCommand(500, 250, 250).run(image);
		// (100 * 500 + 200 * 250 + 50 * 250) / 1000 = 112
		assertEquals(16, image.getBitsPerPixel());
		// The 16-bit gray 112 reads back through its high byte as 0x70 in every sample.
		assertArrayEquals(new int[] { 0x707070 }, Images.rows(image)[0]);
	}

	@Test
	void convertToColoredGrayFromGray() {
		RasterImage image = Images.of(8, new int[] { 0x646464 });
		new ConvertToColoredGrayCommand().run(image);
		// gray 100; factors 1.2, 1.3, 1.1
		assertEquals(24, image.getBitsPerPixel());
		// 100 x 1.2 = 120 (0x78), 100 x 1.3 = 130 (0x82) and 100 x 1.1 = 110 (0x6E).
		assertArrayEquals(new int[] { 0x78826E }, Images.rows(image)[0]);
	}

	@Test
	void duotoneMixesRampToColorWithGray() {
		RasterImage image = Images.of(8, new int[] { 0x000000, 0x808080, 0xFFFFFF });
		new GrayScaleToDuotoneCommand().run(image);
		// c(g) runs from black to red: (g, 0, 0), averaged with g
		assertEquals(24, image.getBitsPerPixel());
		// For 128, red is (128 + 128) / 2 = 128 and green and blue (0 + 128) / 2 = 64; for 255 the
		// halves of 127.5 round up to 0x80.
		assertArrayEquals(new int[] { 0x000000, 0x804040, 0xFF8080 }, Images.rows(image)[0]);
	}

	@Test
	void multitoneLinearThroughColors() {
		GrayScaleToMultitoneCommand command = new GrayScaleToMultitoneCommand();
		command.setTone(GrayScaleToMultitoneCommandToneType.DUOTONE);
		command.setColors(new RasterColor[] { new RasterColor(255, 0, 0), new RasterColor(255, 255, 255) });
		// black at 0, red at 127.5, white at 255: 51 is 0.4 red, 204 is 0.4 red + 0.6 white
		assertArrayEquals(new int[] { 0x000000, 0x660000, 0xFF9999, 0xFFFFFF },
				run(command, 8, 0x000000, 0x333333, 0xCCCCCC, 0xFFFFFF));
	}

	@Test
	void colorIntensityBalanceByBand() {
		// The three data objects are shadows, mid-tones and highlights in percent per channel: 20
		// % of 255 is 51 and -40 % is -102.
		ColorIntensityBalanceCommand command = new ColorIntensityBalanceCommand(new ColorIntensityBalanceCommandData(20, 0, 0),
				new ColorIntensityBalanceCommandData(0, 10, 0), new ColorIntensityBalanceCommandData(0, 0, -40), false);
		// black: shadows red +51; white: highlights blue -102; 128: mid-tones green +25.4, blue -0.4
		assertArrayEquals(new int[] { 0x330000, 0xFFFF99, 0x809980 }, run(command, 24, 0x000000, 0xFFFFFF, 0x808080));
	}

	@Test
	void selectiveColorByClass() {
		// There are nine color classes in a fixed order; index 0 is red, 7 neutral and 8 black,
		// and the six others stay at zero change.
		SelectiveColorCommandData[] data = new SelectiveColorCommandData[9];
		for (int i = 0; i < 9; i++)
			data[i] = new SelectiveColorCommandData();
		data[0] = new SelectiveColorCommandData(20, 0, 0, 0); // red: cyan +51
		data[7] = new SelectiveColorCommandData(0, 0, 20, 0); // neutral: yellow +51
		data[8] = new SelectiveColorCommandData(0, 0, 0, -20); // black: all -51
		// On red, cyan +51 lowers red from 255 to 204 (0xCC); on gray, yellow +51 lowers blue from
		// 128 to 77 (0x4D).
		assertArrayEquals(new int[] { 0xCC0000, 0x80804D, 0x333300 },
				run(new SelectiveColorCommand(data), 24, 0xFF0000, 0x808080, 0x000000));
	}

	@Test
	void colorReplaceByDistance() {
		// With fuzziness 100, 0xCD0000 lies 255 - 205 = 50 from red and gets weight 1 - 50 / 100 =
		// 0.5.
		ColorReplaceCommandColor red = new ColorReplaceCommandColor(new RasterColor(255, 0, 0), 100);
		// distance 0: hue +120; distance 50: weight 0.5, hue +60; blue is far
		assertArrayEquals(new int[] { 0x00FF00, 0xCDCD00, 0x0000FF },
				run(new ColorReplaceCommand(new ColorReplaceCommandColor[] { red }, 120, 0, 0), 24, 0xFF0000, 0xCD0000, 0x0000FF));
	}

	@Test
	void colorThresholdOnHsvValue() {
		// With SET_TO_MAXIMUM a matched pixel goes to 255; in the next test BASS alone sends the
		// matched pixel to 0.
		int max = ColorThresholdCommandFlags.SET_TO_MAXIMUM.getValue();
		ColorThresholdCommandComponent[] components = { new ColorThresholdCommandComponent(0, 255, REJECT),
				new ColorThresholdCommandComponent(0, 255, REJECT), new ColorThresholdCommandComponent(0, 127, BASS | max) };
		// value 100 lies in 0..127 and goes to 255; value 200 stays
		assertArrayEquals(new int[] { 0xFF0000, 0x00C800 },
				run(new ColorThresholdCommand(ColorThresholdCommandType.HSV, components), 24, 0x640000, 0x00C800));
	}

	@Test
	void colorThresholdKeepsUnmatchedPixels() {
		ColorThresholdCommandComponent[] components = { new ColorThresholdCommandComponent(0, 50, BASS),
				new ColorThresholdCommandComponent(0, 255, REJECT), new ColorThresholdCommandComponent(0, 255, REJECT) };
		// the dark gray's lightness lies in 0..50 and goes to 0; the bright color matches nothing and stays exactly
		int[] row = run(new ColorThresholdCommand(ColorThresholdCommandType.LAB, components), 24, 0x101010, 0xEFFB18);
		assertNear(new int[] { 0x000000 }, row, 1);
		// The unmatched pixel is checked exactly, while the matched one allows 1 per sample.
		assertEquals(0xEFFB18, row[1]);
	}

	@Test
	void outOfRangeOptionsAreRejected() {
		// Hue 361 is past 360 and saturation -1001 is below -1000.
		assertInvalid(new ChangeHueCommand(361));
		assertInvalid(new ChangeSaturationCommand(-1001));
		// 181 as the first argument is out of range for this command.
		assertInvalid(new ChangeHueSaturationIntensityCommand(181, 0, 0, null));
		// This range data fails the command's checks, while the shape 0, 90, 0, 30 used above
		// passes.
		assertInvalid(new ChangeHueSaturationIntensityCommand(0, 0, 0,
				new ChangeHueSaturationIntensityCommandData[] { new ChangeHueSaturationIntensityCommandData(0, 0, 0, 100, 50, 60, 70) }));
		// A 101 % shift in one balance channel is out of range.
		assertInvalid(new ColorIntensityBalanceCommand(new ColorIntensityBalanceCommandData(101, 0, 0),
				new ColorIntensityBalanceCommandData(), new ColorIntensityBalanceCommandData(), true));
		SelectiveColorCommandData[] nine = new SelectiveColorCommandData[9];
		for (int i = 0; i < 9; i++)
			nine[i] = new SelectiveColorCommandData(0, 0, 0, i == 4 ? 101 : 0);
		assertInvalid(new SelectiveColorCommand(nine));
	}

	@Test
	void missingOrShortArraysAreRejected() {
		// A count of 0 with no tables at all is rejected.
		assertInvalid(new RemapHueCommand(null, null, null, null, 0));
		assertInvalid(new RemapHueCommand(null, new int[255], null, null, 256));
		assertInvalid(new GrayScaleToMultitoneCommand()); // LINEAR without colors
		GrayScaleToMultitoneCommand user = new GrayScaleToMultitoneCommand();
		user.setTone(GrayScaleToMultitoneCommandToneType.QUADTONE);
		user.setDistribution(GrayScaleToMultitoneCommandDistributionType.USER_DEFINED);
		user.setGradient(new RasterColor[3][256]); // four inks need four rows
		assertInvalid(user);
		// An empty list of colors to replace is rejected.
		assertInvalid(new ColorReplaceCommand(new ColorReplaceCommandColor[0], 0, 0, 0));
		SelectiveColorCommand eight = new SelectiveColorCommand();
		// Eight entries, all null, fall short of the nine classes.
		eight.setColorsData(new SelectiveColorCommandData[8]);
		assertInvalid(eight);
		// An RGB threshold given two components instead of three.
		assertInvalid(new ColorThresholdCommand(ColorThresholdCommandType.RGB, new ColorThresholdCommandComponent[] {
				new ColorThresholdCommandComponent(), new ColorThresholdCommandComponent() }));
	}
}
