/*
 * Maps MONOTONE through QUADTONE to DefineConstants codes 0 to 3, which
 * GrayScaleToMultitoneCommand sends as its tone argument. Each constant registers itself in a
 * lazily created HashMap from its constructor, so forValue returns the matching constant for 0 to
 * 3 and null for any other int.
 */
package belvira.imageprocessing.color;

public enum GrayScaleToMultitoneCommandToneType {
	MONOTONE(DefineConstants.DT_MONOTONE), DUOTONE(DefineConstants.DT_DUOTONE), TRITONE(DefineConstants.DT_TRITONE), QUADTONE(DefineConstants.DT_QUADTONE);

	private int intValue;
	/**
	 * Because this field has no initializer, the map that the constructors fill is not reset later
	 * in static initialization.
	 */
	private static java.util.HashMap<Integer, GrayScaleToMultitoneCommandToneType> mappings;

	private static java.util.HashMap<Integer, GrayScaleToMultitoneCommandToneType> getMappings() {
		if (mappings == null) {
			synchronized (GrayScaleToMultitoneCommandToneType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, GrayScaleToMultitoneCommandToneType>();
				}
			}
		}
		return mappings;
	}

	private GrayScaleToMultitoneCommandToneType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static GrayScaleToMultitoneCommandToneType forValue(int value) {
		return getMappings().get(value);
	}
}
