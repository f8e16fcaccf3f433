/*
 * Holds the cyan, magenta, yellow and black values of one selective color entry;
 * SelectiveColorCommand copies them into the struct it passes to native code.
 */
package belvira.imageprocessing.color;

public class SelectiveColorCommandData {

	private int _cyan;
	private int _magenta;
	private int _yellow;
	private int _black;
	
	/**
	 * All four values start at zero, as in the entries of the default nine-entry command.
	 */
	public SelectiveColorCommandData() {
		this._cyan = 0;
		this._magenta = 0;
		this._yellow = 0;
		this._black = 0;
	}
	
	public SelectiveColorCommandData(int cyan, int magenta, int yellow, int black) {
		this._cyan = cyan;
		this._magenta = magenta;
		this._yellow = yellow;
		this._black = black;
	}
	
	public int getCyan() {
		return this._cyan;
	}
	
	public void setCyan(int value) {
		this._cyan = value;
	}
		
	public int getMagenta() {
		return this._magenta;
	}
	
	public void setMagenta(int value) {
		this._magenta = value;
	}
	
	public int getYellow() {
		return this._yellow;
	}
	
	public void setYellow(int value) {
		this._yellow = value;
	}
	
	public int getBlack() {
		return this._black;
	}
	
	public void setBlack(int value) {
		this._black = value;
	}

}
