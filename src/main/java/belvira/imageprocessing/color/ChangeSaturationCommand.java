/*
 * Changes bitmap saturation by passing the single change amount, 90 by default, to
 * LtimgColor.ChangeBitmapSaturation, and returns its status unchanged.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ChangeSaturationCommand extends RasterCommand {
	private int _change;

	public ChangeSaturationCommand() {
		_change = 90;
	}

	public ChangeSaturationCommand(int change) {
		_change = change;
	}

	public int getChange() {
		return _change;
	}

	public void setChange(int value) {
		_change = value;
	}

	@Override
	public String toString() {
		return "Change Saturation";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			ret = LtimgColor.ChangeBitmapSaturation(bitmap, _change, 0);
			return ret;
		} finally {
			// This runs in finally, so the data flag is raised whether the call succeeds, fails or
			// throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
