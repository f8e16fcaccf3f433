package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Equalizes the image histogram. An equalized histogram takes the intensity values of all of the pixels in an image 
 * and spreads them over a larger range. This usually causes an image with low-contrast to become higher contrast.
 */
public class HistogramEqualizeCommand extends RasterCommand
{
	private HistogramEqualizeType _type;

	public HistogramEqualizeCommand()
	{
		// By default only the luminance is equalized.
		_type = HistogramEqualizeType.YUV;
	}

	public HistogramEqualizeCommand(HistogramEqualizeType type)
	{
		// A null type is accepted here and fails with a NullPointerException only when the command
		// runs.
		_type = type;
	}

	/**
	 * A value from the HistogramEqualizeType enum describing how to equalize the image.
	 * @return A value from the HistogramEqualizeType enum describing how to equalize the image.
	 */
	public HistogramEqualizeType getType()
	{
		return _type;
	}

	/**
	 * A value from the HistogramEqualizeType enum describing how to equalize the image.
	 * @param value A value from the HistogramEqualizeType enum describing how to equalize the image.
	 */
	public void setType(HistogramEqualizeType value)
	{
		_type = value;
	}

	@Override
	public String toString()
	{
		return "Histogram Equalize"; //$NON-NLS-1$
	}

	/**
	 * Unlike most commands here, the native equalize call takes no flags argument. The
	 * data-changed flag is set in finally, even if the call throws.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.HistoEqualizeBitmap(bitmap, _type.getValue());
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
