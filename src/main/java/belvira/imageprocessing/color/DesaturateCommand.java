/*
 * Desaturates a bitmap by passing its handle, with flags 0, to LtimgColor.DesaturateBitmap and
 * returning that call's code. The DATA changed flag is set in a finally block, so it is raised
 * even when the call throws.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DesaturateCommand extends RasterCommand {
	@Override
	public String toString() {
		return "Desaturate";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			ret = LtimgColor.DesaturateBitmap(bitmap, 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
}
