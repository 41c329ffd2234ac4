// Stand-in for the Bukkit server's API: a flat world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;

	public Block(int x, int y, int z){
		location = new Location(x, y, z, 0, 0);
	}

	public Material getType(){
		return location.getY() < 64 ? Material.STONE : Material.AIR;
	}

	public Location getLocation(){
		return location;
	}
}
