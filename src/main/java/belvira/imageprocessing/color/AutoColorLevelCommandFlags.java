package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Value that determines how the color levels are analyzed.
 *
 * @see AutoColorLevelCommand
 */
public enum AutoColorLevelCommandFlags {
    /**
     * Master and color bands are analyzed.
     */
    NONE(0x00000000),
    /**
     * The range values for master and color bands are not modified.
     */
    NO_PROCESS(0x00000004);

    /**
     * Codes are OR-ed with an AutoColorLevelCommandType code, so they must stay clear of its bits
     * 0x0-0x3.
     */
    private int intValue;
    /**
     * Filled by the constructors through getMappings(). An initializer here would run after the
     * constants and clear them.
     */
    private static HashMap<Integer, AutoColorLevelCommandFlags> mappings;

    private static HashMap<Integer, AutoColorLevelCommandFlags> getMappings() {
        if (mappings == null) {
            synchronized (AutoColorLevelCommandFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AutoColorLevelCommandFlags>();
                }
            }
        }
        return mappings;
    }

    private AutoColorLevelCommandFlags(int value) {
        intValue = value;
        AutoColorLevelCommandFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null unless the value is exactly 0 or 4. A combined value like 0x6 is not found.
     */
    public static AutoColorLevelCommandFlags forValue(int value) {
        return AutoColorLevelCommandFlags.getMappings().get(value);
    }
}
