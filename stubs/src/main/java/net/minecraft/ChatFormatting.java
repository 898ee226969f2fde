// Stand-in for Minecraft 1.20.1: not the real library; keeps each formatting's colour (none for the non-colour ones).
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA(43690),
    GOLD(16755200),
    GRAY(11184810),
    AQUA(5636095),
    RED(16733525),
    LIGHT_PURPLE(16733695),
    YELLOW(16777045),
    WHITE(16777215),
    OBFUSCATED(null),
    BOLD(null),
    STRIKETHROUGH(null),
    UNDERLINE(null),
    ITALIC(null),
    RESET(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer m_126665_() { return color; }
}
