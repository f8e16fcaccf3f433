/*
 * Adjusts a bitmap's hue, saturation and intensity by handing three global amounts and an optional
 * list of per-range entries to LtimgColor.ChangeHueSatIntBitmap. Callers set the global values and
 * the ChangeHueSaturationIntensityCommandData array. When the RasterCommand base runs the command,
 * runCommand copies each entry in array order into an HSIDATA record and returns the native status
 * unchanged.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ChangeHueSaturationIntensityCommand extends RasterCommand {

	private int _hue;
	private int _saturation;
	private int _intensity;
	/**
	 * Entries are read by position only when the command runs; a null array counts as no entries,
	 * but a null element throws when it is copied.
	 */
	private ChangeHueSaturationIntensityCommandData[] _data;

	public ChangeHueSaturationIntensityCommand() {
		_hue = 80;
		_saturation = 80;
		_intensity = 100;
		// The default holds a single entry, so a run passes a count of 1 with one HSIDATA built
		// from that entry's no-argument defaults.
		_data = new ChangeHueSaturationIntensityCommandData[1];
		_data[0] = new ChangeHueSaturationIntensityCommandData();
	}

	public ChangeHueSaturationIntensityCommand(int hue, int saturation, int intensity,
			ChangeHueSaturationIntensityCommandData[] data) {
		_hue = hue;
		_saturation = saturation;
		_intensity = intensity;
		_data = data;
	}

	@Override
	public String toString() {
		return "Change Hue Saturation Intensity";
	}

	public int getHue() {
		return _hue;
	}

	public void setHue(int value) {
		_hue = value;
	}

	public int getSaturation() {
		return _saturation;
	}

	public void setSaturation(int value) {
		_saturation = value;
	}

	public int getIntensity() {
		return _intensity;
	}

	public void setIntensity(int value) {
		_intensity = value;
	}

	public ChangeHueSaturationIntensityCommandData[] getData() {
		return _data;
	}

	public void setData(ChangeHueSaturationIntensityCommandData[] value) {
		_data = value;
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			HSIDATA[] hsidata = null;
			// A null or empty array gives a length of 0 and leaves hsidata null, so the native
			// call receives null together with a count of 0.
			int length = (_data != null) ? _data.length : 0;
			if (length > 0)
			{
				hsidata = new HSIDATA[length];
				for (int i = 0; i < length; i++)
				{
					hsidata[i] = new HSIDATA();
					hsidata[i]._nHue = _data[i].getHue();
					hsidata[i]._nSaturation = _data[i].getSaturation();
					hsidata[i]._nIntensity = _data[i].getIntensity();
					hsidata[i]._nOuterLow = _data[i].getOuterLow();
					hsidata[i]._nOuterHigh = _data[i].getOuterHigh();
					hsidata[i]._nInnerLow = _data[i].getInnerLow();
					hsidata[i]._nInnerHigh = _data[i].getInnerHigh();
				}
			}
			ret = LtimgColor.ChangeHueSatIntBitmap(bitmap, _hue, _saturation, _intensity, hsidata, length, 0);
			return ret;
		} finally {
			// This runs in finally, so the data flag is raised whether the native call returns a
			// status or an exception propagates.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
