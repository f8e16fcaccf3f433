/*
 * Mixes a bitmap's color channels, with one ChannelMixerCommandFactor for each of the red, green
 * and blue outputs, each holding red, green and blue weights plus a constant. runCommand copies
 * the three factors into COLORDATA records and passes them to LtimgColor.ChannelMix, returning its
 * status. The data flag is raised afterwards in every case.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ChannelMixerCommand extends RasterCommand {
	/**
	 * Factor objects are held by reference, so edits made through a getter's result after
	 * construction show up on the next run.
	 */
	private ChannelMixerCommandFactor _redFactor;
	private ChannelMixerCommandFactor _greenFactor;
	private ChannelMixerCommandFactor _blueFactor;

	public ChannelMixerCommand() {
		_redFactor = new ChannelMixerCommandFactor();
		_greenFactor = new ChannelMixerCommandFactor();
		_blueFactor = new ChannelMixerCommandFactor();
	}

	public ChannelMixerCommand(ChannelMixerCommandFactor redFactor, ChannelMixerCommandFactor greenFactor,
			ChannelMixerCommandFactor blueFactor) {
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
	}

	public ChannelMixerCommandFactor getRedFactor() {
		return _redFactor;
	}

	public void setRedFactor(ChannelMixerCommandFactor value) {
		_redFactor = value;
	}

	public ChannelMixerCommandFactor getGreenFactor() {
		return _greenFactor;
	}

	public void setGreenFactor(ChannelMixerCommandFactor value) {
		_greenFactor = value;
	}

	public ChannelMixerCommandFactor getBlueFactor() {
		return _blueFactor;
	}

	public void setBlueFactor(ChannelMixerCommandFactor value) {
		_blueFactor = value;
	}

	@Override
	public String toString() {
		return "Channel Mixer";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			COLORDATA redColor = new COLORDATA();
			COLORDATA greenColor = new COLORDATA();
			COLORDATA blueColor = new COLORDATA();
			// A null factor makes this throw NullPointerException before the native call; the
			// finally block still raises the data flag.
			redColor._nBlueFactor = getRedFactor().getBlue();
			redColor._nGreenFactor = getRedFactor().getGreen();
			redColor._nRedFactor = getRedFactor().getRed();
			redColor._nConstant = getRedFactor().getConstant();
			greenColor._nBlueFactor = getGreenFactor().getBlue();
			greenColor._nGreenFactor = getGreenFactor().getGreen();
			greenColor._nRedFactor = getGreenFactor().getRed();
			greenColor._nConstant = getGreenFactor().getConstant();
			blueColor._nBlueFactor = getBlueFactor().getBlue();
			blueColor._nGreenFactor = getBlueFactor().getGreen();
			blueColor._nRedFactor = getBlueFactor().getRed();
			blueColor._nConstant = getBlueFactor().getConstant();
			// Records go in the order red, green, blue, matching the three getters they were
			// filled from; the trailing 0 is the same on every run.
			ret = LtimgColor.ChannelMix(bitmap, redColor, greenColor, blueColor, 0);
			return ret;
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
