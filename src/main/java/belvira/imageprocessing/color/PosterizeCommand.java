package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 * The PosterizeCommand represents the image processing command that applies a 
 * posterize effect on a RasterImage, based on different levels.
 *
 */
public class PosterizeCommand extends RasterCommand {

	/**
	 * Passed to the native call as is; the Java side does no range check, so any int set here
	 * reaches it.
	 */
	private int _levels;
	
	/**
	 * Overload constructor for the PosterizeCommand.
	 * Create a new PosterizeCommand instance to apply the posterize conversion.
	 */
	public PosterizeCommand() {
		// Defaults to 1 level when none is given.
		this._levels = 1;
	}
	
	/**
	 * Overload constructor for the PosterizeCommand.
	 * Create a new PosterizeCommand instance to apply the posterize conversion.
	 * @param levels the levels that is used to posterize the image.
	 */
	public PosterizeCommand(int levels) {
		this._levels = levels;
	}
	
	/**
	 * Read the levels of the Posterize operation to be processed by the command.
	 * @return integer value representing the levels to be used in the posterize process.
	 */
	public int getLevels() {
		return this._levels;
	}
	
	/**
	 * Set the levels of the Posterize operation to be processed by the command.
	 * @param value integer value representing the levels to be used in the posterize process.
	 */
	public void setLevels(int value) {
		this._levels = value;
	}

	/**
	 * Retrieve the command name, which is "Postarize".
	 */
	@Override
	public String toString() {
		return "Postarize";
	}

	/**
	 * This overridden protected method will preform the posterize operation, based on the user set properties.
	 */
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		// DATA is set in the finally block, so it is set even when the native call throws.
		// changedFlags must have at least one element.
		try
		{
			// Call the native function to apply the effect and save the operation result in the return value
			ret =  LtimgColor.PosterizeBitmap(bitmap, this._levels, 0);
			
		} finally {
			// Set the changed flags with the required action (data only)
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		// Return the operation return value
		return ret;
	}

}
