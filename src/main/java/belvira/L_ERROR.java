package belvira;

/**
 * The status numbers the native routines return; the C side mirrors them in kernel.h.
 */
public enum L_ERROR
{
	SUCCESS(1),
	ERROR_NO_MEMORY(-1),
	ERROR_INV_PARAMETER(-2),
	ERROR_INV_BITMAP(-3);

	private final int intValue;

	private L_ERROR(int value)
	{
		intValue = value;
	}

	public int getValue()
	{
		return intValue;
	}
}
