/*
 * Lets players rotate their inventory contents with the scroll wheel instead of moving the cursor,
 * in one of two modes toggled by the /bi command. The command handler checks permissions, records
 * the player's last chosen mode in the plugin config under their UUID, and toggles that mode in
 * the in-memory map. The held-item listener reads that map on every slot change and calls the
 * rotation helpers. Active modes live only in memory, while the saved choice in the config
 * outlasts them.
 */
package de.torvozo.betterinventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterInventory extends JavaPlugin implements Listener, CommandExecutor {
	
	/**
	 * Maps each player to their active mode; only the literals "barswitch" or "itemswitch" are
	 * ever stored, and a player missing from the map has neither mode active.
	 */
	HashMap<Player, String> mode;
	String prefix;
	
	@Override
	public void onEnable() {

		// register events
		getServer().getPluginManager().registerEvents(this, this);
		
		// Copies defaults into the live config, and the save below writes them to the plugin's
		// config file.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		prefix = "§b[BetterInventory]§r ";
		mode = new HashMap<Player, String>();
		
		System.out.println("Plugin started!");
		
	}
	
	@Override
	public void onDisable() {

		System.out.println("Plugin stopped!");
		
	}
	
	@EventHandler
	public void onInv(PlayerItemHeldEvent e) {
		final Player p = e.getPlayer();
		
		// In itemswitch mode the cursor is kept at slot 4, and a move away from that centre
		// rotates the items instead.
		if(mode.get(p) == "itemswitch") { 
			
			// Re-pins the cursor to slot 4 before the direction is checked, and again after each
			// rotation.
			p.getInventory().setHeldItemSlot(4);
			if(e.getPreviousSlot() >= 5) {
				onNext(p);
				p.getInventory().setHeldItemSlot(4);
			} else if(e.getPreviousSlot() <= 3) {
				onPrev(p);
				p.getInventory().setHeldItemSlot(4);
			}
			
		} else if(mode.get(p) == "barswitch") {
			
			// Scrolling back past slot 0 wraps the cursor to 8; here that is taken as a request
			// for the previous row of nine instead.
			if(e.getPreviousSlot() == 0 && e.getNewSlot() == 8) {
				
				// Nine single-slot shifts over the 36-slot ring move every item by one full row.
				for(int i = 0; i < 9; i++)
					onPrev(p);
				
				// The cursor is set to slot 1 at once and to slot 0 one tick later, so it ends at
				// slot 0 rather than the 8 the wrap selected.
				p.getInventory().setHeldItemSlot(1);
				Bukkit.getScheduler().runTaskLater(this, new Runnable() {
					public void run() {
						p.getInventory().setHeldItemSlot(0);
					}
				}, 1L);
				
			} else if(e.getPreviousSlot() == 8 && e.getNewSlot() == 0) {
				
				// Mirror case: wrapping from 8 to 0 brings in the next row and leaves the cursor
				// on slot 8.
				for(int i = 0; i < 9; i++)
					onNext(p);
				
				p.getInventory().setHeldItemSlot(7);
				Bukkit.getScheduler().runTaskLater(this, new Runnable() {
					public void run() {
						p.getInventory().setHeldItemSlot(8);
					}
				}, 1L);
				
			}
			
		}
		
	}
	
	/**
	 * Rotates slots 0 to 35 (hotbar plus main storage) one step toward lower indices; for example,
	 * the item in slot 1 moves to 0.
	 */
	public void onNext(Player player) {
		
		ItemStack is = player.getInventory().getItem(0);
		
		for(int i = 0; i <= 35; i++)
			player.getInventory().setItem(i, player.getInventory().getItem(i + 1));
		
		// The item saved from slot 0 wraps around to slot 35, which closes the ring.
		player.getInventory().setItem(35, is);

	}
	
	/**
	 * Rotates the same 36 slots one step toward higher indices, with slot 35 wrapping to slot 0.
	 */
	public void onPrev(Player player) {
		
		ItemStack is = player.getInventory().getItem(35);
		
		for(int i = 35; i >= 1; i--)
			player.getInventory().setItem(i, player.getInventory().getItem(i - 1));
		
		player.getInventory().setItem(0, is);

	}
	
	public List<String> onTabComplete(CommandSender cs, Command cmd, String arg, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("bi")) {
			if (args.length == 1) {
				
				ArrayList<String> tab = new ArrayList<String>();
				tab.add("barswitch");
				tab.add("itemswitch");
				tab.add("help");
				
				// The three suggestions are returned only when the first argument is non-empty;
				// otherwise null is returned.
				if (!args[0].equals(""))
					return tab;
				
			}
		}			
		
		return null;
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
		
		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			// The config is keyed by UUID, so a saved choice survives reconnects, unlike the
			// Player-keyed mode map.
			String pu = p.getUniqueId().toString();
			
			if(cmd.getName().equalsIgnoreCase("bi")) {				
				// A bare /bi reuses the saved mode if the player still holds its permission, and
				// otherwise picks barswitch before itemswitch.
				if(args.length == 0) {
					
					if ("barswitch".equals(getConfig().getString(pu)) && p.hasPermission("bi.use.barswitch")) {
						
						switchbarswitch(p);
						
					}
					
					else if ("itemswitch".equals(getConfig().getString(pu)) && p.hasPermission("bi.use.itemswitch")) {
						
						switchitemswitch(p);
						
					} else if (p.hasPermission("bi.use.barswitch")) {
						
						getConfig().set(pu, "barswitch"); this.saveConfig();
						switchbarswitch(p);
						
					} else if (p.hasPermission("bi.use.itemswitch")) {
						
						getConfig().set(pu, "itemswitch"); this.saveConfig();
						switchitemswitch(p);
						
					} else {
						
						p.sendMessage(prefix + "§7You need the permission: " +
								"§3bi.use.barswitch §7or §3bi.use.itemswitch §7to use this command!");
						// A player with neither permission loses any saved choice.
						if (getConfig().contains(pu))
							{ getConfig().set(pu, null); this.saveConfig(); }
						
					}
					
				} else if(args[0].equalsIgnoreCase("barswitch")) {
					
					if("barswitch".equals(getConfig().getString(pu)) && p.hasPermission("bi.use.barswitch")) {
						
						switchbarswitch(p);
						
					} else if(p.hasPermission("bi.use.barswitch")) {
						
						getConfig().set(pu, "barswitch"); this.saveConfig();
						switchbarswitch(p);
						
					} else {
						
						p.sendMessage(prefix + "§7You need the permission: §3bi.use.barswitch §7to use this command!");
						// The saved choice is cleared only if it was the mode the player now lacks
						// permission for.
						if (getConfig().contains(pu) && getConfig().getString(pu).equals("barswitch"))
							{ getConfig().set(pu, null); this.saveConfig(); }
						
					}
					
				} else if(args[0].equalsIgnoreCase("itemswitch")) {
					
					if ("itemswitch".equals(getConfig().getString(pu)) && p.hasPermission("bi.use.itemswitch")) {
						
						switchitemswitch(p);
						
					} else if(p.hasPermission("bi.use.itemswitch")) {
						
						getConfig().set(pu, "itemswitch"); this.saveConfig();
						switchitemswitch(p);
						
					} else {
						
						p.sendMessage(prefix + "§7You need the permission: §3bi.use.itemswitch §7to use this command!");
						if (getConfig().contains(pu) && getConfig().getString(pu).equals("itemswitch"))
							{ getConfig().set(pu, null); this.saveConfig(); }
						
					}
					
				} else if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
					
					p.sendMessage(prefix + "§7Commands:");
					p.sendMessage(prefix + "  §7/bi");
					p.sendMessage(prefix + "  §7/bi barswitch");
					p.sendMessage(prefix + "  §7/bi itemswitch");
					
				} else {
					
					p.sendMessage("§7Argument '§3" + args[0] + " §7'was not found!");
					
				}
				
			}
			
		}
		
		return false;
	}
	
	void switchbarswitch(Player player) {
		
		// A second call toggles the mode off, while a call from itemswitch replaces that mode.
		if(mode.get(player) == "barswitch") {
			
			mode.remove(player);
			player.sendMessage(prefix + "§7Barswitch §cdisabled");
			
		} else {
			
			// Starts at slot 0 so the row-wrap detection in the listener works from the first
			// scroll.
			player.getInventory().setHeldItemSlot(0);
			mode.put(player, "barswitch");
			player.sendMessage(prefix + "§7Barswitch §aenabled");
			
		}
		
	}
	
	void switchitemswitch(Player player) {
		
		if(mode.get(player) == "itemswitch") {
			
			mode.remove(player);
			player.sendMessage(prefix + "§7Itemswitch §cdisabled");
			
		} else {
			
			mode.put(player, "itemswitch");
			// Centres the cursor so that moves in both directions can be detected.
			player.getInventory().setHeldItemSlot(4);
			player.sendMessage(prefix + "§7Itemswitch §aenabled");
			
		}
		
	}
	
}
