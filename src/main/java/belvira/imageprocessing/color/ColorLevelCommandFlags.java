/*
 * Names the bit values used in ColorLevelCommand flags and maps an int back to its constant.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum ColorLevelCommandFlags {
	NONE(0x0000),
	RED(0x0001),
	GREEN(0x0010),
	BLUE(0x0100),
	MASTER(0x1000),
	// RED | GREEN | BLUE | MASTER
	ALL(0x1111);

	private int intValue;
	/**
	 * This field has no initializer and is created lazily, because enum constants are constructed
	 * before static initializers run; an initializer here would replace the map after the
	 * constructors had filled it.
	 */
	private static HashMap<Integer, ColorLevelCommandFlags> mappings;

	private static java.util.HashMap<Integer, ColorLevelCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (ColorLevelCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, ColorLevelCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private ColorLevelCommandFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Only exact constant values are keys, so combined bits such as 0x0011 return null.
	 */
	public static ColorLevelCommandFlags forValue(int value) {
		return getMappings().get(value);
	}

}
