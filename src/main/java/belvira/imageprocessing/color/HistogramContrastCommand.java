package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the contrast of an image using a histogram.
 *
 * <p>
 * Increase the contrast of an image by spreading the intensity values of the pixels along the entire range 
 * (0 to 255 or 0 to 65535) for 8-bit images and 24-bit color images, or along the entire range (0 to 65535) 
 * for 16-bit grayscale images. This command uses a histogram to determine the best way to increase contrast.
 * </p>
 */
public class HistogramContrastCommand extends RasterCommand
{
	/**
	 * Passed to native as is; the documented -100 to 100 range is not enforced here.
	 */
	private int _contrast;

	public HistogramContrastCommand()
	{
		// The default is the top of the documented range.
		_contrast = 100;
	}

	public HistogramContrastCommand(int contrast)
	{
		_contrast = contrast;
	}

	/**
	 * The amount of contrast to be applied to the image. Value must be between -100 and 100.
	 * @return The amount of contrast to be applied to the image.
	 */
	public int getContrast()
	{
		return _contrast;
	}

	/**
	 * The amount of contrast to be applied to the image. Value must be between -100 and 100.
	 * @param value The amount of contrast to be applied to the image.
	 */
	public void setContrast(int value)
	{
		_contrast = value;
	}

	@Override
	public String toString()
	{
		return "Histogram Contrast"; //$NON-NLS-1$
	}

	/**
	 * The finally block marks the image data changed even when the native call fails or throws.
	 * changedFlags must have at least one element.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.HistoContrastBitmap(bitmap, _contrast, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
