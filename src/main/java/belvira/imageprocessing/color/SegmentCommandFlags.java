/*
 * Names the integer flag values for the segment operation and finds a constant from its value.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * This enum describes the segment command flags.
 *
 */
public enum SegmentCommandFlags {
	NONE(0),
	RGB(0x01),
	Y(0x02),
	U(0x03),
	V(0x04),
	UV(0x05),
	NGTV_UV(0x10);
	
private int intValue;
	
	private static HashMap<Integer, SegmentCommandFlags> mappings;
	private static HashMap<Integer, SegmentCommandFlags> getMappings() {
	if (mappings == null) {
		synchronized (SegmentCommandFlags.class) {
		if (mappings == null) {
			mappings = new HashMap<Integer, SegmentCommandFlags>();
		}
		}
	}
	return mappings;
	}
	
	/**
	 * Each constant puts its own value into the shared map as it is built.
	 */
	SegmentCommandFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}
	
	public int  getValue() {
		return intValue;
	}
	
	/**
	 * Returns null for a value no constant registered, such as 0x06 or a combination such as 0x11.
	 */
	public static SegmentCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
