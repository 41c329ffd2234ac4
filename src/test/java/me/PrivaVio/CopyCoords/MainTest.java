/*
 * Drives the CopyCoords plugin through the stub server and checks what it prints. Before each test
 * the plugin is loaded into a fresh temporary plugins folder. Each test sends command lines as the
 * console, as a permitted player or as a player with no permissions, and compares everything
 * printed to standard output. Messages reach the captured buffer because the stub senders print
 * them, and copy() reduces a clickable tellraw echo to its copied value.
 */
package me.PrivaVio.CopyCoords;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final CommandSender console = Bukkit.getConsoleSender();
	private final Player steve = new Player("Steve", new Location(10.5678, 70, -3.25, -90, 45), "copycoords.use");
	private final Player guest = new Player("Guest", null);
	private final String noPerms = "\u00a7cNo permission.\n";
	private File config;

	@Before
	public void start() throws Exception {
		// Points standard output, where stub senders print, at the buffer that run() reads, with
		// autoflush on so nothing is left unwritten when run() reads it.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.load(plugins.getRoot());
		config = new File(plugins.getRoot(), "CopyCoords/config.yml");
	}

	private String run(CommandSender sender, String line) throws Exception {
		out.reset();
		Bukkit.dispatchCommand(sender, line);
		return out.toString("UTF-8");
	}

	//The click value, if the text agrees
	private String copy(Player player, String line) throws Exception {
		// The pattern matches the stub console's echo of an undeclared tellraw command, and the
		// backreference requires the shown text to equal the click value; output that does not
		// match is returned unchanged, so a failed assertion shows the full text.
		return run(player, line).replaceAll("CONSOLE ran: tellraw Steve .*\"value\":\"(.*)\"}},\\{\"text\":\"\\1\".*\n", "$1");
	}

	@Test
	public void startWritesEveryDefault(){
		// getKeys(true) counts nested section paths as well as leaves, so all ten default paths
		// must be saved when the plugin is enabled.
		assertEquals(10, YamlConfiguration.loadConfiguration(config).getKeys(true).size());
	}

	@Test
	public void copiesOwnPosition() throws Exception {
		assertEquals("10.56 70.0 -3.25", copy(steve, "copycoords"));
		assertEquals(noPerms, run(guest, "copycoords"));
		// The console has no position, so it gets no output at all.
		assertEquals("", run(console, "copycoords x"));
	}

	@Test
	public void formatWordInAnyCase() throws Exception {
		assertEquals("x=10.56,y=70.0,z=-3.25", copy(steve, "copycoords x CB"));
		assertEquals("10.56, 70.0, -3.25", copy(steve, "copycoords x commas"));
		// An unknown format word falls back to the space-separated form.
		assertEquals("10.56 70.0 -3.25", copy(steve, "copycoords x other"));
	}

	@Test
	public void aimsAtFirstSolidBlock() throws Exception {
		// Eyes are at 71.62, and yaw -90 with pitch 45 moves about 0.707 along x and -0.707 along
		// y per unit; y first drops below 64 near 10.8 units, where x is about 18.19, giving 18 63
		// -4.
		assertEquals("18 63 -4", copy(steve, "copycoords true"));
		// Looking straight up never meets stone, so the expected result is the last block on the
		// line, 71.62 + 100 floored to 171.
		assertEquals("x=0,y=171,z=0", copy(new Player("Steve", new Location(0, 70, 0, 0, -90), "copycoords.use"), "copycoords true cb"));
	}

	@Test
	public void helpListsReloadIfPermitted() throws Exception {
		// Splitting gives one more piece than yellow codes printed, so the console sees exactly
		// one more yellow entry than Steve, who lacks reload permission.
		assertEquals(5, run(console, "copycoords help").split("\u00a7e").length);
		assertEquals(4, run(steve, "copycoords help").split("\u00a7e").length);
		assertEquals(noPerms, run(guest, "copycoords help"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		Files.write(config.toPath(), "Settings:\n  Decimal Places: 0\n".getBytes());
		assertEquals("\u00a7aConfig Reloaded.\n", run(console, "copycoords reload"));
		// Values are floored, not rounded or truncated, so with zero places 10.5678 gives 10 and
		// -3.25 gives -4.
		assertEquals("10 70 -4", copy(steve, "copycoords"));
		// Steve holds only copycoords.use, so reload is refused.
		assertEquals(noPerms, run(steve, "copycoords reload"));
	}
}
