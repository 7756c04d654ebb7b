// Minecraft server stand-in: one player at the console.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	public static void main(String[] args) throws Exception {
		run(new Scanner(System.in), System.out, List.of(args));
	}

	public static void run(Scanner lines, PrintStream out, List<String> permissions) throws Exception {
		Map<String, Object> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		Server server = Bukkit.server = new Server();
		plugin.init(new File("plugins", (String) yml.get("name")));
		plugin.onEnable();
		PlayerInventory inventory = new PlayerInventory();
		Player player = new Player(UUID.nameUUIDFromBytes("Steve".getBytes()), inventory, permissions, out);
		while (lines.hasNextLine()) {
			String line = lines.nextLine();
			String[] words = line.replaceFirst("^tab ", "").split(" ", -1);
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			Command command = new Command(words[0].replaceFirst("^/", ""));
			if (words[0].equals("slot")) {
				int slot = Integer.parseInt(args[0]);
				server.callEvent(new PlayerItemHeldEvent(player, inventory.getHeldItemSlot(), slot));
				inventory.setHeldItemSlot(slot);
			} else if (words[0].equals("item")) {
				inventory.setItem(Integer.parseInt(args[0]), new ItemStack(args[1]));
			} else if (!((Map<?, ?>) yml.get("commands")).containsKey(command.getName())) {
				out.println("Unknown command: " + line);
			} else if (line.startsWith("tab ")) {
				// A null completion is printed as "null"; a Bukkit server would offer online
				// player names instead.
				out.println(plugin.onTabComplete(player, command, command.getName(), args));
			} else {
				// The boolean result is ignored; Bukkit would send the plugin.yml usage text on
				// false.
				plugin.onCommand(player, command, command.getName(), args);
			}
			server.tick();
			String state = "";
			for (int i = 0; i <= 35; i++)
				if (inventory.getItem(i) != null)
					state += i + ":" + inventory.getItem(i) + " ";
			out.println(state + "held " + inventory.getHeldItemSlot());
		}
		plugin.onDisable();
	}
}
