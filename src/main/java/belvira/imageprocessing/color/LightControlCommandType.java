package belvira.imageprocessing.color;

/**
 * Specifies the type of color format to use.
 */
public enum LightControlCommandType
{
	/**
	 * Shares the RGB, YUV and GRAY values of HistogramEqualizeType but has no NONE, so forValue(0)
	 * returns null.
	 */
	RGB(1),
	YUV(2),
	GRAY(4);

	private int intValue;
	private static java.util.HashMap<Integer, LightControlCommandType> mappings;
	private static java.util.HashMap<Integer, LightControlCommandType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (LightControlCommandType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, LightControlCommandType>();
				}
			}
		}
		return mappings;
	}

	private LightControlCommandType(int value)
	{
		intValue = value;
		LightControlCommandType.getMappings().put(value, this);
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
	public static LightControlCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
}
