package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the pixel value by multiplying by a constant. When the factor is greater than zero and 
 * less than 100, the image will become less bright (and eventually become black). When the factor 
 * is greater than 100, the image will become brighter (and eventually become white). A factor of 
 * 100 results in the image remaining unchanged.
 */
public class MultiplyCommand extends RasterCommand
{
	private int _factor;

	public MultiplyCommand()
	{
		// Per the class comment, 100 leaves the image unchanged, so this default of 200 brightens
		// it.
		_factor = 200;
	}

	public MultiplyCommand(int factor)
	{
		_factor = factor;
	}

	/**
	 * Color scale factor. Set to 100 to keep the color scale unchanged.
	 * @return Color scale factor.
	 */
	public int getFactor()
	{
		return _factor;
	}

	/**
	 * Color scale factor. Set to 100 to keep the color scale unchanged.
	 * @param value Color scale factor.
	 */
	public void setFactor(int value)
	{
		_factor = value;
	}

	@Override
	public String toString()
	{
		return "Multiply"; //$NON-NLS-1$
	}

	/**
	 * The factor is not checked here. The data-changed flag is set in finally, even if the native
	 * call throws.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.MultiplyBitmap(bitmap, _factor, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
