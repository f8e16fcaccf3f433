/*
 * Applies LtimgColor.GammaCorrectBitmap to a bitmap with one stored integer gamma and flags 0; the
 * no-argument constructor sets gamma to 1. The call's code is returned, and the DATA changed flag
 * is raised in a finally block even if the call throws.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GammaCorrectCommand extends RasterCommand {
	private int _gamma;

	public GammaCorrectCommand() {
		_gamma = 1;
	}

	public GammaCorrectCommand(int gamma) {
		_gamma = gamma;
	}

	public int getGamma() {
		return _gamma;
	}

	public void setGamma(int value) {
		_gamma = value;
	}

	@Override
	public String toString() {
		return "Gamma Correct";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			ret = LtimgColor.GammaCorrectBitmap(bitmap, _gamma, 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
}
