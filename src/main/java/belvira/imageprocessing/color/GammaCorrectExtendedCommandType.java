/*
 * Maps two color-space choices to their DefineConstants codes (YUV_SPACE 2, RGB_SPACE 1) and back.
 * Each constant registers itself from its constructor in a lazily created HashMap, so forValue
 * returns either constant for its code and null for any other int.
 */
package belvira.imageprocessing.color;

public enum GammaCorrectExtendedCommandType {
	YUV_SPACE(DefineConstants.YUV_SPACE), RGB_SPACE(DefineConstants.RGB_SPACE);

	private int intValue;
	/**
	 * The field has no initializer, so the map that the constructors fill is not overwritten when
	 * static initialization runs on after them.
	 */
	private static java.util.HashMap<Integer, GammaCorrectExtendedCommandType> mappings;

	private static java.util.HashMap<Integer, GammaCorrectExtendedCommandType> getMappings() {
		if (mappings == null) {
			synchronized (GammaCorrectExtendedCommandType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, GammaCorrectExtendedCommandType>();
				}
			}
		}
		return mappings;
	}

	private GammaCorrectExtendedCommandType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static GammaCorrectExtendedCommandType forValue(int value) {
		return getMappings().get(value);
	}
}
