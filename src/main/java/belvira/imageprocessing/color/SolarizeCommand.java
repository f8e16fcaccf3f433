package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 * The SolarizeCommand represents the image processing command that applies a 
 * solarize effect on a RasterImage, based on different threshold.
 *
 */
public class SolarizeCommand extends RasterCommand {

	// Members Section
	private int _threshold;

	/**
	 * Overload constructor for the SolarizeCommand.
	 */
	public SolarizeCommand() {
		// The default threshold is 1 when none is given.
		this._threshold = 1;
	}

	/**
	 * Overload constructor for the SolarizeCommand, initialize the threshold.
	 * @param threshold the level at which the solarization occurs.
	 */
	public SolarizeCommand(int threshold) {
		// Stored without a range check and sent to the native call as is.
		this._threshold = threshold;
	}
	
	/**
	 * Get the threshold, which is the level in which the Solarization is going to occure.
	 * All intensity values above the threshold value will be inversed
     * All intensity values below the threshold value will remain the exact same
     * @return the threshold value 
	 */
	public int getThreshold() {
		return this._threshold;
	}

	/**
	 * Set the threshold, which is the level in which the Solarization is going to occure.
	 * All intensity values above the threshold value will be inversed
     * All intensity values below the threshold value will remain the exact same
	 */
	public void setThreshold(int value) {
		// No range check is done here either; the value reaches the native call unchanged.
		this._threshold = value;
	}
	
	/**
	 * Retrieve the command name, which is "Solarize".
	 */
	@Override
	public String toString() {
		return "Solarize";
	}
	
	/**
	 * Performs the solarize operation, based on the user set threshold.
	 */
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		
		int ret = L_ERROR.SUCCESS.getValue();
		
		// DATA is set in the finally block, so it is set even when the native call throws.
		// changedFlags must have at least one element.
		try
		{
			// Call the native function to apply the effect and save the operation result in the return value
			ret =  LtimgColor.SolarizeBitmap(bitmap, this._threshold, 0);
		} finally {
			// Update the data 'dirty' flag
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}

}
