package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies local histogram equalization on the image. Treats the image as consisting of small blocks of pixels and applies 
 * histogram equalization on each block of pixels separately.
 * <p> 
 * Using local equalization on an image might result in blocking artifacts, meaning a square area will be created. If the 
 * Smooth value is not 0, a sixteen pass filter will be applied to smooth the block artifacts. The Width, Height, Width 
 * Extension and Height Extension values are percentages of the entire image size. If Type is RGB but the image is a 
 * grayscale image, it will perform no action.
 * </p>
 */
public class LocalHistogramEqualizeCommand extends RasterCommand
{
	private int _width;
	private int _height;
	private int _widthExtension;
	private int _heightExtension;
	/**
	 * Per the class comment, zero turns the smoothing filter off; any other value is passed
	 * unchanged.
	 */
	private int _smooth;
	private HistogramEqualizeType _type;

	public LocalHistogramEqualizeCommand()
	{
		_width = 0;
		_height = 0;
		_widthExtension = 0;
		_heightExtension = 0;
		_smooth = 0;
		// All sizes default to zero and the type to NONE, which the HistogramEqualizeType
		// documentation describes as no equalization; set width, height and type before use.
		_type = HistogramEqualizeType.NONE;
	}

	/**
	 * Takes smooth before type, but the native call receives type before smooth, so keep both
	 * orders in mind when changing either side.
	 */
	public LocalHistogramEqualizeCommand(int width, int height, int widthExtension, int heightExtension, int smooth, HistogramEqualizeType type)
	{
		_width = width;
		_height = height;
		_widthExtension = widthExtension;
		_heightExtension = heightExtension;
		_smooth = smooth;
		_type = type;
	}

	/**
	 * Width of the local color algorithm.
	 * @return Width of the local color algorithm.
	 */
	public int getWidth()
	{
		return _width;
	}

	/**
	 * Width of the local color algorithm.
	 * @param value Width of the local color algorithm.
	 */
	public void setWidth(int value)
	{
		_width = value;
	}

	/**
	 * Height of the local color algorithm.
	 * @return Height of the local color algorithm.
	 */
	public int getHeight()
	{
		return _height;
	}

	/**
	 * Height of the local color algorithm.
	 * @param value Height of the local color algorithm.
	 */
	public void setHeight(int value)
	{
		_height = value;
	}

	/**
	 * How much the image is extended in the X direction.
	 * @return How much the image is extended in the X direction.
	 */
	public int getWidthExtension()
	{
		return _widthExtension;
	}

	/**
	 * How much the image is extended in the X direction.
	 * @param value How much the image is extended in the X direction.
	 */
	public void setWidthExtension(int value)
	{
		_widthExtension = value;
	}

	/**
	 * How much the image is extended in the Y direction.
	 * @return How much the image is extended in the Y direction.
	 */
	public int getHeightExtension()
	{
		return _heightExtension;
	}

	/**
	 * How much the image is extended in the Y direction.
	 * @param value How much the image is extended in the Y direction.
	 */
	public void setHeightExtension(int value)
	{
		_heightExtension = value;
	}

	/**
	 * The quality of the final image. The lower the Smooth value, the more noticeable blocking will be.
	 * @return The quality of the final image.
	 */
	public int getSmooth()
	{
		return _smooth;
	}

	/**
	 * The quality of the final image. The lower the Smooth value, the more noticeable blocking will be.
	 * @param value The quality of the final image.
	 */
	public void setSmooth(int value)
	{
		_smooth = value;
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
		return "Local Histogram Equalize"; //$NON-NLS-1$
	}

	/**
	 * None of the sizes or extensions is range-checked here. A null type throws before the native
	 * call, and DATA is still flagged in finally.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.LocalHistoEqualizeBitmap(bitmap, _width, _height, _widthExtension, _heightExtension, _type.getValue(), _smooth, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
