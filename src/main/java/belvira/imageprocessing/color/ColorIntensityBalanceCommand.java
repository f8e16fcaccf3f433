/*
 * Balances color intensity across the shadows, midtones and highlights of a bitmap. Each band is a
 * ColorIntensityBalanceCommandData with red, green and blue amounts. runCommand copies the three
 * bands into BALANCEDATA records and passes them, with the luminance switch, to
 * LtimgColor.ColorIntensityBalance, returning its status.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ColorIntensityBalanceCommand extends RasterCommand {
	private ColorIntensityBalanceCommandData _shadows;
	private ColorIntensityBalanceCommandData _midTone;
	private ColorIntensityBalanceCommandData _highLight;
	private boolean _luminance;

	public ColorIntensityBalanceCommand() {
		// Each band gets its own data object, so editing one band through its getter leaves the
		// others alone. The argument constructor keeps the references it is given, so passing the
		// same object twice makes those bands share every edit.
		_shadows = new ColorIntensityBalanceCommandData();
		_midTone = new ColorIntensityBalanceCommandData();
		_highLight = new ColorIntensityBalanceCommandData();
		_luminance = false;
	}

	public ColorIntensityBalanceCommand(ColorIntensityBalanceCommandData shadows,
			ColorIntensityBalanceCommandData midTone, ColorIntensityBalanceCommandData highLight, boolean luminance) {
		_shadows = shadows;
		_midTone = midTone;
		_highLight = highLight;
		_luminance = luminance;
	}

	public ColorIntensityBalanceCommandData getShadows() {
		return _shadows;
	}

	public void setShadows(ColorIntensityBalanceCommandData value) {
		_shadows = value;
	}

	public ColorIntensityBalanceCommandData getMidTone() {
		return _midTone;
	}

	public void setMidTone(ColorIntensityBalanceCommandData value) {
		_midTone = value;
	}

	public ColorIntensityBalanceCommandData getHighLight() {
		return _highLight;
	}

	public void setHighLight(ColorIntensityBalanceCommandData value) {
		_highLight = value;
	}

	public boolean getLuminance() {
		return _luminance;
	}

	public void setLuminance(boolean value) {
		_luminance = value;
	}

	@Override
	public String toString() {
		return "Color Intensity Balance";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			BALANCEDATA shadows = new BALANCEDATA();
			BALANCEDATA midTone = new BALANCEDATA();
			BALANCEDATA highlight = new BALANCEDATA();
			// A null band throws NullPointerException here, before the native call; the finally
			// block still raises the data flag.
			shadows._nRed = getShadows().getRed();
			shadows._nGreen = getShadows().getGreen();
			shadows._nBlue = getShadows().getBlue();
			midTone._nRed = getMidTone().getRed();
			midTone._nGreen = getMidTone().getGreen();
			midTone._nBlue = getMidTone().getBlue();
			highlight._nRed = getHighLight().getRed();
			highlight._nGreen = getHighLight().getGreen();
			highlight._nBlue = getHighLight().getBlue();
			// Bands go in the order shadows, midtone, highlight, followed by the luminance switch,
			// and the trailing 0 is fixed for every run.
			ret = LtimgColor.ColorIntensityBalance(bitmap, shadows, midTone, highlight, _luminance, 0);
			return ret;
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
