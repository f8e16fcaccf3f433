package belvira.imageprocessing.color;

/**
 * The range and flags of one color-space component.
 */
class COMPDATA {
	public int _nMinRange;
	public int _nMaxRange;
	public int _uFlags;
}
