/*
 * Changes bitmap intensity by passing the single brightness value to
 * LtimgColor.ChangeBitmapIntensity when the RasterCommand base runs the command, and returns the
 * native status as is.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ChangeIntensityCommand extends RasterCommand {
	private int _brightness;

	public ChangeIntensityCommand() {
		_brightness = 1;
	}

	public ChangeIntensityCommand(int brightness) {
		_brightness = brightness;
	}

	public int getBrightness() {
		return _brightness;
	}

	public void setBrightness(int value) {
		_brightness = value;
	}

	@Override
	public String toString() {
		return "Change Intensity";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			ret = LtimgColor.ChangeBitmapIntensity(bitmap, _brightness, 0);
			return ret;
		} finally {
			// This runs in finally, so the data flag is raised even when the call fails or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
