/*
 * Holds the red, green and blue amounts for one tonal band of ColorIntensityBalanceCommand, copied
 * unchanged into BALANCEDATA.
 */
package belvira.imageprocessing.color;

public class ColorIntensityBalanceCommandData {
	private int _red;
	private int _green;
	private int _blue;

	public ColorIntensityBalanceCommandData() {
		// The default shifts only red, by 80, and leaves green and blue at zero.
		_red = 80;
		_green = 0;
		_blue = 0;
	}

	public ColorIntensityBalanceCommandData(int red, int green, int blue) {
		_red = red;
		_green = green;
		_blue = blue;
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
}
