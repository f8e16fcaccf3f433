/*
 * Builds a histogram array sized from the bitmap's bit layout and the channel flags, lets
 * LtimgColor.GetBitmapHistogram fill it, and exposes it through getHistogram. _histogram stays
 * null until the first run, and each run replaces it with a new array. DATA is marked in a finally
 * block even though this command only reads.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn;

public class HistogramCommand extends RasterCommand {
	private long[] _histogram = null;
	private int _channel;

	public HistogramCommand() {
		_channel = HistogramCommandFlags.MASTER.getValue();
	}

	public HistogramCommand(int channel) {
		_channel = channel;
	}

	public int getChannel() {
		return _channel;
	}

	public void setChannel(int value) {
		_channel = value;
	}

	public long[] getHistogram() {
		return _histogram;
	}

	@Override
	public String toString() {
		return "Histogram";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			int size;
			int channel = _channel;
			if ((channel & HistogramCommandFlags.FORCE256.getValue()) > 0) {
				// FORCE256 is cleared on a local copy, so the native call never sees it and the
				// stored channel keeps it for later runs.
				channel = channel ^ HistogramCommandFlags.FORCE256.getValue();
				size = 256;
			} else {
				// Without FORCE256, 48 or more bits per pixel gives 65536 bins. A 12-bit bitmap,
				// or a 16-bit gray one, gets 2^(high bit − low bit + 1) bins, unless ALL_BITS is
				// set or the span is not positive, in which case it gets 2^bitsPerPixel. Anything
				// else gets 256. For example, a 12-bit bitmap using bits 0 to 7 gets 256 bins, or
				// 4096 with ALL_BITS.
				if (ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap) >= 48) {
					size = 65536;
				} else {
					if ((ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap) == 12) || ((ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap) == 16) && ltkrn.IsGrayScaleBitmap(bitmap) != 0)) {
						// ALL_BITS is read from _channel, not from the local copy, and it is left
						// in the channel value that is passed to the call.
						if (((ltkrn.BITMAPHANDLE_getHighBit(bitmap) - ltkrn.BITMAPHANDLE_getLowBit(bitmap)) > 0) && ((_channel & HistogramCommandFlags.ALL_BITS.getValue()) != HistogramCommandFlags.ALL_BITS.getValue())) {
							size = (1 << ((ltkrn.BITMAPHANDLE_getHighBit(bitmap) - ltkrn.BITMAPHANDLE_getLowBit(bitmap)) + 1));
						} else {
							size = (1 << ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap));
						}
					} else {
						size = 256;
					}
				}
			}

			_histogram = new long[size];
			ret = LtimgColor.GetBitmapHistogram(bitmap, _histogram, _histogram.length, channel);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

}
