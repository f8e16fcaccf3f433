package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 * The StretchIntensityCommand represents the image processing command that applies a 
 * Stretch Intensity effect on a RasterImage.
 *
 */
public class StretchIntensityCommand extends RasterCommand {

	/**
	 * Retrieve the command name, which is "Stretch Intensity".
	 */
	@Override
	public String toString() {
		return "Stretch Intensity";
	}

	/**
	 * Performs the stretch intensity operation.
	 */
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		// This command has no settings of its own; only the bitmap is taken from the caller.
		int ret = L_ERROR.SUCCESS.getValue();
		
		// DATA is set in the finally block, so it is set even when the native call throws.
		try 
		{
			// Call the native function to apply the effect and save the operation result in the return value
			ret = LtimgColor.StretchBitmapIntensity(bitmap, 0);
			
		} finally {
			// Update the data 'dirty' flag
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		// Return the result 
		return ret;
	}

}
