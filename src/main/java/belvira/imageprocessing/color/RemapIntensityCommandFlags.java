/*
 * Names the integer flag values used by the intensity remap and maps each value back to its
 * constant.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * This enum describes the Remap Intensity command flags
 *
 */
public enum RemapIntensityCommandFlags {
	MASTER(0x0),
	RED(0x01),
	GREEN(0x02),
	BLUE(0x03),
	CHANGE_HIGH_BIT(0x10),
	NORMAL(0x100);
	
private int intValue;
	
	private static HashMap<Integer, RemapIntensityCommandFlags> mappings;
	/**
	 * The map is created lazily because the enum constructors run before a static initializer on
	 * this field would, so each constant can register itself during construction.
	 */
	private static HashMap<Integer, RemapIntensityCommandFlags> getMappings() {
	if (mappings == null) {
		synchronized (RemapIntensityCommandFlags.class) {
		if (mappings == null) {
			mappings = new HashMap<Integer, RemapIntensityCommandFlags>();
		}
		}
	}
	return mappings;
	}
	
	RemapIntensityCommandFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}
	
	public int  getValue() {
		return intValue;
	}
	
	/**
	 * Returns null for any value that no constant registered.
	 */
	public static RemapIntensityCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
