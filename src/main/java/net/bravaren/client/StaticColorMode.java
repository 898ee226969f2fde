/*
 * Names a fixed palette of color choices plus a CUSTOM entry, and groups them for display. The
 * constants carry no data beyond their name and position. getDisplayName turns a constant's name
 * into readable text, and the nested ColorCategory maps each of its eight groups to a heading and
 * to an array of its members. Every constant except CUSTOM belongs to exactly one category, so
 * code that walks only the categories never reaches CUSTOM.
 */
package net.bravaren.client;

/**
 * Declaration order fixes ordinal() and values(), so inserting or moving a constant shifts those
 * for every constant after it. The category lists name constants directly and are unaffected.
 */
public enum StaticColorMode {
    // Basic Colors
    RED(),
    GREEN(),
    BLUE(),
    YELLOW(),
    ORANGE(),
    PURPLE(),
    PINK(),
    CYAN(),
    LIME(),
    MAGENTA(),

    // Neutral Colors
    WHITE(),
    BLACK(),
    GRAY(),
    LIGHT_GRAY(),
    DARK_GRAY(),

    // Metallic Colors
    GOLD(),
    SILVER(),
    COPPER(),
    BRONZE(),
    IRON(),

    // Natural Colors
    BROWN(),
    TAN(),
    BEIGE(),
    CREAM(),
    IVORY(),

    // Bright Colors
    NEON_GREEN(),
    NEON_BLUE(),
    NEON_PINK(),
    NEON_YELLOW(),
    NEON_ORANGE(),
    NEON_PURPLE(),

    // Dark Colors
    DARK_RED(),
    DARK_GREEN(),
    DARK_BLUE(),
    DARK_PURPLE(),
    NAVY(),
    MAROON(),
    OLIVE(),
    TEAL(),

    // Light Colors
    LIGHT_BLUE(),
    LIGHT_GREEN(),
    LIGHT_PINK(),
    LIGHT_YELLOW(),
    LIGHT_ORANGE(),
    LIGHT_PURPLE(),

    // Special Colors
    CORAL(),
    SALMON(),
    TURQUOISE(),
    LAVENDER(),
    MINT(),
    PEACH(),
    APRICOT(),
    ROSE(),
    SKY_BLUE(),
    FOREST_GREEN(),
    CRIMSON(),
    INDIGO(),
    VIOLET(),
    AMBER(),
    EMERALD(),
    RUBY(),
    SAPPHIRE(),
    TOPAZ(),
    AMETHYST(),
    JADE(),
    CHARTREUSE(),
    FUCHSIA(),
    AQUA(),
    TOMATO(),
    CHOCOLATE(),
    GOLDENROD(),
    ORCHID(),
    PLUM(),
    THISTLE(),
    WHEAT(),
    HONEYDEW(),
    MISTY_ROSE(),
    LAVENDER_BLUSH(),
    ALICE_BLUE(),
    AZURE(),
    LIGHT_CYAN(),
    POWDER_BLUE(),
    LIGHT_STEEL_BLUE(),
    LIGHT_SLATE_GRAY(),
    SLATE_GRAY(),
    DIM_GRAY(),
    DARK_SLATE_GRAY(),

    // Custom
    CUSTOM();

    /**
     * Replaces each underscore with a space and lowercases the result, then wraps the string in a
     * chat Component. For example LIGHT_STEEL_BLUE becomes "light steel blue" and CUSTOM becomes
     * "custom"; no capitalisation is applied.
     */
    public net.minecraft.network.chat.Component getDisplayName() {
        return net.minecraft.network.chat.Component.m_237113_(name().replace("_", " ").toLowerCase());
    }

    // Enum for color categories
    public enum ColorCategory {
        /**
         * Each category stores a fixed heading; NEON is shown as "Bright Colors", so the heading
         * need not match the constant's name.
         */
        BASIC("Basic Colors"),
        NEUTRAL("Neutral Colors"),
        METALLIC("Metallic Colors"),
        NATURAL("Natural Colors"),
        NEON("Bright Colors"),
        DARK("Dark Colors"),
        LIGHT("Light Colors"),
        SPECIAL("Special Colors");

        private final String displayName;

        ColorCategory(String displayName) {
            this.displayName = displayName;
        }

        public net.minecraft.network.chat.Component getDisplayName() {
            return net.minecraft.network.chat.Component.m_237113_(displayName);
        }

        /**
         * Builds a new array on every call, so a caller may reorder or change it without affecting
         * later calls. Order within it follows declaration order, for example NEUTRAL gives WHITE,
         * BLACK, GRAY, LIGHT_GRAY, DARK_GRAY.
         */
        public StaticColorMode[] getColors() {
            // The switch has no default, so adding a ColorCategory without a case here stops
            // compilation. A new color constant, however, must be added to one of these lists by
            // hand or no category returns it.
            return switch (this) {
                case BASIC -> new StaticColorMode[]{RED, GREEN, BLUE, YELLOW, ORANGE, PURPLE, PINK, CYAN, LIME, MAGENTA};
                case NEUTRAL -> new StaticColorMode[]{WHITE, BLACK, GRAY, LIGHT_GRAY, DARK_GRAY};
                case METALLIC -> new StaticColorMode[]{GOLD, SILVER, COPPER, BRONZE, IRON};
                case NATURAL -> new StaticColorMode[]{BROWN, TAN, BEIGE, CREAM, IVORY};
                case NEON -> new StaticColorMode[]{NEON_GREEN, NEON_BLUE, NEON_PINK, NEON_YELLOW, NEON_ORANGE, NEON_PURPLE};
                case DARK -> new StaticColorMode[]{DARK_RED, DARK_GREEN, DARK_BLUE, DARK_PURPLE, NAVY, MAROON, OLIVE, TEAL};
                case LIGHT -> new StaticColorMode[]{LIGHT_BLUE, LIGHT_GREEN, LIGHT_PINK, LIGHT_YELLOW, LIGHT_ORANGE, LIGHT_PURPLE};
                case SPECIAL -> new StaticColorMode[]{
                    CORAL, SALMON, TURQUOISE, LAVENDER, MINT, PEACH, APRICOT, ROSE, SKY_BLUE, 
                    FOREST_GREEN, CRIMSON, INDIGO, VIOLET, AMBER, EMERALD, RUBY, SAPPHIRE, 
                    TOPAZ, AMETHYST, JADE, CHARTREUSE, FUCHSIA, AQUA, TOMATO, CHOCOLATE, 
                    GOLDENROD, ORCHID, PLUM, THISTLE, WHEAT, HONEYDEW, MISTY_ROSE, 
                    LAVENDER_BLUSH, ALICE_BLUE, AZURE, LIGHT_CYAN, POWDER_BLUE, 
                    LIGHT_STEEL_BLUE, LIGHT_SLATE_GRAY, SLATE_GRAY, DIM_GRAY, DARK_SLATE_GRAY
                };
            };
        }
    }
}
