/*
 * Runs LtimgColor.GammaCorrectBitmapExt with a stored gamma and a GammaCorrectExtendedCommandType,
 * whose DefineConstants code goes as the third argument. The no-argument constructor sets gamma
 * 250 with YUV_SPACE, and neither the setters nor the constructors check their input.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GammaCorrectExtendedCommand extends RasterCommand {
	private int _gamma;
	private GammaCorrectExtendedCommandType _type;

	public GammaCorrectExtendedCommand() {
		_gamma = 250;
		_type = GammaCorrectExtendedCommandType.YUV_SPACE;
	}

	public GammaCorrectExtendedCommand(int gamma, GammaCorrectExtendedCommandType type) {
		_gamma = gamma;
		_type = type;
	}

	public int getGamma() {
		return _gamma;
	}

	public void setGamma(int value) {
		_gamma = value;
	}

	public GammaCorrectExtendedCommandType getType() {
		return _type;
	}

	public void setType(GammaCorrectExtendedCommandType value) {
		_type = value;
	}

	@Override
	public String toString() {
		return "Gamma Correct Extended ";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// _type is dereferenced here, so a null set through setType throws before the call is
			// made, and the finally block still marks DATA.
			ret = LtimgColor.GammaCorrectBitmapExt(bitmap, _gamma, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

}
