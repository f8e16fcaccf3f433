/*
 * Holds one set of level values, an input range, an output range and a gamma, which
 * ColorLevelCommand copies field by field into LVLCLR.
 */
package belvira.imageprocessing.color;

public class ColorLevelCommandData {
	private int _minimumInput;
	private int _maximumInput;
	private int _minimumOutput;
	private int _maximumOutput;
	private int _gamma;

	/**
	 * Both constructors route through this package-private helper, so all five fields are set in
	 * one place.
	 */
	void setColorLevel(int minimumInput, int maximumInput, int minimumOutput,
			int maximumOutput, int gamma) {
		_minimumInput = minimumInput;
		_maximumInput = maximumInput;
		_minimumOutput = minimumOutput;
		_maximumOutput = maximumOutput;
		_gamma = gamma;
	}

	public ColorLevelCommandData() {
		// The default uses the same 0 to 255 span for input and output, with the gamma taken from
		// DefineConstants.DEFAULT_GAMMA.
		setColorLevel(0, 255, 0, 255, DefineConstants.DEFAULT_GAMMA);
	}

	public ColorLevelCommandData(int minimumInput, int maximumInput,
			int minimumOutput, int maximumOutput, int gamma) {
		setColorLevel(minimumInput, maximumInput, minimumOutput, maximumOutput,
				gamma);
	}

	public int getMinimumInput() {
		return _minimumInput;
	}

	public void setMinimumInput(int value) {
		_minimumInput = value;
	}

	public int getMaximumInput() {
		return _maximumInput;
	}

	public void setMaximumInput(int value) {
		_maximumInput = value;
	}

	public int getMinimumOutput() {
		return _minimumOutput;
	}

	public void setMinimumOutput(int value) {
		_minimumOutput = value;
	}

	public int getMaximumOutput() {
		return _maximumOutput;
	}

	public void setMaximumOutput(int value) {
		_maximumOutput = value;
	}

	public int getGamma() {
		return _gamma;
	}

	public void setGamma(int value) {
		_gamma = value;
	}
}
