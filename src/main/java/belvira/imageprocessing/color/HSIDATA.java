/*
 * Groups seven public int fields for hue, saturation, intensity and outer and inner low and high
 * values, and the constructor sets each one to 0.
 */
package belvira.imageprocessing.color;

class HSIDATA {
	public int _nHue;
	public int _nSaturation;
	public int _nIntensity;
	public int _nOuterLow;
	public int _nOuterHigh;
	public int _nInnerLow;
	public int _nInnerHigh;

	public HSIDATA() {
		_nHue = 0;
		_nSaturation = 0;
		_nIntensity = 0;
		_nOuterHigh = 0;
		_nOuterLow = 0;

		_nInnerHigh = 0;
		_nInnerLow = 0;
	}
}
