package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Automatically brightens dark colors and darkens bright colors in an image. The brightening and darkening is based on 
 * a proportional Hue/Saturation calculation. This minimizes color-shifting. Strong highlights are impacted as well. 
 * Use this command to improve images that have significant differences between light areas and dark areas.
 */
public class LightControlCommand extends RasterCommand
{
	/**
	 * Null by default and passed to native as is. The arrays are held by reference, so the getters
	 * return the same arrays and caller changes reach the next run.
	 */
	private int[] _lowerAverage;
	private int[] _average;
	private int[] _upperAverage;
	private LightControlCommandType _type;

	/**
	 * Creates an instance of the command object with the default options.
	 */
	public LightControlCommand()
	{
		_lowerAverage = null;
		_average = null;
		_upperAverage = null;
		// The default color format is RGB.
		_type = LightControlCommandType.RGB;
	}

	/**
	 * Creates an instance of the command object with specified options.
	 * 
	 * @param lowerAverage lowerAverage
	 * @param average average
	 * @param upperAverage upperAverage
	 * @param type type
	 */
	public LightControlCommand(int[] lowerAverage, int[] average, int[] upperAverage, LightControlCommandType type)
	{
		_lowerAverage = lowerAverage;
		_average = average;
		_upperAverage = upperAverage;
		_type = type;
	}

	public int[] getLowerAverage()
	{
		return _lowerAverage;
	}

	public void setLowerAverage(int[] value)
	{
		_lowerAverage = value;
	}

	public int[] getUpperAverage()
	{
		return _upperAverage;
	}

	public void setUpperAverage(int[] value)
	{
		_upperAverage = value;
	}

	public int[] getAverage()
	{
		return _average;
	}

	public void setAverage(int[] value)
	{
		_average = value;
	}

	public LightControlCommandType getType()
	{
		return _type;
	}

	public void setType(LightControlCommandType value)
	{
		_type = value;
	}

	@Override
	public String toString()
	{
		return "Light Control"; //$NON-NLS-1$
	}

	/**
	 * A null type throws a NullPointerException before the native call; the finally block still
	 * marks the data changed.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.LightControlBitmap(bitmap, _lowerAverage, _average, _upperAverage, _type.getValue());
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
