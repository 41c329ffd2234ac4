// Stand-in for the Bukkit server's API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Bukkit declares Player as an interface.
 */
public class Player extends CommandSender {
	private final Location location;

	public Player(String name, Location location, String... permissions){
		super(name, permissions);
		this.location = location;
	}

	public Location getLocation(){
		return location;
	}
}
