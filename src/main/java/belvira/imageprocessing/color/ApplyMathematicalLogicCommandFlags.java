package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Mathematical Logic operation flags.
 *
 * @see ApplyMathematicalLogicCommand
 */
public enum ApplyMathematicalLogicCommandFlags {

    /**
     * Master (value or result processing step applies to all color channels).
     */
    MASTER(0x00000000),
    /**
     * Red channel.
     */
    RED(0x00000001),
    /**
     * Green channel.
     */
    GREEN(0x00000002),
    /**
     * Blue channel.
     */
    BLUE(0x00000003),
    /**
     * No value processing.
     */
    VALUE_DO_NOTHING(0x00000000),
    /**
     * One's complement of value.
     */
    VALUE_NOT(0x00000010),
    /**
     * Zero initial value.
     */
    VALUE_ZERO(0x00000020),
    /**
     * Maximum possible value initial value.
     */
    VALUE_ONE(0x00000030),
    /**
     * Bitwise AND
     */
    OPERATION_AND(0x00000000),
    /**
     * Bitwise OR.
     */
    OPERATION_OR(0x00000100),
    /**
     * Bitwise exclusive OR (XOR).
     */
    OPERATION_XOR(0x00000200),
    /**
     * Add.
     */
    OPERATION_ADD(0x00000300),
    /**
     * Subtract value by factor.
     */
    OPERATION_SUBTRACT_FACTOR(0x00000400),
    /**
     * Subtract factor by value.
     */
    OPERATION_SUBTRACT_VALUE(0x00000500),
    /**
     * Absolute difference.
     */
    OPERATION_ABSOLUTE_DIFFERENCE(0x00000600),
    /**
     * Multiply value and factor, result in the range of maximum pixel value (beware of overflow).
     */
    OPERATION_MULTIPLY(0x00000700),
    /**
     * Divide value by factor.
     */
    OPERATION_DIVISION_BY_FACTOR(0x00000800),
    /**
     * Divide factor by value.
     */
    OPERATION_DIVISION_BY_VALUE(0x00000900),
    /**
     * Average value and factor.
     */
    OPERATION_AVERAGE(0x00000A00),
    /**
     * Minimum.
     */
    OPERATION_MINIMUM(0x00000B00),
    /**
     * Maximum.
     */
    OPERATION_MAXIMUM(0x00000C00),
    /**
     * No result processing.
     */
    RESULT_DO_NOTHING(0x00000000),
    /**
     * One's complement of result.
     */
    RESULT_NOT(0x00001000),
    /**
     * Zero final result.
     */
    RESULT_ZERO(0x00002000),
    /**
     * Maximum possible pixel value final result.
     */
    RESULT_ONE(0x00003000);

    /**
     * The constants are four fields of one int, one value per field OR-ed together. Channel is
     * bits 0-3 (0-3), value step bits 4-5 (0x10-0x30), operation bits 8-11 (0x000-0xC00), and
     * result step bits 12-13 (0x1000-0x3000). For example, RED | VALUE_NOT | OPERATION_ADD |
     * RESULT_ONE = 0x3311.
     */
    private int intValue;
    /**
     * Code 0 is shared by MASTER, VALUE_DO_NOTHING, OPERATION_AND and RESULT_DO_NOTHING. Each
     * later constructor overwrites the entry, so the map holds RESULT_DO_NOTHING for 0.
     */
    private static HashMap<Integer, ApplyMathematicalLogicCommandFlags> mappings;

    private static HashMap<Integer, ApplyMathematicalLogicCommandFlags> getMappings() {
        if (mappings == null) {
            synchronized (ApplyMathematicalLogicCommandFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, ApplyMathematicalLogicCommandFlags>();
                }
            }
        }
        return mappings;
    }

    private ApplyMathematicalLogicCommandFlags(int value) {
        intValue = value;
        ApplyMathematicalLogicCommandFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Matches a single constant's code only. A combined value such as 0x3311 returns null, and 0
     * returns RESULT_DO_NOTHING.
     */
    public static ApplyMathematicalLogicCommandFlags forValue(int value) {
        return ApplyMathematicalLogicCommandFlags.getMappings().get(value);
    }
}
