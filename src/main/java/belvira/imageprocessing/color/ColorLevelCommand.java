package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The flags select which channel settings the native call applies. A channel's data is copied even
 * when its flag is not set.
 */
public class ColorLevelCommand extends RasterCommand {
	private ColorLevelCommandData _master;
	private ColorLevelCommandData _red;
	private ColorLevelCommandData _green;
	private ColorLevelCommandData _blue;
	private int _flags;

	public ColorLevelCommand() {
		_master = new ColorLevelCommandData();
		_red = new ColorLevelCommandData();
		_green = new ColorLevelCommandData();
		_blue = new ColorLevelCommandData();
		// By default only the master levels are selected.
		_flags = ColorLevelCommandFlags.MASTER.getValue();
	}

	/**
	 * Takes an int so that several ColorLevelCommandFlags values can be OR'd together, e.g. RED |
	 * BLUE = 0x0101.
	 */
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
			LVLCLR LvlClr = new LVLCLR();
			// A null channel is skipped, so its LVLCLR fields keep the values the LVLCLR
			// constructor gave them.
			if (_master != null)
			{
				LvlClr._masterMinInput = _master.getMinimumInput();
				LvlClr._masterMaxInput = _master.getMaximumInput();
				LvlClr._masterMinOutput = _master.getMinimumOutput();
				LvlClr._masterMaxOutput = _master.getMaximumOutput();
				LvlClr._masterGamma = _master.getGamma();
			}
			
			if (_red != null)
			{
				LvlClr._redMinInput = _red.getMinimumInput();
				LvlClr._redMaxInput = _red.getMaximumInput();
				LvlClr._redMinOutput = _red.getMinimumOutput();
				LvlClr._redMaxOutput = _red.getMaximumOutput();
				LvlClr._redGamma = _red.getGamma();
				
			}

			if (_green != null)
			{
				LvlClr._greenMinInput = _green.getMinimumInput();
				LvlClr._greenMaxInput = _green.getMaximumInput();
				LvlClr._greenMinOutput = _green.getMinimumOutput();
				LvlClr._greenMaxOutput = _green.getMaximumOutput();
				LvlClr._greenGamma = _green.getGamma();
			}

			if (_blue != null)
			{		
				LvlClr._blueMinInput = _blue.getMinimumInput();
				LvlClr._blueMaxInput = _blue.getMaximumInput();
				LvlClr._blueMinOutput = _blue.getMinimumOutput();
				LvlClr._blueMaxOutput = _blue.getMaximumOutput();
				LvlClr._blueGamma = _blue.getGamma();
			}
			// The flags are passed as given, without checking that they are valid values.
			ret = LtimgColor.ColorLevelBitmap(bitmap, LvlClr, _flags);
			return ret;
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
