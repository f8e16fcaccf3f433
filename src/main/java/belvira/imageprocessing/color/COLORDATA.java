package belvira.imageprocessing.color;

/**
 * One output channel of the channel mixer: factors and constant in percent.
 */
class COLORDATA {
	public int _nRedFactor;
	public int _nGreenFactor;
	public int _nBlueFactor;
	public int _nConstant;
}
