package belvira.imageprocessing.color;

/**
 * The cyan, magenta, yellow and black changes of one color class, in percent.
 */
class SelectiveColorInfoStruct {
	public int _cCyan;
	public int _cMagenta;
	public int _cYellow;
	public int _cBlack;
}
