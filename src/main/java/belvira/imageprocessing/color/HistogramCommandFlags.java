package belvira.imageprocessing.color;

/**
 * Specifies command flags for a histogram command.
 */
public enum HistogramCommandFlags
{
	/**
	 * Specifies the luminance channel.
	 */
	MASTER(0),

   /**
    * Specifies the red channel.
    */
	RED(1),

   /**
    * Specifies the green channel.
    */
	GREEN(2),

   /**
    * Specifies the blue channel.
    */
	BLUE(3),

   /**
    * Specifies whether the intensity data should be an 8-bit value or the high 8 bits of the high color 16-bit
    * value.
    */
	LOW_HIGH_BITS(0),

   /**
    * Specifies whether the intensity data should be 16 bits or be composed to 8-bit value.
    */
	ALL_BITS(16),

   /**
    * The Internal data should be a 256-element array of LHISTO elements, regardless of bitmap bits per pixels
    * or main channel chosen.
    */
	FORCE256(256);

	private int intValue;
	/**
	 * Filled from the constructor, so there is one entry per distinct value; when two constants
	 * share a value, the one declared later wins.
	 */
	private static java.util.HashMap<Integer, HistogramCommandFlags> mappings;
	/**
	 * Created lazily because enum constants are constructed before any static initializer runs,
	 * and an enum constructor may not refer to a non-constant static field directly.
	 */
	private static java.util.HashMap<Integer, HistogramCommandFlags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (HistogramCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, HistogramCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private HistogramCommandFlags(int value)
	{
		intValue = value;
		HistogramCommandFlags.getMappings().put(value, this);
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
	public static HistogramCommandFlags forValue(int value)
	{
		// Returns null for a value no constant uses. MASTER and LOW_HIGH_BITS are both 0, so
		// forValue(0) yields LOW_HIGH_BITS.
		return getMappings().get(value);
	}
}
