package belvira.imageprocessing.color;

/**
 * The red, green and blue shifts of one intensity band, in percent.
 */
class BALANCEDATA {
	public int _nRed;
	public int _nGreen;
	public int _nBlue;
}
