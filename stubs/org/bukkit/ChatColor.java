// Stand-in for the Bukkit server's API.
package org.bukkit;

public class ChatColor {
	public static final String GREEN = "\u00a7a";

	public static String translateAlternateColorCodes(char altColorChar, String text){
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
