/*
 * Converts a bitmap to gray through LtimgColor.GrayScaleBitmapExt, using three integer weights for
 * red, green and blue plus flags 0. The no-argument defaults 250, 625 and 125 add up to 1000. The
 * setters and the three-argument constructor accept any values without checking or normalizing
 * them. The call's code is returned, and DATA is flagged in a finally block.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GrayScaleExtendedCommand extends RasterCommand {
	private int _redFactor;
	private int _greenFactor;
	private int _blueFactor;

	public GrayScaleExtendedCommand() {
		_redFactor = 250;
		_greenFactor = 625;
		_blueFactor = 125;
	}

	public GrayScaleExtendedCommand(int redFactor, int greenFactor, int blueFactor) {
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
	}

	public int getRedFactor() {
		return _redFactor;
	}

	public void setRedFactor(int value) {
		_redFactor = value;
	}

	public int getGreenFactor() {
		return _greenFactor;
	}

	public void setGreenFactor(int value) {
		_greenFactor = value;
	}

	public int getBlueFactor() {
		return _blueFactor;
	}

	public void setBlueFactor(int value) {
		_blueFactor = value;
	}

	@Override
	public String toString() {
		return "Gray Scale Extended";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			ret = LtimgColor.GrayScaleBitmapExt(bitmap, _redFactor, _greenFactor, _blueFactor, 0);

		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
}
