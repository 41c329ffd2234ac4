// Stand-in for the Bukkit server's API.
package org.bukkit;

public class Location {
	private final double x, y, z;
	public final float yaw, pitch;

	/**
	 * Unlike Bukkit's Location, this takes no world argument.
	 */
	public Location(double x, double y, double z, float yaw, float pitch){
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getX(){ return x; }
	public double getY(){ return y; }
	public double getZ(){ return z; }
	public int getBlockX(){ return (int) Math.floor(x); }
	public int getBlockY(){ return (int) Math.floor(y); }
	public int getBlockZ(){ return (int) Math.floor(z); }
}
