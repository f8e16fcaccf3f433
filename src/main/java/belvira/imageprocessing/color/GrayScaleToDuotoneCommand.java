/*
 * Passes an optional array of new colors, one base color packed to an int by toRgb, and a
 * mixing-mode code to LtimgColor.GrayScaleToDuotone. By default the base color is r 255, g 0, b 0,
 * the mode is MIX_WITH_OLD_VALUE, and there is no new-color array.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GrayScaleToDuotoneCommand extends RasterCommand {
	private RasterColor[] _newColor;
	private RasterColor _color;
	private GrayScaleToDuotoneCommandMixingType _type;

	public GrayScaleToDuotoneCommand() {
		_newColor = null;
		_color = new RasterColor();
		_color.r(255);
		_color.g(0);
		_color.b(0);
		_type = GrayScaleToDuotoneCommandMixingType.MIX_WITH_OLD_VALUE;
	}

	public GrayScaleToDuotoneCommand(RasterColor[] newColor, RasterColor color, GrayScaleToDuotoneCommandMixingType type) {
		// A null or empty array leaves _newColor null. Otherwise a new array is built, but its
		// RasterColor elements are shared with the caller. setNewColor does not copy at all and
		// keeps the caller's array itself.
		if (newColor != null && newColor.length > 0) {
			_newColor = new RasterColor[newColor.length];
			for (int i = 0; i < newColor.length; i++) {
				_newColor[i] = newColor[i];
			}
		}
		_color = color;
		_type = type;
	}

	@Override
	public String toString() {
		return "Grayscale To Duotone";
	}

	public RasterColor[] getNewColor() {
		return _newColor;
	}

	public void setNewColor(RasterColor[] value) {
		_newColor = value;
	}

	public RasterColor getColor() {
		return _color;
	}

	public void setColor(RasterColor value) {
		_color = value;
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
			// A null _color or _type throws on this line or the next, before the call is made, and
			// the finally block still marks DATA.
			int crColor = _color.toRgb();
			ret = LtimgColor.GrayScaleToDuotone(bitmap, _newColor, crColor, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
}
