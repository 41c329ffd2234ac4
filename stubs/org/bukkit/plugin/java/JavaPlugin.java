// Stand-in for the Bukkit server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private File configFile;
	private YamlConfiguration config;

	public void setDataFolder(File dataFolder){
		configFile = new File(dataFolder, "config.yml");
		reloadConfig();
	}

	/**
	 * Stays null until setDataFolder runs, unlike Bukkit, which loads lazily here.
	 */
	public YamlConfiguration getConfig(){
		return config;
	}

	public void reloadConfig(){
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public void saveConfig(){
		configFile.getParentFile().mkdirs();
		try{
			config.save(configFile);
		}catch(IOException e){
			// Bukkit logs this failure instead of throwing.
			throw new RuntimeException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
