/*
 * Holds one color as three ints and packs them for the native side; toRgb keeps only each sample's
 * low byte, so 256 packs as 0. For example (10, 200, 30) packs to 0x1EC80A.
 */
package belvira;

/**
 * An 8-bit RGB color.
 */
public class RasterColor
{
	private int _r;
	private int _g;
	private int _b;

	public RasterColor()
	{
	}

	public RasterColor(int r, int g, int b)
	{
		_r = r;
		_g = g;
		_b = b;
	}

	public int r()
	{
		return _r;
	}

	public int g()
	{
		return _g;
	}

	public int b()
	{
		return _b;
	}

	public void r(int value)
	{
		_r = value;
	}

	public void g(int value)
	{
		_g = value;
	}

	public void b(int value)
	{
		_b = value;
	}

	/**
	 * 0x00BBGGRR.
	 */
	public int toRgb()
	{
		return (_r & 0xFF) | ((_g & 0xFF) << 8) | ((_b & 0xFF) << 16);
	}

	public int getColorRef()
	{
		return toRgb();
	}

}
