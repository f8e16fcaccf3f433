/*
 * Maps the two mixing modes to DefineConstants.DT_MIX (0) and DT_REPLACE (1), and maps those codes
 * back. Both the duotone and the multitone commands use this enum. Each constant registers itself
 * in a lazily created HashMap, so forValue returns null for any code other than 0 or 1.
 */
package belvira.imageprocessing.color;

public enum GrayScaleToDuotoneCommandMixingType {
	MIX_WITH_OLD_VALUE(DefineConstants.DT_MIX), REPLACE_OLD_WITH_NEW(DefineConstants.DT_REPLACE);

	private int intValue;
	/**
	 * With no initializer here, static initialization does not reset the map after the
	 * constructors have filled it.
	 */
	private static java.util.HashMap<Integer, GrayScaleToDuotoneCommandMixingType> mappings;

	private static java.util.HashMap<Integer, GrayScaleToDuotoneCommandMixingType> getMappings() {
		if (mappings == null) {
			synchronized (GrayScaleToDuotoneCommandMixingType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, GrayScaleToDuotoneCommandMixingType>();
				}
			}
		}
		return mappings;
	}

	private GrayScaleToDuotoneCommandMixingType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static GrayScaleToDuotoneCommandMixingType forValue(int value) {
		return getMappings().get(value);
	}
}
