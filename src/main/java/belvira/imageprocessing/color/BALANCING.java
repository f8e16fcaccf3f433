package belvira.imageprocessing.color;

/**
 * Where one input channel goes: its factors into red, green and blue.
 */
class BALANCING {
	public double _toRed;
	public double _toGreen;
	public double _toBlue;
}
