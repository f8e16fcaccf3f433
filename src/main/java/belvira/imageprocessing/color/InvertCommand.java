package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes every pixel in the image by subtracting the pixel value from the color or intensity. 
 * In other words, the new value is calculated using the following formula: 
 * 
 * <ul>
 *   <li><b>Eight bit grayscale images:</b> L_MAXGRAYCOLOR - color</li>
 *   <li><b>16-bit grayscale images:</b> L_MAXINTENSITY16 - intensity</li>
 *   <li><b>24-bit RGB images:</b> L_MAXRGBCOLOR - color</li>
 * </ul>
 * 
 * Reverses the brightness/contrast and value/chroma for each color in the image, which creates a similar effect to a 
 * photographic negative. This produces a negative of each frame in the image.
 */
public class InvertCommand extends RasterCommand
{
	/**
	 * Has no settings, so each run passes only the bitmap and a zero flags value.
	 */
	@Override
	public String toString()
	{
		return "Invert"; //$NON-NLS-1$
	}

	/**
	 * The data-changed flag is set in finally, so it is raised even if the native call throws; the
	 * native status is returned as is.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.InvertBitmap(bitmap, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
