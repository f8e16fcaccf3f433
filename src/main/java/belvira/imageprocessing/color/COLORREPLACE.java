package belvira.imageprocessing.color;

/**
 * One color to replace (0x00BBGGRR) and its fuzziness.
 */
class COLORREPLACE {
	public int _crColor;
	public int _uFuzziness;
}
