/*
 * Static bridge between the color command classes and native image code. Each command shown here
 * calls one of these methods from runCommand, passing the bitmap as a long handle plus its
 * settings. It returns the method's int status as is, and it sets the DATA changed flag whether or
 * not the call succeeds. Besides the native declarations, there are two pure-Java helpers that
 * clamp integers to the 8-bit and 16-bit sample ranges.
 */
package belvira.imageprocessing.color;

import belvira.LeadPoint;
import belvira.RasterColor;

/**
 * Package-private, so only code in this package, such as the command classes, can reach these
 * entry points.
 */
class LtimgColor
{
	/**
	 * The private constructor blocks instantiation because every member is static.
	 */
	private LtimgColor()
	{
	}

	public static int KeepInRange8(int n)
	{
		// Clamps by taking max with 0 first, then min with 255, so -5 becomes 0, 300 becomes 255
		// and 128 stays 128.
		return Math.min(Math.max(n, 0), 255);
	}

	public static int KeepInRange16(int n)
	{
		// Same clamp for 16-bit data: 70000 becomes 65535 and -1 becomes 0.
		return Math.min(Math.max(n, 0), 65535);
	}

	/**
	 * Calling any native method here before its implementing library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native int AdaptiveContrastBitmap(long bitmap, int dimension, int amount, int type);

	public static native int AddBitmaps(long destinationBitmap, long bitmapList, int type);

	public static native int AddWeightedBitmaps(long destinationBitmap, long bitmapList, int[] factors, int type);

	public static native int AdjustBitmapTint(long bitmap, int angleA, int angleB, int flags);

	public static native int ApplyMathLogicBitmap(long bitmap, int factor, int flags);

	public static native int AutoBinaryBitmap(long bitmap, int flags);

	public static native int AutoColorLevelBitmap(long bitmap, LVLCLR levels, int blackClip, int whiteClip, int flags);

	public static native int BalanceColors(long bitmap, BALANCING red, BALANCING green, BALANCING blue, int flags);

	public static native int ChangeBitmapContrast(long bitmap, int contrast, int flags);

	public static native int ChangeBitmapHue(long bitmap, int hue, int flags);

	public static native int ChangeHueSatIntBitmap(long bitmap, int hue, int saturation, int intensity, HSIDATA[] data, int count, int flags);

	public static native int ChangeBitmapIntensity(long bitmap, int intensity, int flags);

	public static native int ChangeBitmapSaturation(long bitmap, int saturation, int flags);

	public static native int ChannelMix(long bitmap, COLORDATA red, COLORDATA green, COLORDATA blue, int flags);

	public static native int GetBitmapColorCount(long bitmap, int[] count, int flags);

	public static native int ColorIntensityBalance(long bitmap, BALANCEDATA shadows, BALANCEDATA midTone, BALANCEDATA highlight, boolean luminance, int flags);

	public static native int ColorLevelBitmap(long bitmap, LVLCLR levels, int flags);

	public static native int ColorMergeBitmap(long[] destinationBitmap, long[] sourceBitmaps, int type);

	public static native int ColorReplaceBitmap(long bitmap, COLORREPLACE[] replacements, int count, int hue, int saturation, int brightness, int flags);

	public static native int ColorSeparateBitmap(long bitmap, long[] outBitmaps, int type);

	public static native int ColorThresholdBitmap(long bitmap, int colorSpace, COMPDATA[] components, int flags);

	public static native int ContBrightIntBitmap(long bitmap, int contrast, int brightness, int intensity, int flags);

	public static native int ConvertToColoredGray(long bitmap, int redFactor, int greenFactor, int blueFactor, int redGrayFactor, int greenGrayFactor, int blueGrayFactor, int flags);

	public static native int DesaturateBitmap(long bitmap, int flags);

	public static native int DynamicBinaryBitmap(long bitmap, int dimension, int localContrast, int flags);

	public static native int GammaCorrectBitmap(long bitmap, int gamma, int flags);

	public static native int GammaCorrectBitmapExt(long bitmap, int gamma, int type);

	public static native int GrayScaleBitmapExt(long bitmap, int redFactor, int greenFactor, int blueFactor, int flags);

	public static native int GrayScaleToDuotone(long bitmap, RasterColor[] newColors, int color, int type);

	public static native int GrayScaleToMultitone(long bitmap, int tone, int distribution, RasterColor[] colors, RasterColor[] gradient, int type);

	public static native int GetBitmapHistogram(long bitmap, long[] histogram, int count, int channel);

	public static native int HistoContrastBitmap(long bitmap, int contrast, int flags);

	/**
	 * Receives HistogramEqualizeType.getValue(), which is one of 0, 1, 2 or 4.
	 */
	public static native int HistoEqualizeBitmap(long bitmap, int type);

	/**
	 * Colors arrive as RasterColor.getColorRef() ints, and channel is an
	 * IntensityDetectCommandFlags value: 0, 1, 16 or 256.
	 */
	public static native int IntensityDetectBitmap(long bitmap, int low, int high, int inColor, int outColor, int channel, int flags);

	public static native int InvertBitmap(long bitmap, int flags);

	/**
	 * The default LightControlCommand passes null for all three arrays.
	 */
	public static native int LightControlBitmap(long bitmap, int[] lowerAverage, int[] average, int[] upperAverage, int type);

	/**
	 * LineProfileCommand sizes the three buffers before calling, using the larger coordinate span
	 * plus one. For example, points (2,3) and (10,5) give spans 8 and 2, so each buffer holds 9
	 * values.
	 */
	public static native int LineProfile(long bitmap, LeadPoint firstPoint, LeadPoint secondPoint, int[] redBuffer, int[] greenBuffer, int[] blueBuffer, int flags);

	/**
	 * Takes type before smooth, which is the reverse of the order in the
	 * LocalHistogramEqualizeCommand constructor, so keep the arguments aligned when editing the
	 * call.
	 */
	public static native int LocalHistoEqualizeBitmap(long bitmap, int width, int height, int widthExtension, int heightExtension, int type, int smooth, int flags);

	/**
	 * Receives MathematicalFunctionCommandType.getValue(), which ranges from 0 to 4.
	 */
	public static native int MathFunctionBitmap(long bitmap, int type, int factor, int flags);

	/**
	 * Per MultiplyCommand, a factor of 100 leaves pixels unchanged, and that command defaults to
	 * 200.
	 */
	public static native int MultiplyBitmap(long bitmap, int factor, int flags);

	public static native int PosterizeBitmap(long bitmap, int levels, int flags);

	public static native int RemapBitmapHue(long bitmap, int[] mask, int[] hueTable, int[] saturationTable, int[] valueTable, int count, int flags);

	public static native int RemapBitmapIntensity(long bitmap, int[] lookupTable, int count, int flags);

	public static native int SegmentBitmap(long bitmap, int threshold, int flags);

	public static native int SelectiveColorBitmap(long bitmap, SelectiveColorInfoStruct[] infos, int flags);

	public static native int SolarizeBitmap(long bitmap, int threshold, int flags);

	public static native int StretchBitmapIntensity(long bitmap, int flags);

	public static native int SwapColors(long bitmap, int flags);
}
