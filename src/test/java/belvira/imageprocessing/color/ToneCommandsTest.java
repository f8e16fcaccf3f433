/*
 * Checks tone and channel commands by building a small image with Images.of, running a command on
 * it in place, and comparing the packed 0xRRGGBB pixels read back by Images.rows with expected
 * values. Most cases go through run on one row at 24 bits per pixel; others use 8, 16 or 48 bits.
 * The invalid helper runs commands with out-of-range options and expects each to throw a
 * RasterException coded INVALID_PARAMETER.
 */
package belvira.imageprocessing.color;

import static org.junit.jupiter.api.Assertions.*;

import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn;
import org.junit.jupiter.api.Test;

class ToneCommandsTest {
	/** Runs the command on one row of pixels and gives the row back. */
	private static int[] run(RasterCommand command, int bitsPerPixel, int... row) {
		// The int[] row fills the varargs as a single row, so the image is row.length wide and one
		// pixel high, and only row 0 is read back.
		RasterImage image = Images.of(bitsPerPixel, row);
		command.run(image);
		return Images.rows(image)[0];
	}

	private static void invalid(RasterCommand... commands) {
		// One single-pixel image is shared by every command in the loop.
		RasterImage image = Images.of(24, new int[] { 0x102030 });
		for (RasterCommand command : commands) {
			// command.toString() labels both assertions, so a failure names the command that did
			// not throw or threw another code.
			RasterException e = assertThrows(RasterException.class, () -> command.run(image), command.toString());
			assertEquals(RasterExceptionCode.INVALID_PARAMETER, e.getCode(), command.toString());
		}
	}

	@Test
	void multiply() {
		// 0x10 * 1.5 = 0x18, 0xC0 * 1.5 = 288 -> 255
		assertArrayEquals(new int[] { 0x183048, 0xFFC000 }, run(new MultiplyCommand(150), 24, 0x102030, 0xC08000));
	}

	@Test
	void posterizeGray8() {
		// three levels 0, 127.5, 255: 64 -> 128, 63 -> 0, 192 -> 255
		assertArrayEquals(new int[] { 0x808080, 0x000000, 0xFFFFFF },
				run(new PosterizeCommand(3), 8, 0x404040, 0x3F3F3F, 0xC0C0C0));
	}

	@Test
	void solarize48() {
		// 0x1010 stays, 0xF0F0 -> 0x0F0F, 0x8080 -> 0x7F7F
		assertArrayEquals(new int[] { 0x100F7F }, run(new SolarizeCommand(0x8000), 48, 0x10F080));
	}

	@Test
	void gammaCorrect() {
		// 255 * sqrt(64 / 255) = 127.75, 255 * sqrt(16 / 255) = 63.87
		assertArrayEquals(new int[] { 0x8040FF }, run(new GammaCorrectCommand(200), 24, 0x4010FF));
	}

	@Test
	void gammaCorrectExtended() {
		// Y = 59.25 -> 255 * sqrt(59.25 / 255) = 122.92; U and V kept, so every sample gains 63.67
		assertArrayEquals(new int[] { 0xA47240 },
				run(new GammaCorrectExtendedCommand(200, GammaCorrectExtendedCommandType.YUV_SPACE), 24, 0x643200));
		// 255 * sqrt(100 / 255) = 159.69, 255 * sqrt(50 / 255) = 112.9
		assertArrayEquals(new int[] { 0xA07100 },
				run(new GammaCorrectExtendedCommand(200, GammaCorrectExtendedCommandType.RGB_SPACE), 24, 0x643200));
	}

	@Test
	void changeContrast() {
		// k = 100 / 50 = 2 around 128: 96 -> 64, 144 -> 160, 16 -> 0
		assertArrayEquals(new int[] { 0x40A000 }, run(new ChangeContrastCommand(50), 24, 0x609010));
	}

	/**
	 * 0x10 + 51 = 0x43, 0xF0 + 51 = 291 clips to 0xFF, and 0x80 + 51 = 0xB3.
	 */
	@Test
	void changeIntensity() {
		// + 200 * 255 / 1000 = 51
		assertArrayEquals(new int[] { 0x43FFB3 }, run(new ChangeIntensityCommand(200), 24, 0x10F080));
	}

