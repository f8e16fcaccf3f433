/*
 * Applies level adjustments to a bitmap, with one ColorLevelCommandData (input range, output range
 * and gamma) each for a master set and for the red, green and blue channels. runCommand packs all
 * four into a single LVLCLR and passes it, together with _flags, to LtimgColor.ColorLevelBitmap,
 * returning its status. _flags is an int built from ColorLevelCommandFlags values: MASTER alone by
 * default, or ALL (0x1111) to name all four.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ColorLevelCommand extends RasterCommand {
	private ColorLevelCommandData _master;
	private ColorLevelCommandData _red;
	private ColorLevelCommandData _green;
	private ColorLevelCommandData _blue;
	/**
	 * Held as a plain int so that flag values can be combined, for example RED | BLUE gives
	 * 0x0101; setFlags does not check which bits are set.
	 */
	private int _flags;

	public ColorLevelCommand() {
		_master = new ColorLevelCommandData();
		_red = new ColorLevelCommandData();
		_green = new ColorLevelCommandData();
		_blue = new ColorLevelCommandData();
		// All four data sets start at their defaults even though only the MASTER bit is set, so
		// turning on more bits later finds values already in place.
		_flags = ColorLevelCommandFlags.MASTER.getValue();
	}

	public ColorLevelCommand(int flags) {
		_master = new ColorLevelCommandData();
		_red = new ColorLevelCommandData();
		_green = new ColorLevelCommandData();
		_blue = new ColorLevelCommandData();
		_flags = flags;
	}

	public ColorLevelCommand(ColorLevelCommandData master, ColorLevelCommandData red, ColorLevelCommandData green,
			ColorLevelCommandData blue, int flags) {
		_master = master;
		_red = red;
		_green = green;
		_blue = blue;
		_flags = flags;
	}

	public ColorLevelCommandData getMaster() {
		return _master;
	}

	public void setMaster(ColorLevelCommandData value) {
		_master = value;
	}

	public ColorLevelCommandData getRed() {
		return _red;
	}

	public void setRed(ColorLevelCommandData value) {
		_red = value;
	}

	public ColorLevelCommandData getGreen() {
		return _green;
	}

	public void setGreen(ColorLevelCommandData value) {
		_green = value;
	}

	public ColorLevelCommandData getBlue() {
		return _blue;
	}

	public void setBlue(ColorLevelCommandData value) {
		_blue = value;
	}

	public int getFlags() {
		return _flags;
	}

	public void setFlags(int value) {
		_flags = value;
	}

	@Override
	public String toString() {
		return "Color Level";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			LVLCLR levels = new LVLCLR();
			// Each set is copied only when it is non-null; for a null set the LVLCLR fields stay
			// as the new LVLCLR holds them, so clearing one channel does not make the run throw.
			if (_master != null)
			{
				levels._masterMinInput = _master.getMinimumInput();
				levels._masterMaxInput = _master.getMaximumInput();
				levels._masterMinOutput = _master.getMinimumOutput();
				levels._masterMaxOutput = _master.getMaximumOutput();
				levels._masterGamma = _master.getGamma();
			}
			
			if (_red != null)
			{
				levels._redMinInput = _red.getMinimumInput();
				levels._redMaxInput = _red.getMaximumInput();
				levels._redMinOutput = _red.getMinimumOutput();
				levels._redMaxOutput = _red.getMaximumOutput();
				levels._redGamma = _red.getGamma();
				
			}

			if (_green != null)
			{
				levels._greenMinInput = _green.getMinimumInput();
				levels._greenMaxInput = _green.getMaximumInput();
				levels._greenMinOutput = _green.getMinimumOutput();
				levels._greenMaxOutput = _green.getMaximumOutput();
				levels._greenGamma = _green.getGamma();
			}

			if (_blue != null)
			{		
				levels._blueMinInput = _blue.getMinimumInput();
				levels._blueMaxInput = _blue.getMaximumInput();
				levels._blueMinOutput = _blue.getMinimumOutput();
				levels._blueMaxOutput = _blue.getMaximumOutput();
				levels._blueGamma = _blue.getGamma();
			}
			// The finally block raises the data flag even when this call fails or throws.
			ret = LtimgColor.ColorLevelBitmap(bitmap, levels, _flags);
			return ret;
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
