/*
 * Pairs each filter choice with the integer code that AdaptiveContrastCommand passes to the native
 * call. forValue turns a code back into its constant through a static map that each constant fills
 * as it is built.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Filter algorithm used to enhance the image.
 *
 * @see AdaptiveContrastCommand
 */
public enum AdaptiveContrastCommandType {
    /**
     * Exponential filter.
     */
    EXPONENTIAL(1),
    /**
     * Linear filter.
     */
    LINEAR(2);

    private int intValue;
    private static HashMap<Integer, AdaptiveContrastCommandType> mappings;

    /**
     * The map is created lazily because enum constants are constructed before static field
     * initializers run, so an initialized field would still be null when the constructors call
     * put.
     */
    private static HashMap<Integer, AdaptiveContrastCommandType> getMappings() {
        if (mappings == null) {
            synchronized (AdaptiveContrastCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AdaptiveContrastCommandType>();
                }
            }
        }
        return mappings;
    }

    private AdaptiveContrastCommandType(int value) {
        intValue = value;
        AdaptiveContrastCommandType.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * A code with no constant, such as 3, gives null.
     */
    public static AdaptiveContrastCommandType forValue(int value) {
        return AdaptiveContrastCommandType.getMappings().get(value);
    }
}
