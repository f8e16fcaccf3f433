package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 * The SwapColorsCommand represents the image processing command that applies the swap colors effect on the source RasterImage.
 *
 */
public class SwapColorsCommand extends RasterCommand{
	
	/**
	 * Must be non-null when the command runs. runCommand calls getValue on it, so a null type
	 * throws NullPointerException before the native call.
	 */
	private SwapColorsCommandType _type;
	
	/**
	 * Overload constructor for the SwapColorsCommand. The field intial value is SwapColorsCommandType.RED_GREEN
	 */
	public SwapColorsCommand() {
		this._type = SwapColorsCommandType.RED_GREEN;
	}
	
	/**
	 * Overload constructor for the SwapColorsCommand.
	 * @param type the type of the swap operation the effect is going to perform.
	 */
	public SwapColorsCommand(SwapColorsCommandType type) {
		// No null check is made here, so a null type only fails later, in runCommand.
		this._type = type;
	}
	
	/**
	 * Retrieve the current swap colors type to be performed by the effect.
	 * @return SwapColorsCommandType the current type.
	 */
	public SwapColorsCommandType getType() {
		return this._type;
	}
	
	/**
	 * Set the current swap colors type to be performed by the effect.
	 * @param value SwapColorsCommandType the user-defined type.
	 */
	public void setType(SwapColorsCommandType value) {
		this._type = value;
	}

	/**
	 * Retrieve the swapped colors command name, which is "Swap Colors".
	 */
	@Override
	public String toString() {
		return "Swap Colors";
	}

	/**
	 * This overriden protected method will preform the swap colors commands.
	 */
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		// DATA is set in the finally block, so it is set even when the native call throws.
		try 
		{
			// Call the native function to apply the effect and save the operation result in the return value
			ret = LtimgColor.SwapColors(bitmap, this._type.getValue());
			
		} finally {
			// Set the changed flags with the required action (data only)
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		// Return the operation return value
		return ret;
	}

}
