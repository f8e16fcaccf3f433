/*
 * Turns a bitmap into tones by handing LtimgColor.GrayScaleToMultitone a tone count, a
 * distribution, a colors array, a flattened gradient and a mixing mode. The gradient is kept as a
 * two-dimensional array, 4 rows of 256 with every entry null by default. It is flattened into
 * fresh RasterColor copies just before the call. The other defaults are MONOTONE, LINEAR, no
 * colors and REPLACE_OLD_WITH_NEW.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GrayScaleToMultitoneCommand extends RasterCommand {
	private GrayScaleToMultitoneCommandToneType _tone;
	private GrayScaleToMultitoneCommandDistributionType _distribution;
	private RasterColor[] _colors;
	private RasterColor[][] _gradient;
	private GrayScaleToDuotoneCommandMixingType _type;

	public GrayScaleToMultitoneCommand() {
		_tone = GrayScaleToMultitoneCommandToneType.MONOTONE;
		_distribution = GrayScaleToMultitoneCommandDistributionType.LINEAR;
		_colors = null;
		_gradient = new RasterColor[4][256];
		_type = GrayScaleToDuotoneCommandMixingType.REPLACE_OLD_WITH_NEW;
	}

	@Override
	public String toString() {
		return "Grayscale To Multitone";
	}

	public GrayScaleToMultitoneCommandToneType getTone() {
		return _tone;
	}

	public void setTone(GrayScaleToMultitoneCommandToneType value) {
		_tone = value;
	}

	public GrayScaleToMultitoneCommandDistributionType getDistribution() {
		return _distribution;
	}

	public void setDistribution(GrayScaleToMultitoneCommandDistributionType value) {
		_distribution = value;
	}

	public RasterColor[] getColors() {
		return _colors;
	}

	public void setColors(RasterColor[] value) {
		_colors = value;
	}

	public RasterColor[][] getGradient() {
		return _gradient;
	}

	public void setGradient(RasterColor[][] value) {
		_gradient = value;
	}

	public GrayScaleToDuotoneCommandMixingType getType() {
		return _type;
	}

	public void setType(GrayScaleToDuotoneCommandMixingType value) {
		_type = value;
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			RasterColor[] tempGradient = null;
			// The size assumes every row is as long as row 0: the default 4 by 256 gives 1024
			// slots, and a null gradient gives 0, which leaves tempGradient null for the call.
			int gradientLength = _gradient != null ? (_gradient.length * _gradient[0].length) : 0;

			int k = 0;
			if (gradientLength > 0) {
				// flatten the gradient rows into a single array
				tempGradient = new RasterColor[gradientLength];
				// Rows are laid end to end, so entry [i][j] lands at i * rowLength + j; with 256
				// entries per row, [2][10] lands at 522. Every slot gets a new RasterColor, so a
				// null entry still fills its slot with a freshly constructed color, and the stored
				// gradient objects themselves never reach the call.
				for (int i = 0; i < _gradient.length; i++) {
					for (int j = 0; j < _gradient[0].length; j++) {
						RasterColor source = _gradient[i][j];
						tempGradient[k] = new RasterColor();
						if (source != null) {
							tempGradient[k].r(source.r());
							tempGradient[k].g(source.g());
							tempGradient[k].b(source.b());
						}
						k++;
					}
				}
			}

			ret = LtimgColor.GrayScaleToMultitone(bitmap, _tone.getValue(), _distribution.getValue(), _colors, tempGradient, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

}
