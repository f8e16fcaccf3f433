/*
 * Pairs AVERAGE and ADD with the integer codes that AddCommand hands to the native add call, and
 * forValue reverses that mapping through a shared static map.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Type of the add operator.
 *
 * @see AddCommand
 */
public enum AddCommandType {
    /**
     * Averages the pixels.
     */
    AVERAGE(1),
    /**
     * The sum is taken for all the pixels.
     */
    ADD(2);

    private int intValue;
    private static HashMap<Integer, AddCommandType> mappings;

    /**
     * The map is created here rather than in a field initializer so that constructors can register
     * before static fields are initialized.
     */
    private static HashMap<Integer, AddCommandType> getMappings() {
        if (mappings == null) {
            synchronized (AddCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AddCommandType>();
                }
            }
        }
        return mappings;
    }

    private AddCommandType(int value) {
        intValue = value;
        AddCommandType.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Any code other than 1 or 2 gives null.
     */
    public static AddCommandType forValue(int value) {
        return AddCommandType.getMappings().get(value);
    }
}
