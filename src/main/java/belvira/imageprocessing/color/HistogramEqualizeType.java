package belvira.imageprocessing.color;

/**
 * Contains values to describe how to equalize an image.
 */
public enum HistogramEqualizeType
{
	/**
	 * Do not equalize.
	 */
	NONE(0),

   /**
    * Equalize the red, green, and blue components of the image.
    */
	RGB(1),

   /**
    * Convert the image to YUV format and perform the equalization on the Y (luminance) component only.
    */
	YUV(2),

   /**
    * Convert the image to grayscale and perform the equalization on the grayscale image.
    */
	GRAY(4);

	private int intValue;
	/**
	 * Filled by the constructor through getMappings, since enum constructors run before static
	 * initializers.
	 */
	private static java.util.HashMap<Integer, HistogramEqualizeType> mappings;
	private static java.util.HashMap<Integer, HistogramEqualizeType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (HistogramEqualizeType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, HistogramEqualizeType>();
				}
			}
		}
		return mappings;
	}

	private HistogramEqualizeType(int value)
	{
		intValue = value;
		HistogramEqualizeType.getMappings().put(value, this);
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
	public static HistogramEqualizeType forValue(int value)
	{
		// The values are 0, 1, 2 and 4, so forValue(3), or any other unused value, returns null.
		return getMappings().get(value);
	}
}
