package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Detects and remaps all pixels with common colors to a single specified color. Use this command to map all similar 
 * color pixels of an image to black or white, helping to identify regions of a certain color. It uses the parameters 
 * to select which color chrominance channel to use as reference. You should work with some sample images to try several 
 * different threshold values.
 */
public class IntensityDetectCommand extends RasterCommand
{
	private int _low;
	private int _high;
	private RasterColor _inColor;
	private RasterColor _outColor;
	/**
	 * Kept as a raw int rather than an IntensityDetectCommandFlags value, so any integer reaches
	 * the native call; set it from a flag's getValue().
	 */
	private int _channel;

	public IntensityDetectCommand()
	{
		// The defaults are thresholds 0 and 0, a mid gray inside color (128, 128, 128), a white
		// outside color and the MASTER channel.
		_low = 0;
		_high = 0;
		_inColor = new RasterColor();
		_inColor.r(128);
		_inColor.g(128);
		_inColor.b(128);
		_outColor = new RasterColor();
		_outColor.r(255);
		_outColor.g(255);
		_outColor.b(255);
		_channel = IntensityDetectCommandFlags.MASTER.getValue();
	}

	/**
	 * The colors are stored as given, not copied, so later changes to the passed RasterColor
	 * objects affect this command. Null colors fail only when the command runs.
	 */
	public IntensityDetectCommand(int low, int high, RasterColor inColor, RasterColor outColor, int channel)
	{
		_low = low;
		_high = high;
		_inColor = inColor;
		_outColor = outColor;
		_channel = channel;
	}

	@Override
	public String toString()
	{
		return "Intensity Detect"; //$NON-NLS-1$
	}

	/**
	 * Which color channel to work on; can be one of the values of IntensityDetectCommandFlags.
	 * @return Which color channel to work on; can be one of the values of IntensityDetectCommandFlags.
	 */
	public int getChannel()
	{
		return _channel;
	}

	/**
	 * Which color channel to work on; can be one of the values of IntensityDetectCommandFlags.
	 * @param value Which color channel to work on; can be one of the values of IntensityDetectCommandFlags.
	 */
	public void setChannel(int value)
	{
		_channel = value;
	}

	/**
	 * Lower threshold, between 0 and 255; in the colored intensity detect operation, pixels with channel information 
	 * inside the range defined by this parameter and the High Threshold value will be mapped as one color, and pixels 
	 * with data outside this range will be mapped as another color.
	 * @return Lower threshold, between 0 and 255.
	 */
	public int getLowThreshold()
	{
		return _low;
	}

	/**
	 * Lower threshold, between 0 and 255; in the colored intensity detect operation, pixels with channel information 
	 * inside the range defined by this parameter and the High Threshold value will be mapped as one color, and pixels 
	 * with data outside this range will be mapped as another color.
	 * @param value Lower threshold, between 0 and 255.
	 */
	public void setLowThreshold(int value)
	{
		_low = value;
	}

	/**
	 * Higher threshold, between 0 and 255; in the colored intensity detect operation, pixels with channel information 
	 * inside the range defined by this parameter and the Low Threshold value will be mapped as Inside Color, and pixels 
	 * with data outside this range will be mapped as Outside Color.
	 * @return Higher threshold, between 0 and 255.
	 */
	public int getHighThreshold()
	{
		return _high;
	}

	/**
	 * Higher threshold, between 0 and 255; in the colored intensity detect operation, pixels with channel information 
	 * inside the range defined by this parameter and the Low Threshold value will be mapped as Inside Color, and pixels 
	 * with data outside this range will be mapped as Outside Color.
	 * @param value Higher threshold, between 0 and 255.
	 */
	public void setHighThreshold(int value)
	{
		_high = value;
	}

	/**
	 * Color which will be used for the pixels inside the threshold range.
	 * @return Color which will be used for the pixels inside the threshold range.
	 */
	public RasterColor getInColor()
	{
		// Returns the stored object itself; changing it changes what the next run uses.
		return _inColor;
	}

	/**
	 * Color which will be used for the pixels inside the threshold range.
	 * @param value Color which will be used for the pixels inside the threshold range.
	 */
	public void setInColor(RasterColor value)
	{
		_inColor = value;
	}

	/**
	 * Color which will be used for the pixels outside the threshold range.
	 * @return Color which will be used for the pixels outside the threshold range.
	 */
	public RasterColor getOutColor()
	{
		return _outColor;
	}

	/**
	 * Color which will be used for the pixels outside the threshold range.
	 * @param value Color which will be used for the pixels outside the threshold range.
	 */
	public void setOutColor(RasterColor value)
	{
		_outColor = value;
	}

	/**
	 * Colors are converted with getColorRef at call time. The thresholds and channel are not
	 * checked here. DATA is flagged in finally, even if the call throws.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.IntensityDetectBitmap(bitmap, _low, _high, _inColor.getColorRef(), _outColor.getColorRef(), _channel, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
