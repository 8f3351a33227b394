// Stand-in (stubs/) for Bukkit 1.8's ChatColor: the translation of alternate colour codes.
package org.bukkit;

public enum ChatColor {
    ;

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    /**
     * Turns the alternate character followed by a colour or format code into the section sign and
     * that code; anything else stays as it is.
     */
    public static String translateAlternateColorCodes(char alternate, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++)
            if (chars[i] == alternate && CODES.indexOf(chars[i + 1]) >= 0) chars[i] = '\u00A7';
        return new String(chars);
    }
}
