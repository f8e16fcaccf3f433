package belvira;

/**
 * What a command changed in an image.
 */
public class RasterImageChangedFlags
{
	private RasterImageChangedFlags()
	{
	}

	public static final int DATA = 0x0001;
}
