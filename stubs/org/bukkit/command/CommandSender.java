// Stand-in for the Bukkit server's API.
package org.bukkit.command;

import java.util.Arrays;

public class CommandSender {
	private final String name;
	private final String[] permissions;

	public CommandSender(String name, String... permissions){
		this.name = name;
		this.permissions = permissions;
	}

	/**
	 * Prints to standard output instead of messaging the sender.
	 */
	public void sendMessage(String message){
		System.out.println(message);
	}

	public boolean hasPermission(String permission){
		return Arrays.asList(permissions).contains(permission);
	}

	public String getName(){
		return name;
	}
}
