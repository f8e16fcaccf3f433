/*
 * Holds the red, green and blue weights and the constant for one output channel of
 * ChannelMixerCommand, copied unchanged into COLORDATA.
 */
package belvira.imageprocessing.color;

public class ChannelMixerCommandFactor {
	private int _red;
	private int _green;
	private int _blue;
	private int _constant;

	/**
	 * Defaults give weights of 80, 100 and -100 with no constant; negative weights are accepted
	 * and nothing checks their range.
	 */
	public ChannelMixerCommandFactor() {
		_red = 80;
		_green = 100;
		_blue = -100;
		_constant = 0;
	}

	public ChannelMixerCommandFactor(int red, int green, int blue, int constant) {
		_red = red;
		_green = green;
		_blue = blue;
		_constant = constant;
	}

	public int getRed() {
		return _red;
	}

	public void setRed(int value) {
		_red = value;
	}

	public int getGreen() {
		return _green;
	}

	public void setGreen(int value) {
		_green = value;
	}

	public int getBlue() {
		return _blue;
	}

	public void setBlue(int value) {
		_blue = value;
	}

	public int getConstant() {
		return _constant;
	}

	public void setConstant(int value) {
		_constant = value;
	}
}
