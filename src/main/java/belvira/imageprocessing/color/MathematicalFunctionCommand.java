package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Use mathematical functions to change the colors of an image.
 */
public class MathematicalFunctionCommand extends RasterCommand
{
	private MathematicalFunctionCommandType _type;
	private int _factor;

	public MathematicalFunctionCommand()
	{
		// The default is the cosine function with a factor of 1.
		_type = MathematicalFunctionCommandType.COSINE;
		_factor = 1;
	}

	public MathematicalFunctionCommand(MathematicalFunctionCommandType type, int factor)
	{
		_type = type;
		_factor = factor;
	}

	/**
	 * Type of mathematical function that will be applied.
	 * @return Type of mathematical function that will be applied.
	 */
	public MathematicalFunctionCommandType getType()
	{
		return _type;
	}

	/**
	 * Type of mathematical function that will be applied.
	 * @param value Type of mathematical function that will be applied.
	 */
	public void setType(MathematicalFunctionCommandType value)
	{
		_type = value;
	}

	/**
	 * Factor that will be used in the mathematical function.
	 * @return Factor that will be used in the mathematical function.
	 */
	public int getFactor()
	{
		return _factor;
	}

	/**
	 * Factor that will be used in the mathematical function.
	 * @param value Factor that will be used in the mathematical function.
	 */
	public void setFactor(int value)
	{
		_factor = value;
	}

	@Override
	public String toString()
	{
		return "Mathematical Function"; //$NON-NLS-1$
	}

	/**
	 * Type and factor go to native unchecked. A null type throws a NullPointerException before the
	 * call, and the finally block still marks the data changed.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// Call native
			ret = LtimgColor.MathFunctionBitmap(bitmap, _type.getValue(), _factor, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
