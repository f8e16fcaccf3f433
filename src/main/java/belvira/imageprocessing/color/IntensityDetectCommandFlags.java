package belvira.imageprocessing.color;

/**
 * Specifies command flags for an intensity detect command.
 */
public enum IntensityDetectCommandFlags
{
	/**
	 * The values are 0, 1, 16 and 256, each a distinct bit apart from MASTER; setChannel takes the
	 * int from getValue().
	 */
	MASTER(0),
	RED(1),
	GREEN(16),
	BLUE(256);

	private int intValue;
	private static java.util.HashMap<Integer, IntensityDetectCommandFlags> mappings;
	private static java.util.HashMap<Integer, IntensityDetectCommandFlags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (IntensityDetectCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, IntensityDetectCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private IntensityDetectCommandFlags(int value)
	{
		intValue = value;
		IntensityDetectCommandFlags.getMappings().put(value, this);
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
	public static IntensityDetectCommandFlags forValue(int value)
	{
		// Returns null for any other value, including combinations such as 17.
		return getMappings().get(value);
	}
}
