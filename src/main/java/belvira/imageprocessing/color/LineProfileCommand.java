package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Builds a line profile of the pixels along a line between two points. RedBuffer, GreenBuffer 
 * and BlueBuffer store the red, green and blue values of the pixels along the line between the two points.
 * 
 * The length of the line profile depends on which of the two coordinate differences is greater; it is the 
 * greater of the differences plus one, where: 
 * 
 * <ul>
 *   <li><b>Xmin = Min(xb, xa)</b></li>
 *   <li><b>Ymin = Min(yb, ya)</b></li>
 *   <li><b>Xmax = Max(xb, xa)</b></li>
 *   <li><b>Ymax = Max(yb, ya)</b></li>
 * </ul>
 */
public class LineProfileCommand extends RasterCommand
{
	private LeadPoint _firstPoint;
	private LeadPoint _secondPoint;
	/**
	 * Null until runCommand runs. Each run allocates new arrays, so arrays fetched earlier are
	 * left unchanged.
	 */
	private int[] _redBuffer;
	private int[] _greenBuffer;
	private int[] _blueBuffer;

	public LineProfileCommand()
	{
		_firstPoint = new LeadPoint();
		_secondPoint = new LeadPoint();
	}

	public LineProfileCommand(LeadPoint firstPoint, LeadPoint secondPoint)
	{
		_firstPoint = firstPoint;
		_secondPoint = secondPoint;
	}

	/**
	 * First point of the artificial line.
	 * @return First point of the artificial line.
	 */
	public LeadPoint getFirstPoint()
	{
		return _firstPoint;
	}

	/**
	 * First point of the artificial line.
	 * @param value First point of the artificial line.
	 */
	public void setFirstPoint(LeadPoint value)
	{
		_firstPoint = value;
	}

	/**
	 * Second point of the artificial line.
	 * @return Second point of the artificial line.
	 */
	public LeadPoint getSecondPoint()
	{
		return _secondPoint;
	}

	/**
	 * Second point of the artificial line.
	 * @param value Second point of the artificial line.
	 */
	public void setSecondPoint(LeadPoint value)
	{
		_secondPoint = value;
	}

	/**
	 * Storage where the Red channel data will be stored.
	 * @return Storage where the Red channel data will be stored.
	 */
	public int[] getRedBuffer()
	{
		return _redBuffer;
	}

	/**
	 * Storage where the Green channel data will be stored.
	 * @return Storage where the Green channel data will be stored.
	 */
	public int[] getGreenBuffer()
	{
		return _greenBuffer;
	}

	/**
	 * Storage where the Blue channel data will be stored.
	 * @return Storage where the Blue channel data will be stored.
	 */
	public int[] getBlueBuffer()
	{
		return _blueBuffer;
	}

	@Override
	public String toString()
	{
		return "Line Profile"; //$NON-NLS-1$
	}

	/**
	 * A null point throws before any buffer is allocated; the finally block still sets DATA.
	 */
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();

		try
		{
			// The length is the larger of the X and Y spans plus one. For points (10,5) and
			// (2,20), the X span is 8 and the Y span is 15, so each buffer holds 16 values. Point
			// order does not matter.
			int Xmin = Math.min(_secondPoint.getX(), _firstPoint.getX());
			int Xmax = Math.max(_secondPoint.getX(), _firstPoint.getX());
			int Ymin = Math.min(_secondPoint.getY(), _firstPoint.getY());
			int Ymax = Math.max(_secondPoint.getY(), _firstPoint.getY());

			// On a tie, either branch gives the same length.
			if (Xmax - Xmin > Ymax - Ymin)
			{
				_redBuffer = new int[Xmax - Xmin + 1];
				_greenBuffer = new int[Xmax - Xmin + 1];
				_blueBuffer = new int[Xmax - Xmin + 1];
			}
			else
			{
				_redBuffer = new int[Ymax - Ymin + 1];
				_greenBuffer = new int[Ymax - Ymin + 1];
				_blueBuffer = new int[Ymax - Ymin + 1];
			}

			// Call native
			ret = LtimgColor.LineProfile(bitmap, _firstPoint, _secondPoint, _redBuffer, _greenBuffer, _blueBuffer, 0);
		}
		finally
		{
			// Update the changed flags
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
}
