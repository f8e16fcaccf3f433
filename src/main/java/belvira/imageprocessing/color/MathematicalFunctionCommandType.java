package belvira.imageprocessing.color;

/**
 * Specifies mathematical functions on the grayscale data of the image.
 */
public enum MathematicalFunctionCommandType
{
	/**
	 * To scale data so that it can be easily and nicely seen against a black background.
	 * <p>
	 * <b>NumberToConvert = Factor * (Constant + NumberToConvert)<sup>2</sup></b>
	 * </p>
	 */
	SQUARE(0),

	/**
	 * To compress data so that high values will not white out low values.
	 * <p>
	 * <b>NumberToConvert = Factor * log(Constant + NumberToConvert)</b>
	 * </p>
	 */
	LOGARITHM(1),

	/**
	 * To spread low values while compressing high values.
	 * <p>
	 * <b>NumberToConvert = Factor * Sqrt(Constant + NumberToConvert)</b>
	 * </p>
	 */
	SQUARE_ROOT(2),

	/**
	 * To brighten and darken color levels creating a sine wave effect.
	 * <p>
	 * <b>NumberToConvert = ((Sin(Constant + NumberToConvert) + 1.0) / 2.0) * Factor</b>
	 * </p>
	 */
	SINE(3),

	/**
	 * To invert and color sections of a grayscale image creating a cosine wave effect.
	 */
	COSINE(4);

	private int intValue;
	/**
	 * Filled by the constructors through getMappings, because enum constants are built before
	 * static field initializers run.
	 */
	private static java.util.HashMap<Integer, MathematicalFunctionCommandType> mappings;
	private static java.util.HashMap<Integer, MathematicalFunctionCommandType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (MathematicalFunctionCommandType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, MathematicalFunctionCommandType>();
				}
			}
		}
		return mappings;
	}

	private MathematicalFunctionCommandType(int value)
	{
		intValue = value;
		MathematicalFunctionCommandType.getMappings().put(value, this);
	}

	/**
	 * Gets the value of the enum as an integer for use in native code.
	 * @return The value of the enum.
	 */
	public int getValue()
	{
		return intValue;
	}

	/**
	 * Gets the enum corresponding to the integer.
	 * @param value Integer value of the enum required.
	 * @return The enum.
	 */
	public static MathematicalFunctionCommandType forValue(int value)
	{
		// The values run from 0 to 4 in declaration order, and any other value returns null.
		// MathematicalFunctionCommand sends getValue() to native, so changing a number changes the
		// function selected there.
		return getMappings().get(value);
	}
}
