package belvira.imageprocessing.color;

/**
 * Input and output limits plus gamma for the master, red, green and blue channels. Every channel
 * starts at 0, 255, 0, 255, 100, as ColorLevelCommandData does.
 */
class LVLCLR {
	public int _masterMinInput, _masterMaxInput, _masterMinOutput, _masterMaxOutput, _masterGamma;
	public int _redMinInput, _redMaxInput, _redMinOutput, _redMaxOutput, _redGamma;
	public int _greenMinInput, _greenMaxInput, _greenMinOutput, _greenMaxOutput, _greenGamma;
	public int _blueMinInput, _blueMaxInput, _blueMinOutput, _blueMaxOutput, _blueGamma;

	public LVLCLR() {
		_masterMaxInput = _redMaxInput = _greenMaxInput = _blueMaxInput = 255;
		_masterMaxOutput = _redMaxOutput = _greenMaxOutput = _blueMaxOutput = 255;
		_masterGamma = _redGamma = _greenGamma = _blueGamma = DefineConstants.DEFAULT_GAMMA;
	}
}