	/**
	 * 64 + 63.75 = 127.75 inverts to 127.25, giving 0x7F; likewise 160 gives 0x1F and 32 gives
	 * 0x9F.
	 */
	@Test
	void contrastBrightnessIntensity() {
		// k = 1024 / 512 = 2: 96 -> 64, 144 -> 160, 80 -> 32; + 63.75; inverted
		assertArrayEquals(new int[] { 0x7F1F9F },
				run(new ContrastBrightnessIntensityCommand(512, 256, 1), 24, 0x609050));
	}

	@Test
	void mathematicalFunction() {
		// s * s / 255: 128 -> 64.25, 16 -> 1
		assertArrayEquals(new int[] { 0x40FF01 },
				run(new MathematicalFunctionCommand(MathematicalFunctionCommandType.SQUARE, 1), 24, 0x80FF10));
	}

	@Test
	void applyMathematicalLogic() {
		// The flag values are OR-ed into one int mask passed as the command's second argument.
		int flags = ApplyMathematicalLogicCommandFlags.RED.getValue()
				| ApplyMathematicalLogicCommandFlags.VALUE_NOT.getValue()
				| ApplyMathematicalLogicCommandFlags.OPERATION_ADD.getValue();
		// red only: 255 - 0x10 + 0x0F = 0xFE, 255 - 0xF8 + 0x0F = 0x16
		assertArrayEquals(new int[] { 0xFE2030, 0x162030 },
				run(new ApplyMathematicalLogicCommand(0x0F, flags), 24, 0x102030, 0xF82030));
	}

	@Test
	void remapIntensity() {
		// The 256-entry table maps each 8-bit sample i to 255 - i; with only BLUE selected, 0x30
		// becomes 0xCF while red and green stay.
		int[] invert = new int[256];
		for (int i = 0; i < 256; i++)
			invert[i] = 255 - i;
		assertArrayEquals(new int[] { 0x1020CF },
				run(new RemapIntensityCommand(RemapIntensityCommandFlags.BLUE.getValue(), invert), 24, 0x102030));

		// The 65536-entry table covers every 16-bit value and shifts each right by four.
		int[] shift = new int[65536];
		for (int i = 0; i < shift.length; i++)
			shift[i] = i >> 4;
		RasterImage gray = Images.of(16, new int[] { 0xFFFFFF, 0x101010 });
		// Runs outside run because the check reads the bitmap handle's high bit, not pixels;
		// 0x0FFF has its top set bit at index 11.
		new RemapIntensityCommand(RemapIntensityCommandFlags.CHANGE_HIGH_BIT.getValue(), shift).run(gray);
		// the largest value is 0xFFFF >> 4 = 0x0FFF
		assertEquals(11, ltkrn.BITMAPHANDLE_getHighBit(gray.getCurrentBitmapHandle()));
	}

	@Test
	void swapColors() {
		// red into green, green into blue, blue into red
		assertArrayEquals(new int[] { 0x301020 },
				run(new SwapColorsCommand(SwapColorsCommandType.RED_GREEN_BLUE_RED), 24, 0x102030));
	}

	@Test
	void intensityDetect() {
		// Inside pixels become pure red and outside pixels pure blue, so the expected row shows
		// which test each pixel passed.
		RasterColor in = new RasterColor(255, 0, 0), out = new RasterColor(0, 0, 255);
		// intensities 128 (inside 100..200) and 76
		assertArrayEquals(new int[] { 0xFF0000, 0x0000FF }, run(new IntensityDetectCommand(100, 200, in, out,
				IntensityDetectCommandFlags.MASTER.getValue()), 24, 0x808080, 0xFF0000));
		// red and blue must both lie inside
		int channel = IntensityDetectCommandFlags.RED.getValue() | IntensityDetectCommandFlags.BLUE.getValue();
		// 0x80FF80 has red and blue at 128, both inside; 0x8080FF has blue 255, outside the range.
		assertArrayEquals(new int[] { 0xFF0000, 0x0000FF },
				run(new IntensityDetectCommand(100, 200, in, out, channel), 24, 0x80FF80, 0x8080FF));
	}

