package net.bravaren.util;

/**
 * The types of upgrades available for the ISA.
 */
public enum ISAUpgradeType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    DRILL,
    PRESS,
    WIRE_MILL,
    COPPER_GEAR,
    CLOCK,
    HOPPER
}
