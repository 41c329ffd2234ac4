/*
 * A Bukkit plugin that answers the copycoords command by showing a player a clickable chat line
 * holding coordinates. onCommand handles help, reload and coordinate requests, checking
 * permissions and reading message text from the plugin config. For a coordinate request, getCoords
 * takes either the player's position or the first non-air block in their line of sight, formats it
 * (using coordFormat for decimals) and returns a tellraw command string, which onCommand runs as
 * the console.
 */
package me.PrivaVio.CopyCoords;

import java.math.BigDecimal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public class Main extends JavaPlugin {

	public void onEnable(){
		//Config
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void onDisable(){

		//Config
		reloadConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("copycoords")){
			String noPerms = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.No Permission"));
			if(args.length >= 1){
				if(args[0].equalsIgnoreCase("help")){
					if(sender.hasPermission("copycoords.use")){
						String top = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Help.Top"));
						String copycoords = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Help.copycoords"));
						String copycoordsAdvanced = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Help.copycoords advanced"));
						String copycoordsReload = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Help.copycoords reload"));
						String copycoordsHelp = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Help.copycoords help"));

						sender.sendMessage(top);
						sender.sendMessage(copycoords);
						sender.sendMessage(copycoordsAdvanced);
						if(sender.hasPermission("copycoords.reload")){
							sender.sendMessage(copycoordsReload);
						}
						sender.sendMessage(copycoordsHelp);
					}else{
						sender.sendMessage(noPerms);
					}
				}else if(args[0].equalsIgnoreCase("reload")){
					if(sender.hasPermission("copycoords.reload")){
						reloadConfig();
						sender.sendMessage(ChatColor.GREEN + "Config Reloaded.");
					}else{
						sender.sendMessage(noPerms);
					}
				}else if(sender instanceof Player){
					Player player = (Player) sender;
					if(player.hasPermission("copycoords.use")){
						boolean aim = false;
						String format = "spaced";

						if(args[0].equalsIgnoreCase("true")){
							aim = true;
						}
						if(args.length >= 2){
							// An unrecognised format name is ignored and "spaced" is kept.
							if(args[1].equalsIgnoreCase("spaced") || args[1].equalsIgnoreCase("cb") || args[1].equalsIgnoreCase("commas")){
								format = args[1].toLowerCase();
							}
						}

						String tellraw = getCoords(player, aim, format);
						// The console runs the tellraw command, with the player's name as its
						// target.
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), tellraw);
					}else{
						player.sendMessage(noPerms);
					}
				}
			}else if(sender instanceof Player){
				Player player = (Player) sender;
				if(player.hasPermission("copycoords.use")){
					String tellraw = getCoords(player, false, "spaced");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), tellraw);
				}else{
					player.sendMessage(noPerms);
				}
			}
		}
		// Always returning true means Bukkit never prints the command's usage text.
		return true;
	}

	//Get Coords
	@SuppressWarnings("deprecation")
	public String getCoords(Player player, boolean aim, String format){
		Location loc = null;

		if(aim){
			int maxAim = getConfig().getInt("Settings.Max Aim Distance");
			BlockIterator iter = new BlockIterator(player, maxAim);
			// The first block is taken before the loop. If no non-air block lies within maxAim,
			// lastBlock ends as the last block visited, not null.
			Block lastBlock = iter.next();
			while (iter.hasNext()) {
				lastBlock = iter.next();
				if (lastBlock.getType()!= Material.AIR) {
					break;
				}
			}

			loc = lastBlock.getLocation();
		}else{
			loc = player.getLocation();
		}

		String coords = "";
		String x = "";
		String y = "";
		String z = "";

		int decimals = getConfig().getInt("Settings.Decimal Places");
		// Aimed positions always use whole block coordinates; decimals only apply to the player's
		// own location.
		if((decimals >= 1) && (!aim)){
			x = coordFormat(loc.getX());
			y = coordFormat(loc.getY());
			z = coordFormat(loc.getZ());
		}else{
			x = loc.getBlockX() + "";
			y = loc.getBlockY() + "";
			z = loc.getBlockZ() + "";
		}

		switch(format){
		case "spaced":
			coords = x + " " + y + " " + z;
			break;
		case "cb":
			coords = "x=" + x + ",y=" + y + ",z=" + z;
			break;
		case "commas":
			coords = x + ", " + y + ", " + z;
			break;
		}

		// The same coords text is both the command suggested on click and the visible text after
		// the green prefix.
		return "tellraw " + player.getName() + " " +
				"[\"\",{\"text\":\"[Click] \",\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"" + coords + "\"}},{\"text\":\"" + coords + "\",\"color\":\"none\"}]";
	}

	//Truncate a coordinate to the configured number of decimal places
	public String coordFormat(double nRaw){
		String result = "";
		// toPlainString avoids scientific notation, so the scan below always finds a literal
		// decimal point when the number has one.
		String n = BigDecimal.valueOf(nRaw).toPlainString();

		int decimals = getConfig().getInt("Settings.Decimal Places");
		boolean atDecimal = false;
		int current = 0;

		for(int i = 0; i < n.length(); i++){
			char c = n.charAt(i);

			if(atDecimal){
				// current counts characters after the dot; the dot itself is not counted because
				// atDecimal is set only after this step.
				current = current + 1;
			}

			if(c == '.'){
				atDecimal = true;
			}

			// This cuts off digits without rounding. With decimals = 2, "12.3456" stops at '5'
			// (current = 3), giving "12.34".
			if(decimals < current){
				break;
			}

			result = result + c;
		}


		return result;
	}

}
