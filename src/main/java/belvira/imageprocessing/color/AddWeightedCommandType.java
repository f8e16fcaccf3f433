package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Specifies the type of the add operator.
 *
 * @see AddWeightedCommand
 */
public enum AddWeightedCommandType {
    /**
     * Averages the pixels.
     */
    AVERAGE(1),
    /**
     * The sum is taken for all the pixels.
     */
    ADD(2),
    /**
     * Average is applied with scale factor.
     */
    AVERAGE_WEIGHTED(3),
    /**
     * Sums weighted scale factor.
     */
    ADD_WEIGHTED(4);

    private int intValue;
    /**
     * Filled during constant construction through getMappings(). An initializer here would run
     * after the constants and drop their entries.
     */
    private static HashMap<Integer, AddWeightedCommandType> mappings;

    private static HashMap<Integer, AddWeightedCommandType> getMappings() {
        if (mappings == null) {
            synchronized (AddWeightedCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AddWeightedCommandType>();
                }
            }
        }
        return mappings;
    }

    private AddWeightedCommandType(int value) {
        intValue = value;
        AddWeightedCommandType.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null for any code outside 1 to 4.
     */
    public static AddWeightedCommandType forValue(int value) {
        return AddWeightedCommandType.getMappings().get(value);
    }
}
