/*
 * Names the swap modes whose integer value SwapColorsCommand passes to native code, and finds a
 * constant from that value.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * 
 * This enum describes the swap colors types.
 *
 */
public enum SwapColorsCommandType {
	RED_GREEN(0x01),
	RED_BLUE(0x02),
	GREEN_BLUE(0x04),
	RED_GREEN_BLUE_RED(0x08),
	RED_BLUE_GREEN_RED(0x10);
	
private int intValue;
	
	private static HashMap<Integer, SwapColorsCommandType> mappings;
	private static HashMap<Integer, SwapColorsCommandType> getMappings() {
	if (mappings == null) {
		synchronized (SwapColorsCommandType.class) {
		if (mappings == null) {
			mappings = new HashMap<Integer, SwapColorsCommandType>();
		}
		}
	}
	return mappings;
	}
	
	SwapColorsCommandType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}
	
	public int  getValue() {
		return intValue;
	}
	
	/**
	 * Returns null for any value no constant registered, such as 0x03, since each mode is a single
	 * bit.
	 */
	public static SwapColorsCommandType forValue(int value) {
		return getMappings().get(value);
	}

}
