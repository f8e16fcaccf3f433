/*
 * Holds one hue, saturation and intensity entry plus outer and inner bounds, which
 * ChangeHueSaturationIntensityCommand copies field by field into an HSIDATA record. It is a
 * mutable holder with no validation, so values set here reach the native call unchanged.
 */
package belvira.imageprocessing.color;

public class ChangeHueSaturationIntensityCommandData {
	private int _hue;
	private int _saturation;
	private int _intensity;
	private int _outerLow;
	private int _outerHigh;
	private int _innerLow;
	private int _innerHigh;

	/**
	 * Defaults give zero adjustment, with outer bounds 0 to 359 enclosing the inner span 90 to
	 * 180; the setters do not check that this nesting still holds after changes.
	 */
	public ChangeHueSaturationIntensityCommandData() {
		_hue = 0;
		_saturation = 0;
		_intensity = 0;
		_outerLow = 0;
		_outerHigh = 359;
		_innerLow = 90;
		_innerHigh = 180;
	}

	public ChangeHueSaturationIntensityCommandData(int hue, int saturation, int intensity, int outerLow, int outerHigh,
			int innerLow, int innerHigh) {
		_hue = hue;
		_saturation = saturation;
		_intensity = intensity;
		_outerLow = outerLow;
		_outerHigh = outerHigh;
		_innerLow = innerLow;
		_innerHigh = innerHigh;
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

	public int getOuterLow() {
		return _outerLow;
	}

	public void setOuterLow(int value) {
		_outerLow = value;
	}

	public int getOuterHigh() {
		return _outerHigh;
	}

	public void setOuterHigh(int value) {
		_outerHigh = value;
	}

	public int getInnerLow() {
		return _innerLow;
	}

	public void setInnerLow(int value) {
		_innerLow = value;
	}

	public int getInnerHigh() {
		return _innerHigh;
	}

	public void setInnerHigh(int value) {
		_innerHigh = value;
	}
}
