/*
 * Applies a selective color adjustment in native code, using exactly nine entries of cyan,
 * magenta, yellow and black values. The constructors store copies of the entries. runCommand
 * checks the count, copies each entry into a SelectiveColorInfoStruct and passes that array to
 * LtimgColor.SelectiveColorBitmap, then marks the image data as changed.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SelectiveColorCommand extends RasterCommand {

	private SelectiveColorCommandData[] _colorsData = null;
	
	public SelectiveColorCommand() {
		// Nine zeroed entries, the only count runCommand accepts.
		this._colorsData = new SelectiveColorCommandData[9];
		
		for (int i = 0; i < this._colorsData.length; i++) {
			this._colorsData[i] = new SelectiveColorCommandData();
		}
	}
	
	public SelectiveColorCommand(SelectiveColorCommandData[] colorsData) {
		// Avoid referencing
		this._colorsData = new SelectiveColorCommandData[colorsData.length];
		
		// Each entry is rebuilt from its four values, so later edits to the caller's entries do
		// not reach this command; a null array or element throws NullPointerException.
		for (int i = 0; i < this._colorsData.length; i++) {
			this._colorsData[i] = new SelectiveColorCommandData(colorsData[i].getCyan(), colorsData[i].getMagenta(), colorsData[i].getYellow(), colorsData[i].getBlack());
		}
	}

	@Override
	public String toString() {
		return "Selective Color";
	}
	
	public SelectiveColorCommandData[] getColorsData() {
		return this._colorsData;
	}
	
	/**
	 * Stores the array as given, without the copying the constructor does.
	 */
	public void setColorsData(SelectiveColorCommandData[] value) {
		this._colorsData = value;
	}

	
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		
		try 
		{
			// A null array or any other count fails before native code runs, and the finally block
			// still sets the data flag.
			if (this._colorsData == null || this._colorsData.length != 9) {
				throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
			}
			
			SelectiveColorInfoStruct[] clrInfo = new SelectiveColorInfoStruct[9];
			
			for (int i = 0; i < 9; i++) {
				clrInfo[i] = new SelectiveColorInfoStruct();
				clrInfo[i]._cCyan = this._colorsData[i].getCyan();
				clrInfo[i]._cMagenta = this._colorsData[i].getMagenta();
				clrInfo[i]._cYellow = this._colorsData[i].getYellow();
				clrInfo[i]._cBlack = this._colorsData[i].getBlack();
			}
			
			ret = LtimgColor.SelectiveColorBitmap(bitmap, clrInfo, 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}

}
