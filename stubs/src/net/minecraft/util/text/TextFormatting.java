// Stand-in (stubs/) for Minecraft 1.12.2: chat formatting codes.
package net.minecraft.util.text;

import java.util.regex.Pattern;

public enum TextFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private static final Pattern FORMATTING_CODE_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final String controlString;

    TextFormatting(char code) { this.controlString = "\u00a7" + code; }

    public static String func_110646_a(String text) { return text == null ? null : FORMATTING_CODE_PATTERN.matcher(text).replaceAll(""); }
    @Override public String toString() { return controlString; }
}
