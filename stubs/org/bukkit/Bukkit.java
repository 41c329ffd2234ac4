// Stand-in for the Bukkit server and its API.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	private static final CommandSender console = new CommandSender("CONSOLE"){
		public boolean hasPermission(String permission){
			return true;
		}
	};
	private static YamlConfiguration description;
	private static JavaPlugin plugin;

	//Args: player name x y z yaw pitch permissions
	public static void main(String[] args) throws ReflectiveOperationException {
		double[] n = Arrays.stream(args, 1, 6).mapToDouble(Double::parseDouble).toArray();
		Player player = new Player(args[0], new Location(n[0], n[1], n[2], (float) n[3], (float) n[4]), Arrays.copyOfRange(args, 6, args.length));
		load(new File("plugins"));
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> dispatchCommand(line.startsWith("/") ? player : console, line.replaceFirst("^/", "")));
		plugin.onDisable();
	}

	public static void load(File pluginsFolder) throws ReflectiveOperationException {
		description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.setDataFolder(new File(pluginsFolder, description.getString("name")));
		plugin.onEnable();
	}

	public static CommandSender getConsoleSender(){
		return console;
	}

	/**
	 * Unlike Bukkit, this returns nothing and only prints a line for a command the plugin does not
	 * declare, rather than running it.
	 */
	public static void dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		if(description.contains("commands." + words[0])){
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}else{
			System.out.println(sender.getName() + " ran: " + line);
		}
	}
}
