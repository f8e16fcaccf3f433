package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * 
 * The RemapHueCommand represents the image processing command that applies the remap hue effect on the source RasterImage.
 *
 */
public class RemapHueCommand extends RasterCommand {

	/**
	 * All four arrays are held by reference, not copied, so later edits by the caller change what
	 * the next run sends. Null arrays are passed through to the native call unchanged.
	 */
	private int[] _mask;
	private int[] _hueTable;
	private int[] _saturationTable;
	private int[] _valueTable;
	/**
	 * Kept apart from the arrays' own lengths and not compared with them here, so it has to be
	 * updated whenever a table of a different size is set.
	 */
	private int _lookUpTableLength;
	
	/**
	 * Overload constructor for the RemapHueCommand. The fields' initial values are null/zero.
	 */
	public RemapHueCommand() {
		
		this._mask = null;
		this._hueTable = null;
		this._saturationTable = null;
		this._valueTable = null;
		this._lookUpTableLength = 0;
		
	}
	
	/**
	 * Overload constructor for the RemapHueCommand.
	 * @param mask defines the RLE mask if any.
	 * @param hueTable defines a table with 256 entries to remap the hue.
	 * @param saturationTable defines a table with 256 entries to remap the saturation.
	 * @param valueTable defines a table with 256 entries to remap the intensity.
	 * @param lookUpTableLength is the number of entries in mask, HueTable, SaturationTable and HueTable.
	 */
	public RemapHueCommand(int[] mask, int[] hueTable, int[] saturationTable, int[] valueTable, int lookUpTableLength) {
		
		this._mask = mask;
		this._hueTable = hueTable;
		this._saturationTable = saturationTable;
		this._valueTable = valueTable;
		// Taken as given. With the documented 256-entry tables it would be 256.
		this._lookUpTableLength = lookUpTableLength;
		
	}
	
	/**
	 * Retrieve the command name, which is "Remap Hue".
	 */
	@Override
	public String toString() {
		return "Remap Hue";
	}
	
	/**
	 * Read the mask of the Remap Hue operation to be processed by the command.
	 * This is the RLE mask used to enable/disable pixels processed by the command.
	 * @return Arrat of integers that represents the RLE mask.
	 */
	public int[] getMask() {
		// Returns the held array itself, so writing into it changes the mask this command will
		// use.
		return this._mask;
	}
	
	/**
	 * Set the mask of the Remap Hue operation to be processed by the command.
	 * This is the RLE mask used to enable/disable pixels processed by the command.
	 * @param value defines the RLE mask if any.
	 */
	public void setMask(int[] value) {
		// Stores the caller's array without copying it. The same holds for the table setters
		// below.
		this._mask = value;
	}
	
	/**
	 * Read the Hue Table of the Remap Hue operation to be processed by the command.
	 * Table with 256 entries with new Hue values
	 * @return Arrat of integers that defines the Hue Table.
	 */
	public int[] getHueTable() {
		return this._hueTable;
	}
	
	/**
	 * Set the Hue Table of the Remap Hue operation to be processed by the command.
	 * Table with 256 entries to set the new Hue values.
	 * @param value defines the Hue Table to be used for the Remap Hue process.
	 */
	public void setHueTable(int[] value) {
		this._hueTable = value;
	}
	
	/**
	 * Read the Saturation Table of the Remap Hue operation to be processed by the command.
	 * Table with 256 entries with new Saturation values
	 * @return Arrat of integers that defines the Saturation Table.
	 */
	public int[] getSaturationTable() {
		return this._saturationTable;
	}
	
	/**
	 * Set the Saturation Table of the Remap Hue operation to be processed by the command.
	 * Table with 256 entries to set the new Saturation values.
	 * @param value defines the Saturation Table to be used for the Remap Hue process.
	 */
	public void setSaturationTable(int[] value) {
		this._saturationTable = value;
	}
	
	/**
	 * Read the Value Table of the Remap Hue operation to be processed by the command.
	 * Table with 256 entries with new Value values
	 * @return Arrat of integers that defines the Value Table.
	 */
	public int[] getValueTable() {
		return this._valueTable;
	}
	
	/**
	 * Set the Value Table of the Remap Hue operation to be processed by the command.
	 * Table with 256 entries to set the new Value values.
	 * @param value defines the Value Table to be used for the Remap Hue process.
	 */
	public void setValueTable(int[] value) {
		this._valueTable = value;
	}
	
	/**
	 * Read the Look-up Table Length of the Remap Hue operation to be processed by the command.
	 * It is the number of entries in _mask, _hueTable, _saturationTable and _valueTable.
	 * @return integer that defines the Look-up Table Length.
	 */
	public int getLookUpTableLength() {
		return this._lookUpTableLength;
	}
	
	/**
	 * Set the Look-up Table Length of the Remap Hue operation to be processed by the command.
	 * @param value defines the Look-up Table Length to be used for the Remap Hue process.
	 */
	public void setLookUpTableLength(int value) {
		// Not derived from any table, so it must match the tables that are set when the command
		// runs.
		this._lookUpTableLength = value;
	}

	/**
	 * This overridden protected method will preform the remap hue operation, based on the user set properties.
	 */
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		// DATA is set in the finally block, so it is set even when the native call throws.
		try
		{
			// Call the native function to apply the effect and save the operation result in the return value
			ret = LtimgColor.RemapBitmapHue(bitmap, this._mask, this._hueTable, this._saturationTable, this._valueTable, this._lookUpTableLength, 0);
			
		} finally {
			
			// Set the data 'dirty' flag
			changedFlags[0] |= RasterImageChangedFlags.DATA;
			
		}
		
		// Return the result 
		return ret;

	}

}
