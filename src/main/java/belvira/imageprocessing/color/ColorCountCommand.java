/*
 * Counts the distinct colors in a bitmap through LtimgColor.GetBitmapColorCount and keeps the
 * result for getColorCount after the command runs.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ColorCountCommand extends RasterCommand {
	private int _colorCount;

	public ColorCountCommand() {
		_colorCount = 0;
	}

	public int getColorCount() {
		return _colorCount;
	}

	@Override
	public String toString() {
		return "Color Count";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// The one-element array lets the native call hand back the count; it is copied only on
			// success, so a failed run leaves the previous value, 0 before any run.
			int[] count = new int[1];
			ret = LtimgColor.GetBitmapColorCount(bitmap, count, 0);
			if (ret == L_ERROR.SUCCESS.getValue())
				_colorCount = count[0];
			return ret;
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
