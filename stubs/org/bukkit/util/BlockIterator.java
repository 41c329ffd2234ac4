// Stand-in for the Bukkit server's API.
package org.bukkit.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIterator {
	private final Iterator<Block> blocks;

	public BlockIterator(Player player, int maxDistance){
		Location l = player.getLocation();
		double yaw = Math.toRadians(l.yaw), pitch = Math.toRadians(l.pitch), flat = Math.cos(pitch);
		Map<String, Block> line = new LinkedHashMap<>();
		//Steps from the eyes, each block once
		for(double d = 0; d <= maxDistance; d += 0.01){
			// Eye height is fixed at 1.62 here, whereas Bukkit uses the entity's actual eye
			// height.
			int x = (int) Math.floor(l.getX() - Math.sin(yaw) * flat * d), y = (int) Math.floor(l.getY() + 1.62 - Math.sin(pitch) * d), z = (int) Math.floor(l.getZ() + Math.cos(yaw) * flat * d);
			line.computeIfAbsent(x + " " + y + " " + z, k -> new Block(x, y, z));
		}
		blocks = line.values().iterator();
	}

	public boolean hasNext(){
		return blocks.hasNext();
	}

	public Block next(){
		return blocks.next();
	}
}
