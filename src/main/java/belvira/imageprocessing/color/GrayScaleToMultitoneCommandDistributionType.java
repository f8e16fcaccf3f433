/*
 * Maps the LINEAR and USER_DEFINED distributions to DefineConstants.DT_LINEAR (0) and
 * DT_USERDEFINE (1), which GrayScaleToMultitoneCommand sends as its distribution argument. Each
 * constant registers itself in a lazily created HashMap from its constructor, so forValue returns
 * null for any code other than 0 or 1.
 */
package belvira.imageprocessing.color;

public enum GrayScaleToMultitoneCommandDistributionType {
	LINEAR(DefineConstants.DT_LINEAR), USER_DEFINED(DefineConstants.DT_USERDEFINE);

	private int intValue;
	/**
	 * Because this field has no initializer, static initialization does not overwrite the map that
	 * the constructors have already filled.
	 */
	private static java.util.HashMap<Integer, GrayScaleToMultitoneCommandDistributionType> mappings;

	private static java.util.HashMap<Integer, GrayScaleToMultitoneCommandDistributionType> getMappings() {
		if (mappings == null) {
			synchronized (GrayScaleToMultitoneCommandDistributionType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, GrayScaleToMultitoneCommandDistributionType>();
				}
			}
		}
		return mappings;
	}

	private GrayScaleToMultitoneCommandDistributionType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static GrayScaleToMultitoneCommandDistributionType forValue(int value) {
		return getMappings().get(value);
	}
}
