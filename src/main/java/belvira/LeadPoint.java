package belvira;

/**
 * A point of an image: x is the column, y the row.
 */
public class LeadPoint
{
	private int _x;
	private int _y;

	public LeadPoint()
	{
	}

	public LeadPoint(int x, int y)
	{
		_x = x;
		_y = y;
	}

	public int getX()
	{
		return _x;
	}

	public int getY()
	{
		return _y;
	}
}
