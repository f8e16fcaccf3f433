package belvira;

/**
 * The code a RasterException carries; each has the number of the L_ERROR error it stands for.
 */
public enum RasterExceptionCode
{
	NO_MEMORY(-1),
	INVALID_PARAMETER(-2),
	INVALID_BITMAP(-3);

	private int intValue;
	private static java.util.HashMap<Integer, RasterExceptionCode> mappings;

	private static java.util.HashMap<Integer, RasterExceptionCode> getMappings()
	{
		if (mappings == null)
		{
			synchronized (RasterExceptionCode.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, RasterExceptionCode>();
				}
			}
		}
		return mappings;
	}

	private RasterExceptionCode(int value)
	{
		intValue = value;
		RasterExceptionCode.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static RasterExceptionCode forValue(int value)
	{
		return getMappings().get(value);
	}
}
