package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 * The SegmentCommand represents the image processing command that applies the segment effect on the source RasterImage.
 *
 */

public class SegmentCommand extends RasterCommand {

	/**
	 * Threshold and flags are passed to the native call unchecked, and any int is accepted here.
	 */
	private int _threshold;
	private int _flags;
	
	/**
	 * Overload constructor for the SegmentCommand. The fields' initial values are threshold 0 and flag 0.
	 */
	public SegmentCommand() {
		this._threshold = 0;
		// NONE has the value 0, so a default command sends threshold 0 and flags 0.
		this._flags = SegmentCommandFlags.NONE.getValue();
	}
	
	/**
	 * Overload constructor for the SegmentCommand.
	 * @param threshold integer that defines the noise threshold/
	 * @param flags the Segment Command operation flags (segment components).
	 */
	public SegmentCommand(int threshold, int flags) {
		this._threshold = threshold;
		// Kept as a raw int, so values that match no single SegmentCommandFlags constant can still
		// be passed.
		this._flags = flags;
	}
	
	/**
	 * Retrieve the command name, which is "Segment".
	 */
	@Override
	public String toString() {
		return "Segment";
	}
	
	/**
	 * Read the current threshold set and used with the Segment Command operation.
	 * @return Integer that define the current threshold value.
	 */
	public int getThreshold() {
		return this._threshold;
	}
	
	/**
	 * Set the threshold to be used with the Segment Command operation.
	 * @param value defines the threshold the Segment Command operation will use.
	 */
	public void setThreshold(int value) {
		this._threshold = value;
	}
	
	/**
	 * Read the current flags used with the Segment Command operation.
	 * @return Integer that define the current flags value used.
	 */
	public int getFlags() {
		return this._flags;
	}
	
	/**
	 * Set the flags to be used with the Segment Command operation.
	 * @param value defines the flags the Segment Command operation will use.
	 */
	public void setFlags(int value) {
		this._flags = value;
	}
	
	/**
	 * This overridden protected method will preform the segment operation, based on the user set properties.
	 */
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		// DATA is set in the finally block, so it is set even when the native call throws.
		// changedFlags must have at least one element.
		try
		{
			// Call the native function to apply the effect and save the operation result in the return value
			ret = LtimgColor.SegmentBitmap(bitmap, this._threshold, this._flags);
		} finally {
			// Update the data 'dirty' flag
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		// Return the operation result (SUCCESS/FAILIRE)
		return ret;
	}

}
