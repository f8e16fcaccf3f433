package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Value that indicates to adjust the color levels.
 *
 * @see AutoColorLevelCommand
 */
public enum AutoColorLevelCommandType {
    /**
     * No type flags are set.
     */
    NONE(0x0000),
    /**
     * The color levels are adjusted.
     */
    LEVEL(0x0001),
    /**
     * The contrast is adjusted.
     */
    CONTRAST(0x0002),
    /**
     * The intensity is adjusted.
     */
    INTENSITY(0x0003);

    /**
     * Codes fit in bits 0-1. AutoColorLevelCommand ORs a flag in, and NONE (0) leaves that flag as
     * the whole value.
     */
    private int intValue;
    /**
     * Filled during constant construction. It has no initializer, since one would run afterwards
     * and drop the entries.
     */
    private static HashMap<Integer, AutoColorLevelCommandType> mappings;

    private static HashMap<Integer, AutoColorLevelCommandType> getMappings() {
        if (mappings == null) {
            synchronized (AutoColorLevelCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AutoColorLevelCommandType>();
                }
            }
        }
        return mappings;
    }

    private AutoColorLevelCommandType(int value) {
        intValue = value;
        AutoColorLevelCommandType.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null for any code outside 0 to 3.
     */
    public static AutoColorLevelCommandType forValue(int value) {
        return AutoColorLevelCommandType.getMappings().get(value);
    }
}
