/*
 * Stores a dimension and a local-contrast value (8 and 16 by default) and passes both, with flags
 * 0, to LtimgColor.DynamicBinaryBitmap when the command runs. The setters store values as given
 * with no range check, so whatever is set reaches the call unchanged. The DATA flag is set in a
 * finally block, whether the call returns or throws.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DynamicBinaryCommand extends RasterCommand {
	private int _dimension;
	private int _localContrast;

	public DynamicBinaryCommand() {
		_dimension = 8;
		_localContrast = 16;
	}

	public DynamicBinaryCommand(int dimension, int localContrast) {
		_dimension = dimension;
		_localContrast = localContrast;
	}

	public int getDimension() {
		return _dimension;
	}

	public void setDimension(int value) {
		_dimension = value;
	}

	public int getLocalContrast() {
		return _localContrast;
	}

	public void setLocalContrast(int value) {
		_localContrast = value;
	}

	@Override
	public String toString() {
		return "Dynamic Binary";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			ret = LtimgColor.DynamicBinaryBitmap(bitmap, _dimension, _localContrast, 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

}
