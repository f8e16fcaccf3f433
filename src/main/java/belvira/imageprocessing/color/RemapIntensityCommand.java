/*
 * Remaps bitmap intensity through a caller-supplied lookup table. When runCommand runs, it passes
 * the held flags and table to the native LtimgColor.RemapBitmapIntensity call and then sets the
 * data changed flag, whether that call returns or throws.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class RemapIntensityCommand extends RasterCommand {

	private int _flags;
	private int[] _lookupTable;
	
	public RemapIntensityCommand() {
		// Defaults to MASTER (0) with no table, so a table must be set before the command runs.
		this._flags = RemapIntensityCommandFlags.MASTER.getValue();
		this._lookupTable = null;
	}
	
	public RemapIntensityCommand(int flags, int[] lookupTable) {
		this._flags = flags;
		this._lookupTable = lookupTable;
	}
	
	public int getFlags() {
		return this._flags;
	}
	
	public void setFlags(int value) {
		this._flags = value;
	}
	
	public int[] getLookupTable() {
		return this._lookupTable;
	}
	
	public void setLookupTable(int[] value) {
		this._lookupTable = value;
	}

	@Override
	public String toString() {
		return "Remap Intensity";
	}


	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		try
		{
			// The table's own length is sent as the entry count, so a null table throws
			// NullPointerException here, and the finally block still marks the data as changed.
			ret = LtimgColor.RemapBitmapIntensity(bitmap, this._lookupTable, this._lookupTable.length, this._flags);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}

}
