/*
 * Runs the plugin named in plugin.yml through Console: each test feeds newline-separated script
 * lines (commands, item, slot, tab) with a permission list and searches the printed transcript,
 * where each input line is followed by a state line such as "0:a 9:b held 0". The config file is
 * deleted before each test; saved reads it after a run to see which mode was written.
 */
package de.torvozo.betterinventory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Console;
import org.junit.Before;
import org.junit.Test;

public class BetterInventoryTest {
	/**
	 * Relative to the working directory; must match the plugins/<name>/config.yml path Console
	 * builds from plugin.yml.
	 */
	static final File CONFIG = new File("plugins/BetterInventory/config.yml");

	@Before
	public void freshConfig() {
		CONFIG.delete();
	}

	String play(String lines, String... permissions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console.run(new Scanner(lines), new PrintStream(out, true, "UTF-8"), List.of(permissions));
		return out.toString("UTF-8");
	}

	/**
	 * The file must exist, or readString throws.
	 */
	boolean saved(String mode) throws Exception {
		return Files.readString(CONFIG.toPath()).contains(mode);
	}

	@Test
	public void help() throws Exception {
		assertTrue(play("/bi help").contains("/bi itemswitch") && play("/bi ?").contains("/bi itemswitch"));
		assertTrue(play("/bi foo").contains("foo §7'was not found"));
	}

	void toggles(String mode, String name, int held) throws Exception {
		// Turns the mode on then off; held is the slot expected right after enabling, though slot
		// 3 was chosen first: 0 for barswitch, 4 for itemswitch.
		String out = play("item 0 a\nslot 3\n/bi " + mode + "\n/bi " + mode + "\nslot 8\nslot 0", "bi.use." + mode);
		assertTrue(out.contains(name + " §aenabled\n0:a held " + held) && out.contains(" §cdisabled\n0:a held " + held));
		assertTrue(out.endsWith("\n0:a held 0\n"));
		assertTrue(play("/bi " + mode).contains("§3bi.use." + mode + " §7to"));
		assertFalse(saved(mode));
	}

	@Test
	public void switches() throws Exception {
		toggles("barswitch", "Barswitch", 0);
		toggles("itemswitch", "Itemswitch", 4);
	}

	@Test
	public void bi() throws Exception {
		String[] both = {"bi.use.barswitch", "bi.use.itemswitch"};
		assertTrue(play("/bi", both).contains("Barswitch §aenabled"));
		assertTrue(saved("barswitch"));
		play("/bi itemswitch", both[1]);
		assertTrue(play("/bi", both).contains("Itemswitch §aenabled"));
		assertTrue(play("/bi").contains("barswitch §7or"));
		assertFalse(saved("itemswitch"));
	}

	@Test
	public void tab() throws Exception {
		// Splitting with -1 keeps the trailing empty word, so the second line sends args [""]; an
		// empty inventory prints just "held 0".
		assertTrue(play("tab /bi b\ntab /bi ").contains("[barswitch, itemswitch, help]\nheld 0\nnull"));
	}

	@Test
	public void scrollBarswitch() throws Exception {
		String out = play("/bi barswitch\nitem 0 a\nitem 9 b\nitem 35 c\nslot 8\nslot 7\nslot 8\nslot 0", "bi.use.barswitch");
		assertTrue(out.contains("\n8:c 9:a 18:b held 0\n") && out.endsWith("\n0:a 9:b 35:c held 8\n"));
	}

	@Test
	public void scrollItemswitch() throws Exception {
		String out = play("/bi itemswitch\nitem 0 a\nitem 1 b\nslot 5\nslot 4\nslot 3\nslot 4", "bi.use.itemswitch");
		assertTrue(out.contains("\n0:b 35:a held 4\n") && out.endsWith("\n0:a 1:b held 4\n"));
	}
}