	@Test
	void colorLevel() {
		ColorLevelCommandData master = new ColorLevelCommandData(0, 255, 255, 0, 100);
		ColorLevelCommandData red = new ColorLevelCommandData(50, 150, 0, 200, 200);
		// Only red and master data are selected, so green and blue are passed as null.
		int flags = ColorLevelCommandFlags.RED.getValue() | ColorLevelCommandFlags.MASTER.getValue();
		// red 75: t = 0.25 -> 0.5 -> 100; then the master levels invert every sample
		assertArrayEquals(new int[] { 0x9BDFCF },
				run(new ColorLevelCommand(master, red, null, null, flags), 24, 0x4B2030));
	}

	@Test
	void stretchIntensity() {
		// 0x20..0xC0 -> 0..255: (s - 32) * 255 / 160
		assertArrayEquals(new int[] { 0x330066, 0x99CCFF }, run(new StretchIntensityCommand(), 24, 0x402060, 0x80A0C0));
	}

	@Test
	void balanceColors() {
		// red goes half to red, half to green; blue doubles
		BalanceColorsCommand command = new BalanceColorsCommand(new BalanceColorCommandFactor(0.5, 0.5, 0),
				new BalanceColorCommandFactor(0, 1, 0), new BalanceColorCommandFactor(0, 0, 2));
		// From 0x402030, red 64 splits into 32 red and 32 green, green 32 adds to give 64, and
		// blue 48 doubles to 96, giving 0x204060.
		assertArrayEquals(new int[] { 0x204060 }, run(command, 24, 0x402030));
	}

	@Test
	void channelMixer() {
		// R' = B, G' = (R + G) / 2 + 20% of 255, B' = R
		ChannelMixerCommand command = new ChannelMixerCommand(new ChannelMixerCommandFactor(0, 0, 100, 0),
				new ChannelMixerCommandFactor(50, 50, 0, 20), new ChannelMixerCommandFactor(100, 0, 0, 0));
		// From 0x402030: R' = 48, G' = (64 + 32) / 2 + 51 = 99, B' = 64, giving 0x306340.
		assertArrayEquals(new int[] { 0x306340 }, run(command, 24, 0x402030));
	}

	@Test
	void invalidToneOptions() {
		// Each command carries one option this test expects to be rejected, such as posterize
		// level 0, contrast 101 or intensity -1001.
		invalid(new PosterizeCommand(0), new GammaCorrectCommand(0),
				new GammaCorrectExtendedCommand(-1, GammaCorrectExtendedCommandType.RGB_SPACE),
				new ChangeContrastCommand(101), new ChangeIntensityCommand(-1001),
				new ContrastBrightnessIntensityCommand(1023, 0, 0), new ContrastBrightnessIntensityCommand(0, -1024, 0),
				new ContrastBrightnessIntensityCommand(0, 0, 2));
	}

	@Test
	void invalidChannelOptions() {
		// The remap table has 255 entries, one fewer than the 256 used for 8-bit data above, and
		// the first ColorLevelCommandData has its first value above its second.
		invalid(new ApplyMathematicalLogicCommand(0, ApplyMathematicalLogicCommandFlags.OPERATION_DIVISION_BY_FACTOR.getValue()),
				new ApplyMathematicalLogicCommand(1, 0xD00), new ApplyMathematicalLogicCommand(1, 0x4),
				new RemapIntensityCommand(0, new int[255]),
				new ColorLevelCommand(new ColorLevelCommandData(200, 100, 0, 255, 100), null, null, null,
						ColorLevelCommandFlags.MASTER.getValue()),
				new ColorLevelCommand(null, null, new ColorLevelCommandData(0, 255, 0, 255, 0), null,
						ColorLevelCommandFlags.GREEN.getValue()));
	}
}
