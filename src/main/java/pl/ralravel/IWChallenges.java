package pl.ralravel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import pl.islandworld.api.IslandWorldApi;
import pl.ralravel.commands.Challenges;
import pl.ralravel.configuration.Cfg;
import pl.ralravel.entity.Challenge;
import pl.ralravel.events.PlayerCompleteChallenge;
import pl.ralravel.listeners.InvGuiListener;
import pl.ralravel.listeners.IslandDeleteListener;
import pl.ralravel.listeners.SignListener;
import pl.ralravel.misc.SLAPI;

public class IWChallenges extends JavaPlugin {

	private static FileConfiguration customConfig =null;
	private static File customConfigFile = null;
	private boolean SAVING=false; // at any given time only one save could be running
	private boolean LOADED=false; // flag to save *.dat files only when onEnable method was success and they were read

	public static Cfg cfg;
	private List<Challenge> challengeList = new ArrayList<Challenge>();
	private List<Challenge> achievementsList = new ArrayList<Challenge>();
	private HashMap<String,List<Integer>> pChaList = new HashMap<String,List<Integer>>();
	private HashMap<String,List<Integer>> pAchList = new HashMap<String,List<Integer>>();
	private ItemStack globalReward=null;
	private int globalEcoReward=-1;	

	@Override
	public void onEnable() {
		File configFile = new File(getDataFolder(), "config.yml");		
		if(!configFile.exists()) {
			saveDefaultConfig();
			getLogger().info("Writing default config to file.");			
		}
		// Writes missing keys from the bundled config back into config.yml, so new options appear
		// in older files.
		saveOurConfig(configFile);		
		// Initialize config
		cfg = new Cfg(this);
		// Load config data
		cfg.setupDefaults();
		// The bundled default file is rewritten on every enable, so edits to it are lost.
		// Server-specific challenges belong in challenges_custom.xml, which is never copied.
		File file = new File(getDataFolder(), "challenges_default.xml");
		file.getParentFile().mkdirs();
		copy(getResource("challenges_default.xml"), file);		
		// Returning here leaves LOADED false and registers no command or listeners. The default
		// XML has still been copied.
		if(!IslandWorldApi.isInitialized()) {
			showWarn("IslandWorldAPI not ready, cannot start!",true);
			return;
		}
		if(!loadMessages()) {
			showWarn("There is problem with messages file.",true);
			return;
		}
		if(Cfg.USE_ECONOMY) {
			if (!IWEco.setupEconomy(this)) {        		
				showWarn("Economy disabled disabled due to no Vault dependency found!",false);
				Cfg.USE_ECONOMY = false;
			}                		
		}		
		loadData();
		if(!LOADED) {
			showWarn("Saved progress could not be read, cannot start!",true);
			return;
		}
		// Register command
		getCommand("challenges").setExecutor(new Challenges(this));
		// Register events
		getServer().getPluginManager().registerEvents(new IslandDeleteListener(this), this);
		getServer().getPluginManager().registerEvents(new InvGuiListener(this), this);		
		getServer().getPluginManager().registerEvents(new SignListener(this), this);
		// Check plugin data
		getLogger().info("Loaded "+getDefaultCount()+" default challenges.");
		getLogger().info("Loaded "+getCustomCount()+" custom challenges.");			
		getLogger().info("Loaded "+achievementsList.size()+" achievements.");
		getLogger().info("Loaded "+pChaList.size()+" players completed challenges.");
		getLogger().info("Loaded "+pAchList.size()+" players completed achievements.");							
		// auto-save is in minutes and a minute is 1200 ticks at 20 ticks per second. For example,
		// 60 gives 72000 ticks between saves. Zero or a negative value turns auto-save off.
		int autoSave = getConfig().getInt("auto-save",60);
		if(autoSave>0) {
			// The timer runs on the main thread, like the commands and events that change the maps,
			// so a save never reads them while they change.
			Bukkit.getScheduler().runTaskTimer(this, new AutoSave(), autoSave*1200, autoSave*1200); // 1200 == minute
		}
		// Setup finished.
		LOADED=true;
		debug("Debug enabled");
	}

	@Override
	public void onDisable() {
		// Saving only after a successful enable keeps a failed start from overwriting existing dat
		// files with empty maps.
		if(LOADED) saveDatFiles();
		getLogger().info("Plugin disabled.");
	}

	/**
	 * Runnable to autosave *.dat files
	 */
	public class AutoSave implements Runnable {
		@Override
		public void run() {
			if(LOADED) {
				saveDatFiles();
				getLogger().info("Files auto-saved.");
			}
		}
	}


	// ===================================================
	// Challenges / Achievements
	// ===================================================	
	public List<Challenge> getChallenges() {
		return challengeList;
	}

	public List<Challenge> getAchievements() {
		return achievementsList;
	}

	public int getChallengesCount() {
		return getDefaultCount()+getCustomCount();
	}

	/**
	 * Player maps are keyed by the lower-case name, so every lookup lowercases first. A repeated
	 * challenge counts once.
	 */
	public int getPlayerCompletedCount(Player p) {
		if(pChaList.containsKey(p.getName().toLowerCase()))
			return new HashSet<Integer>(pChaList.get(p.getName().toLowerCase())).size();		
		return 0;
	}
	
	/**
	 * Integer percentage that rounds down. For example, 7 of 30 gives 23. No challenges gives 0.
	 */
	public int getPlayerCompletedPerc(Player p) {
		int total = getChallengesCount();
		if(total==0) return 0;
		return (getPlayerCompletedCount(p)*100)/total;
	}
	
	
	/**
	 * Linear scan that skips null entries and returns null when the ID is absent.
	 */
	public Challenge getChallenge(int id) {
		for(Challenge cha: getChallenges()) {
			if(cha==null) continue;
			if(cha.getId()==id) return cha;
		}
		return null;
	}

	public Challenge getAchievement(int id) {
		for(Challenge cha: getAchievements()) {
			if(cha==null) continue;
			if(cha.getId()==id) return cha;
		}
		return null;
	}

	public ItemStack getGlobalReward() {
		return globalReward;
	}

	public int getGlobalEcoReward() {
		return globalEcoReward;
	}

	private void loadXMLFiles(String filename)	{		
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setIgnoringComments(true);
		File file = new File(getDataFolder(), filename);
		
		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(file);
		}
		catch (Exception e)	{
			// Parse failures leave the lists as they were and add nothing from this file.
			getLogger().warning("Could not load challenges.xml "+e.toString());
			return;
		}
		// Only top-level list elements are read. Outer element names match in any case, but child
		// names such as title or required must match exactly. Whitespace text nodes fall through
		// every branch.
		for (Node n=doc.getFirstChild(); n!=null; n=n.getNextSibling()) {
			if ("list".equalsIgnoreCase(n.getNodeName())) {
				for (Node d=n.getFirstChild(); d!=null; d=d.getNextSibling()) {
					// import global reward
					if ("globalreward".equalsIgnoreCase(d.getNodeName())) {
						// Apart from data, take and repeatable, every attribute read here must be
						// present and numeric where it is parsed. Otherwise the exception leaves
						// this method.
						String itemMaterial = d.getAttributes().getNamedItem("material").getNodeValue();
						int count = Integer.parseInt(d.getAttributes().getNamedItem("count").getNodeValue());
						Node dat = d.getAttributes().getNamedItem("data");
						int data = dat == null ? 0 : Integer.parseInt(dat.getNodeValue());
						globalReward = getItemStack(itemMaterial, count, data);				
					}
					// import economy global reward
					else if ("globalecoreward".equalsIgnoreCase(d.getNodeName())) {
						// Stays -1 when no file defines it. Every use checks for a value above 0,
						// so -1 means no global money reward.
						globalEcoReward = Integer.parseInt(d.getAttributes().getNamedItem("count").getNodeValue());
					}					
					// import challenge
					else if ("challenge".equalsIgnoreCase(d.getNodeName())) {
						int cid = Integer.parseInt(d.getAttributes().getNamedItem("id").getNodeValue());						
						int rewEco = 0;
						String descr = null;
						String title = null;
						String command = null;
						String commdsc = null;
						ItemStack req = null;
						ItemStack rew = null;
						ItemStack ico = null;
						List<ItemStack> reqItems = new ArrayList<ItemStack>();
						List<ItemStack> rewItems = new ArrayList<ItemStack>();
						// One take flag covers all required items. The last required element that
						// carries a take attribute decides it.
						boolean take = false;
						boolean rep = false;		
						
						// Optional and false by default. Boolean.parseBoolean treats anything
						// other than "true", in any case, as false.
						if(d.getAttributes().getNamedItem("repeatable")!=null)			
							rep = Boolean.parseBoolean(d.getAttributes().getNamedItem("repeatable").getNodeValue());
						
						for (Node p=d.getFirstChild(); p!=null; p=p.getNextSibling()) {
							String nodeName = p.getNodeName();
							if(nodeName.equals("title")) {
								title =  p.getAttributes().getNamedItem("val").getNodeValue();
								continue;
							}
							else if(nodeName.equals("descr")) {
								descr = p.getAttributes().getNamedItem("val").getNodeValue();
								continue;
							}
							else if(nodeName.equals("required")) {
								String itemMaterial = p.getAttributes().getNamedItem("material").getNodeValue();
								int count = Integer.parseInt(p.getAttributes().getNamedItem("count").getNodeValue());
								Node dat = p.getAttributes().getNamedItem("data");
								int data = dat == null ? 0 : Integer.parseInt(dat.getNodeValue());
								if(p.getAttributes().getNamedItem("take")!=null)
									take = Boolean.parseBoolean(p.getAttributes().getNamedItem("take").getNodeValue());
								req = getItemStack(itemMaterial, count, data);
								reqItems.add(req);
							}
							else if(nodeName.equals("reward")) {
								String itemMaterial = p.getAttributes().getNamedItem("material").getNodeValue();
								int count = Integer.parseInt(p.getAttributes().getNamedItem("count").getNodeValue());
								Node dat = p.getAttributes().getNamedItem("data");
								int data = dat == null ? 0 : Integer.parseInt(dat.getNodeValue());
								rew = getItemStack(itemMaterial, count, data);
								rewItems.add(rew);
							}
							else if(nodeName.equals("icon")) {
								String itemMaterial = p.getAttributes().getNamedItem("material").getNodeValue();								
								Node dat = p.getAttributes().getNamedItem("data");
								int data = dat == null ? 0 : Integer.parseInt(dat.getNodeValue());
								ico = getItemStack(itemMaterial, 1, data);
							}							
							else if(nodeName.equals("ecoreward")) 
								rewEco = Integer.parseInt(p.getAttributes().getNamedItem("count").getNodeValue());							
							else if(nodeName.equals("command")) {
								command = p.getAttributes().getNamedItem("data").getNodeValue();
								commdsc = p.getAttributes().getNamedItem("desc").getNodeValue();
							}							
						}
						// A challenge is kept only if it has a positive ID, a non-empty title and
						// at least one required item.
						if(cid>0 && title!=null && !title.isEmpty() && req!=null) {
							// The first challenge loaded with a given ID is kept and later ones
							// are rejected.
							if(getChallenge(cid)==null) {
								if(reqItems.isEmpty()) getLogger().warning("Challenge ID "+cid+" doesn't have required items set!");
								else challengeList.add(new Challenge(cid, title, descr, reqItems, take, rewItems, rewEco, rep, ico, null, command, commdsc));
							}
							else getLogger().warning("Duplicate challenge ID : "+cid);
						}							
					}
					// import achivement
					else if ("achievement".equalsIgnoreCase(d.getNodeName())) {
						// Achievements have no required items, are never repeatable, and keep
						// their finished list as the raw attribute text.
						int achId = Integer.parseInt(d.getAttributes().getNamedItem("id").getNodeValue());				
						int arewEco = 0;
						String adescr = null;
						String atitle = null;
						String areqList = null;
						String command = null;
						String commdsc = null;						
						ItemStack arew = null;
						ItemStack aico = null;
						List<ItemStack> arewItems = new ArrayList<ItemStack>();
						for (Node p=d.getFirstChild(); p!=null; p=p.getNextSibling()) {
							String nodeName = p.getNodeName();
							if(nodeName.equals("title")) {
								atitle =  p.getAttributes().getNamedItem("val").getNodeValue();
								continue;
							}
							else if(nodeName.equals("descr")) {
								adescr = p.getAttributes().getNamedItem("val").getNodeValue();
								continue;
							}
							else if(nodeName.equals("reward")) {
								String itemMaterial = p.getAttributes().getNamedItem("material").getNodeValue();
								int count = Integer.parseInt(p.getAttributes().getNamedItem("count").getNodeValue());
								Node dat = p.getAttributes().getNamedItem("data");
								int data = dat == null ? 0 : Integer.parseInt(dat.getNodeValue());
								arew = getItemStack(itemMaterial, count, data);
								arewItems.add(arew);
							}
							else if(nodeName.equals("icon")) {
								String itemMaterial = p.getAttributes().getNamedItem("material").getNodeValue();								
								Node dat = p.getAttributes().getNamedItem("data");
								int data = dat == null ? 0 : Integer.parseInt(dat.getNodeValue());
								aico = getItemStack(itemMaterial, 1, data);
							}							
							else if(nodeName.equals("ecoreward")) 
								arewEco = Integer.parseInt(p.getAttributes().getNamedItem("count").getNodeValue());							
							else if(nodeName.equals("finished")) 
								areqList = p.getAttributes().getNamedItem("challenges").getNodeValue();
							else if(nodeName.equals("command")) {
								command = p.getAttributes().getNamedItem("data").getNodeValue();
								commdsc = p.getAttributes().getNamedItem("desc").getNodeValue();
							}							
						}
						if(achId>0 && atitle!=null && !atitle.isEmpty()) {
							if(getAchievement(achId)==null) {
								achievementsList.add(new Challenge(achId, atitle, adescr, null, false, arewItems, arewEco, false, aico, areqList, command, commdsc));
							}
							else getLogger().warning("Duplicate Achievement ID : "+achId);
						}							
					}					
				}		
			}
		}
	}
	
	/**
	 * Get itemstack for given crapt/bukkit material name, item count and data. 
	 * Unknown materials fall back to paper, counts below 1 to 1.
	 * @param material
	 * @param count
	 * @param data
	 * @return ItemStack for given data
	 */
	private ItemStack getItemStack(String material, int count, int data) {
		// The name must match a Material constant, for example COBBLESTONE.
		Material tempMaterial = Material.getMaterial(material);		
		if(tempMaterial==null) {
			getLogger().warning("WARNING! :: Material null for "+material);
			tempMaterial=Material.PAPER;
		}							
		if(count<=0) {
			getLogger().warning("WARNING! :: Count <= 0 for "+material+" "+count);
			count=1;
		}			
		// The data value is cut to a short. For example, 70000 becomes 4464.
		return new ItemStack(tempMaterial, count, (short)data);
	}
	
	/**
	 * Get list of challenges which is filtered by incompleted player ones if skip-completed option is enabled in config.
	 * Returns all available challenges otherwise.
	 * @param name - player name
	 * @return List of challenges
	 */
	public List<Challenge> getChallengesList(String name) {
		List<Challenge> tmpList = new ArrayList<Challenge>();
		if(Cfg.SKIP_COMPLETED) {
			for(Challenge cha: getChallenges()) {				
				if(!playerCompletedChallenge(name, cha.getId())) tmpList.add(cha);
			}
			return tmpList;
		}
		else {
			tmpList.addAll(getChallenges());
			return tmpList;
		}
	}

	/**
	 * Get list of achievements which is filtered by incompleted player ones if skip-completed option is enabled in config.
	 * Returns all available achievements otherwise.
	 * @param name - player name
	 * @return List of achievements
	 */
	public List<Challenge> getAchievementsList(String name) {
		List<Challenge> tmpList = new ArrayList<Challenge>();
		if(Cfg.SKIP_COMPLETED) {
			for(Challenge cha: getAchievements()) {				
				if(!playerCompletedAchievement(name, cha.getId())) tmpList.add(cha);
			}
			return tmpList;
		}
		else {
			tmpList.addAll(getAchievements());
			return tmpList;
		}
	}
	
	/**
	 * Show GUI for players achievements list.
	 * @param player - player which requests the list
	 * @param from - index of page which will be displayed first, usually zer0
	 */
	public void showAchievementsListGui(Player player,int from) {
		List<Challenge> lista = getAchievementsList(player.getName().toLowerCase());		
		// Nine achievements per page. For example, 20 entries give max 2, shown as pages 1/3 to
		// 3/3. An empty list gives max 0, since Java division truncates toward zero.
		int max = (lista.size()-1) / 9;
		int start = from * 9;
		// A page past the end is clamped to the last page.
		if( max*9 < start ) {
			from = max;
			start = from * 9;
		}		
		// 18 slots: entries fill the first row, and the buttons sit at slots 9 and 17.
		Inventory infoInv = Bukkit.createInventory(null, 18, getLoc("iwc-ach-header")+" "+(from+1)+"/"+(max+1));
		int c=0;
		int iloc=0;		
		for(Challenge cha: lista) {
			if(c>=start) {
				// Cloned so the lore is not written onto the shared icon of the challenge.
				ItemStack info = cha.getIcon().clone();				
				int id = cha.getId();					
				ItemMeta homeMeta = info.getItemMeta();
				List<String> lore = makeChallengeLore(player, cha, false);
				List<String> newlist = new ArrayList<String>();
				String[] array = cha.getFinishedArray();
				// Up to ten required IDs are coloured by completion. Longer lists are shown only
				// as a first-last range without status.
				if(array.length<=10) {
					for (String ach : array) {
						if(playerCompletedChallenge(player.getName().toLowerCase(), Integer.valueOf(ach))) {
							newlist.add(ChatColor.GREEN+ach);
						}
						else {
							newlist.add(ChatColor.RED+ach);
						}
					}
				}
				else newlist.add(ChatColor.YELLOW+array[0]+"-"+array[array.length-1]);
				lore.add(getLoc("iwc-info-achimust"));
				lore.add(getLoc("iwc-info-achilist").replaceAll("%list%", StringUtils.join(newlist.toArray(), ", ")));
				lore.add(getLoc("iwc-info-footer"));
				lore.add(getLoc("iwc-info-complete-achi"));
				lore.add(ChatColor.RED+"/"+Cfg.CMD_NAME+" "+Cfg.CMD_ACFI+" "+id);				
				homeMeta.setDisplayName(getLoc("iwc-ach-header-gui"));
			    homeMeta.setLore(lore);
			    info.setItemMeta(homeMeta);				
				infoInv.setItem(iloc, info);
				iloc++;
			}
			c++;
			if(iloc>=9) break;
		}
		// previous button
		if(from>0) {						
			ItemStack info = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)2);
			ItemMeta homeMeta = info.getItemMeta();
			List<String> prev = new ArrayList<String>();
			prev.add("<--");
			prev.add(getLoc("iwc-ach-previous"));
			prev.add(ChatColor.RED+"/challenges achievements "+String.valueOf(from-1));
			homeMeta.setDisplayName(getLoc("iwc-ach-previous"));
			homeMeta.setLore(prev);
			info.setItemMeta(homeMeta);
			infoInv.setItem(9, info);
		}
		// next button
		if(from<max) {
			ItemStack info = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)2);
			ItemMeta homeMeta = info.getItemMeta();
			List<String> next = new ArrayList<String>();
			next.add("-->");
			next.add(getLoc("iwc-ach-next"));
			next.add(ChatColor.RED+"/challenges achievements "+String.valueOf(from+1));			
			homeMeta.setDisplayName(getLoc("iwc-ach-next"));
			homeMeta.setLore(next);
			info.setItemMeta(homeMeta);
			infoInv.setItem(17, info);
		}			
		player.openInventory(infoInv);
	}	
	
	/**
	 * Show list of challenges (or challenge rewards) in GUI.
	 * @param player - player who requests the list
	 * @param plName - player for who list is generated
	 * @param from - index of page which will be displayed first
	 * @param rIco - if true will use challenges reward icons for list instead of challenge icons
	 */
	public void showChallengeListGui(Player player,String plName, int from, boolean rIco) {
		List<Challenge> lista = getChallengesList(plName);		
		String tempType = rIco ? "listrewards" : "list";
		// config keys custom.list and custom.listrewards rename the subcommand shown in the page
		// buttons. The default is list or listrewards.
		String ctype = getConfig().getString("custom."+tempType, tempType);
		// Bukkit inventory sizes must be a multiple of 9, so PER_PAGE must be one too. The extra
		// row of 9 holds the page buttons, at its first and last slot.
		int max = (lista.size()-1) / Cfg.PER_PAGE;
		int start = from * Cfg.PER_PAGE;
		if( max*Cfg.PER_PAGE < start ) {
			from = max;
			start = from * Cfg.PER_PAGE;
		}		
		Inventory infoInv = Bukkit.createInventory(null, Cfg.PER_PAGE+9, getLoc("iwc-list-header")+" "+(from+1)+"/"+(max+1));
		int c=0;
		int iloc=0;		
		for(Challenge cha: lista) {
			if(c>=start) {
				ItemStack inf = rIco ? cha.getRewardIcon() : cha.getIcon();
				ItemStack info = inf.clone();				
				ItemMeta homeMeta = info.getItemMeta();
				List<String> lore = makeChallengeLore(player, cha, true);								
				homeMeta.setDisplayName(getLoc("iwc-info-header-gui"));
			    homeMeta.setLore(lore);
			    info.setItemMeta(homeMeta);				
				infoInv.setItem(iloc, info);
				iloc++;
			}
			c++;
			if(iloc>=Cfg.PER_PAGE) break;
		}
		// previous button
		if(from>0) {
			ItemStack info = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)2);
			ItemMeta homeMeta = info.getItemMeta();
			List<String> prev = new ArrayList<String>();
			prev.add("<--");
			prev.add(getLoc("iwc-list-previous"));
			prev.add(ChatColor.RED+"/"+Cfg.CMD_NAME+" "+ctype+" "+String.valueOf(from-1));
			homeMeta.setDisplayName(getLoc("iwc-list-previous"));
			homeMeta.setLore(prev);
			info.setItemMeta(homeMeta);
			infoInv.setItem(infoInv.getSize()-9, info);
		}
		// next button
		if(from<max) {
			ItemStack info = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)2);
			ItemMeta homeMeta = info.getItemMeta();
			List<String> next = new ArrayList<String>();
			next.add("-->");
			next.add(getLoc("iwc-list-next"));
			next.add(ChatColor.RED+"/"+Cfg.CMD_NAME+" "+ctype+" "+String.valueOf(from+1));			
			homeMeta.setDisplayName(getLoc("iwc-list-next"));
			homeMeta.setLore(next);
			info.setItemMeta(homeMeta);
			infoInv.setItem(infoInv.getSize()-1, info);
		}			
		player.openInventory(infoInv);		
	}
	
	/**
	 * Shows list of available challenges in chat.
	 * @param requestor - who executed that command
	 * @param plName - name of player for who list should be generated
	 * @param from - which page of list to show
	 */
	public void showChallengeList(CommandSender requestor,String plName, int from) {
		List<Challenge> lista = getChallengesList(plName);
		// The chat list shows 10 per page. For example, 25 challenges with from 5 clamp to page 3
		// and show entries 20 to 24.
		int max = (lista.size()-1) / 10;
		int start = from * 10;
		if( max*10 < start ) {
			from = max;
			start = from * 10;
		}
		int stop = start + 10;
		ItemStack gRew = getGlobalReward();
		int gEcoRew = getGlobalEcoReward();		
		if(from>max) from=max;
		String header = getLoc("info-cha-list-header");
		header=header.replaceAll("%from%", String.valueOf(from+1));
		header=header.replaceAll("%max%", String.valueOf(max+1));
		showMessage(requestor, header);
		if(gRew!=null) {
			String reward = getLoc("info-cha-reward-global");
			reward = reward.replaceAll("%count%",String.valueOf(gRew.getAmount()));
			reward = reward.replaceAll("%item%",getItemName(gRew));
			showMessage(requestor, reward);
		}
		if(Cfg.USE_ECONOMY && gEcoRew>0) {
			String reward = getLoc("info-cha-eco-reward-global");
			reward = reward.replaceAll("%count%",String.valueOf(gEcoRew));
			showMessage(requestor, reward);
		}		
		int count=0;
		for(Challenge chall : lista) {
			// Null entries are skipped but still counted toward the page position.
			if(chall!=null && count>=start) {					
				ChatColor cha = playerCompletedChallenge(plName, chall.getId()) ? ChatColor.GREEN : ChatColor.RED;				
				String rep = chall.isRepeatable() ? getLoc("info-cha-repetable") : "";
				String line = getLoc("info-cha-line");
				line = line.replaceAll("%col%", cha+"");
				line = line.replaceAll("%id%", String.valueOf(chall.getId()));
				line = line.replaceAll("%rep%",rep);
				line = line.replaceAll("%descr%", chall.getTitle());
				showMessage(requestor, line);					

				List<ItemStack> rew = chall.getRewardItems();
				if(rew!=null && !rew.isEmpty()) {
					for(ItemStack rewItem: rew) {
						String reward = getLoc("info-cha-reward");
						reward = reward.replaceAll("%count%",String.valueOf(rewItem.getAmount()));
						reward = reward.replaceAll("%item%",getItemName(rewItem));
						showMessage(requestor, reward);
					}					
				}
				int rewEco = chall.getRewardEco();				
				if(Cfg.USE_ECONOMY && rewEco>0)
					showMessage(requestor, getLoc("info-cha-eco-reward").replaceAll("%count%", String.valueOf(rewEco)));
			}
			count++;
			if(count>=stop) break;
		}
	}

	/**
	 * Check if player has amount of given item in inventory.
	 * @param player - player to check
	 * @param item - item to check
	 * @param amount - required items amount
	 * @return true if amount of items are in player inventory
	 */
	private boolean containsAtLeast(Player player,ItemStack item, int amount) {
		if(item == null) return false;
		if(amount <= 0) return true;
		for(ItemStack i1 : player.getInventory().getContents()) {
			if(i1!=null) {
				debug("Inv check for: "+i1);
				if(item.isSimilar(i1)) if((amount -= i1.getAmount()) <= 0) return true;
			}
		}
		return false;
	}

	/**
	 * Information about Challenges/Achievements and player
	 * @param player
	 * @param useGui - send messages to player, or create gui
	 * @return true/false
	 */
	public boolean infoGlobal(Player player, boolean useGui) {
		List<String> lista = new ArrayList<String>();
		int todo = 0;
		int comp =0;
		for(Challenge cha: getChallenges()) {
			if(playerCompletedChallenge(player.getName(), cha.getId())) comp++;
			else todo++;
		}
		lista.add(getLoc("iwc-info-player"));
		lista.add(getLoc("iwc-info-player-name").replaceAll("%name%", player.getName()));
		lista.add(getLoc("iwc-info-comp").replaceAll("%count%", String.valueOf(comp)));
		lista.add(getLoc("iwc-info-todo").replaceAll("%count%",String.valueOf(todo)));
		if(!useGui) {
			for(String linia: lista) showMessage(player,linia);
			return true;
		}	
		else {
			Inventory infoInv = Bukkit.createInventory(null, 9, getLoc("iwc-info-informations"));
			ItemStack info = new ItemStack(Material.PAPER);
			ItemMeta homeMeta = info.getItemMeta();
			homeMeta.setDisplayName(getLoc("iwc-info-informations"));
			homeMeta.setLore(lista);			
			info.setItemMeta(homeMeta);
			infoInv.setItem(0, info);
			player.openInventory(infoInv);
		}
		return true;
	}

	/**
	 * Information about specific challenge and player
	 * @param player
	 * @param id - id of challenge
	 * @param useGui - send messages to player, or create gui
	 * @return true/false
	 */
	public boolean infoChallenge(Player player, int id, boolean useGui) {
		// An unknown positive ID sends nothing and still returns true.
		if(id>0) {
			Challenge cha = getChallenge(id);
			if(cha!=null) {

				List<String> lista = makeChallengeLore(player, cha, true);
				if(!useGui) {
					for(String s: lista) showMessage(player,s);
					return true;
				}
				else {
					Inventory infoInv = Bukkit.createInventory(null, 9, getLoc("iwc-info-header-gui"));
					ItemStack info = new ItemStack(Material.PAPER);
					ItemMeta homeMeta = info.getItemMeta();
					homeMeta.setDisplayName(getLoc("iwc-info-header-gui"));
					homeMeta.setLore(lista);
					info.setItemMeta(homeMeta);
					infoInv.setItem(0, info);
					player.openInventory(infoInv);					
				}

			}
		}
		else showMessage(player, getLoc("iwc-error-cha-id"));
		return true;
	}

	/**
	 * Generate formatted text lines for description of challenge.
	 * @param player - specific player for which lines should be made
	 * @param cha - Challenge or Achievement object
	 * @param isChallenge - if true, will display Challenge informations, otherwise Achievement
	 * @return List<String> of formatted text lines
	 */
	public List<String> makeChallengeLore(Player player, Challenge cha, boolean isChallenge) {
		List<String> lista = new ArrayList<String>();
		List<ItemStack> reqI = cha.getRequiredItems();
		List<ItemStack> rewI = cha.getRewardItems();
		ItemStack gRew = getGlobalReward();
		int geRew = getGlobalEcoReward();
		lista.add(getLoc("iwc-info-header").replaceAll("%num%",String.valueOf(cha.getId())));
		if(isChallenge ? playerCompletedChallenge(player,cha.getId()) : playerCompletedAchievement(player.getName(),cha.getId())) 			
			lista.add(getLoc("iwc-info-completed"));
		else lista.add(getLoc("iwc-info-not-completed"));

		if(cha.isRepeatable())
			lista.add(getLoc("iwc-info-repeatable"));
		else lista.add(getLoc("iwc-info-not-repeatable"));				
		lista.add(getLoc("iwc-info-items-descr").replaceAll("%desc%",cha.getTitle()));
		
		if(reqI!=null && !reqI.isEmpty())
		{				
			lista.add(getLoc("iwc-info-items-req"));
			for(ItemStack i : reqI)	{					
				String msg = getLoc("iwc-info-items-item");
				msg = msg.replaceAll("%count%", String.valueOf(i.getAmount()));
				msg = msg.replaceAll("%name%", getItemName(i));
				lista.add(msg);
			}
		}

		if(rewI!=null && !rewI.isEmpty()) {
			lista.add(getLoc("iwc-info-items-rew"));
			for(ItemStack i : rewI)	{
				String msg = getLoc("iwc-info-items-item");
				msg = msg.replaceAll("%count%", String.valueOf(i.getAmount()));
				msg = msg.replaceAll("%name%", getItemName(i));
				lista.add(msg);				
			}
		}
		String cmdesc = cha.getCommandDescription();
		if(cmdesc!=null) {			
			lista.add(getLoc("iwc-info-items-com"));
			lista.add(getLoc("iwc-info-items-com-name").replaceAll("%name%", cmdesc));
		}			

		// The global rewards and the completion command line are shown only for challenges.
		if(isChallenge) {
			if(gRew!=null) {
				lista.add(getLoc("iwc-info-items-grew"));
				String msg = getLoc("iwc-info-items-item");
				msg = msg.replaceAll("%count%", String.valueOf(gRew.getAmount()));
				msg = msg.replaceAll("%name%", getItemName(gRew));
				lista.add(msg);					
			}
			if(geRew>0) {
				lista.add(getLoc("iwc-info-items-gerew"));
				lista.add(getLoc("iwc-info-items-geco").replaceAll("%count%", String.valueOf(geRew)));				
			}
		}
		if(isChallenge) {
			lista.add(getLoc("iwc-info-footer"));
			lista.add(getLoc("iwc-info-complete"));
			lista.add(ChatColor.RED+"/"+Cfg.CMD_NAME+" "+Cfg.CMD_COMP+" "+cha.getId());			
		}
		return lista;
	}

	/**
	 * Get the translated item name from location messages file or capitalized name from material.
	 * @param item
	 * @return formated item name
	 */
	public String getItemName(ItemStack item) {
		// Looks up item-<material in lower case>-<data>, for example item-wool-14. Otherwise
		// RED_ROSE is shown as "Red Rose". loadMessages must have run first.
		String name = WordUtils.capitalizeFully(item.getType().toString().replaceAll("_", " "));
		String tname = customConfig.getString("item-"+item.getType().toString().toLowerCase()+"-"+item.getData().getData());
		if(tname!=null) name = tname;
		return name;
	}

	/**
	 * Mark achievement as completed for player, add rewards and run commands.
	 * It also will check for incompleted challenges related to this achievement if all required ones are done.
	 * @param player - who completed achievement
	 * @param achId - id of the achievement
	 * @return false
	 */
	public boolean completeAchievement(Player player, int achId) {
		// Every path returns false, including success, as the javadoc states.
		if(achId>0) {			
			if(playerCompletedAchievement(player.getName(), achId)) return showError(player,achId+""+ChatColor.GREEN+getLoc("info-ach-already"));
			Challenge cha = getAchievement(achId);
			if(cha!=null) {
				boolean toDo = false;
				for (String toFinishId : cha.getFinishedArray()) {					
					if(!playerCompletedChallenge(player.getName().toLowerCase(), Integer.valueOf(toFinishId))) {						
						toDo = true;
					}
				}
				if(toDo) return showError(player,getLoc("iwc-error-ach-comp"));
				else {
					List<ItemStack> rewI = cha.getRewardItems();
					int rewE = cha.getRewardEco();
					if(rewI!=null && !rewI.isEmpty()) {
						for(ItemStack rewItem: rewI) {							
							// addItem returns what does not fit. That remainder is not used here,
							// so a full inventory gets only part of the reward.
							player.getInventory().addItem(rewItem);
						}					
						showMessage(player,getLoc("info-cha-reward-added"));
					}
					if(Cfg.USE_ECONOMY && rewE>0) {
						if(IWEco.ecoGive(this, player, rewE)) showMessage(player,getLoc("info-cha-eco-reward-added").replaceAll("%count%", String.valueOf(rewE)));
					}
					// execute command.
					runCommand(player,cha.getCommand());
					showMessage(player,getLoc("info-achi-completed").replaceAll("%id%", String.valueOf(achId)));
					player.updateInventory();												
					// The achievement is recorded only after rewards and commands have run.
					if(pAchList.containsKey(player.getName().toLowerCase()))
					{
						pAchList.get(player.getName().toLowerCase()).add(achId);
					} else {
						List<Integer> list = new ArrayList<Integer>();
						list.add(achId);
						pAchList.put(player.getName().toLowerCase(), list);
					}
					return false;
				}
			}
			else return showError(player,getLoc("iwc-error-ach").replaceAll("%num%", String.valueOf(achId)));			
		}
		else return showError(player,getLoc("iwc-error-achi-id"));
	}

	/**
	 * Mark challenge as completed for player, take required items from inventory, add rewards and run commands if any.
	 * @param player - who completed challenge
	 * @param id - id of challenge
	 * @return true if all is ok, false if something goes wrong
	 */
	public boolean completeChallenge(Player player, int id) {
		if(id>0) {
			int prev = id-1;
			String chaAndId = ChatColor.YELLOW+getLoc("info-cha-header").replaceAll("%id%", String.valueOf(id));
			Challenge cha = getChallenge(id);
			if(cha!=null) {
				// Completed challenges can be redone only if they are repeatable.
				if( playerCompletedChallenge(player.getName(),id) && !cha.isRepeatable() ) return showError(player,chaAndId+ChatColor.GREEN+getLoc("info-cha-already"));
				// With ordering on, challenge n needs n-1 first. For example, 5 needs 4 and 1000
				// needs 999. ID 1 has no predecessor.
				if(Cfg.CHALLENGE_ORDER) {
					if(prev>0) {
						if(!playerCompletedChallenge(player.getName(),prev)) return showError(player,getLoc("error-cha-order").replaceAll("%id%",String.valueOf(id)));
					}
				}
				
				ItemStack gRew = getGlobalReward();
				int geRew = getGlobalEcoReward(); 
				
				List<ItemStack> reqI = cha.getRequiredItems();
				List<ItemStack> rewI = cha.getRewardItems();
				int rewE = cha.getRewardEco();
				boolean take = cha.takeRequiredItems();
				boolean haveAll = true;
				// Each required entry is checked against the whole inventory on its own. The first
				// missing one stops the check.
				for(ItemStack reqItem: reqI) {
					if(reqItem==null ) continue;
					debug("Checking required: "+reqItem);
					if(!containsAtLeast(player,reqItem,reqItem.getAmount())) { 					
						haveAll=false; 
						break; 
					}					
				}
				if(haveAll) {
					// Items are removed only after every requirement has passed, so a failed
					// attempt takes nothing.
					if(take) { 
						for(ItemStack reqItem: reqI) {
							if(reqItem!=null) player.getInventory().removeItem(reqItem);						
						}							
					}
					showMessage(player,getLoc("info-cha-completed").replaceAll("%id%",chaAndId));
					// Completing a repeatable challenge again appends its ID again, and
					// getPlayerCompletedCount counts it once.
					if(pChaList.containsKey(player.getName().toLowerCase()))
					{
						pChaList.get(player.getName().toLowerCase()).add(id);
					} else {
						List<Integer> list = new ArrayList<Integer>();
						list.add(id);
						pChaList.put(player.getName().toLowerCase(), list);					
					}					
					if(gRew!=null) {
						player.getInventory().addItem(gRew);
						String gStr = getLoc("info-cha-greward-added");
						gStr=gStr.replaceAll("%count%",String.valueOf(gRew.getAmount()));
						gStr=gStr.replaceAll("%item%",getItemName(gRew));
						showMessage(player, gStr);
					}
					if(Cfg.USE_ECONOMY && geRew>0) {
						if(IWEco.ecoGive(this, player, geRew)) showMessage(player,getLoc("info-cha-geco-reward-added").replaceAll("%count%", String.valueOf(geRew)));						
					}
					if(rewI!=null && !rewI.isEmpty()) {
						for(ItemStack rewItem: rewI) player.getInventory().addItem(rewItem);
						showMessage(player,getLoc("info-cha-reward-added"));
					}
					if(Cfg.USE_ECONOMY && rewE>0) {
						if(IWEco.ecoGive(this, player, rewE)) showMessage(player,getLoc("info-cha-eco-reward-added").replaceAll("%count%", String.valueOf(rewE)));
					}
					// execute command.
					runCommand(player,cha.getCommand());
					player.updateInventory();															
					// The event fires last, after items, money, commands and the completion
					// record.
					Bukkit.getServer().getPluginManager().callEvent(new PlayerCompleteChallenge(player, id));
					return true;						
				}
				else return showError(player,chaAndId+getLoc("info-cha-item-missing"));					
			}
			else return showError(player,chaAndId+getLoc("iwc-error-cha").replaceAll("%num%", chaAndId));					
		}
		else return showError(player,getLoc("iwc-error-cha-id"));		
	}

	/**
	 * Check if player completed all existing challenges.
	 * @param player
	 * @return true if all completed
	 */
	public boolean checkAllCompleted(Player player) {
		// Operators always count as having completed everything.
		if(player.isOp()) return true;
		for(Challenge cha: getChallenges()) {
			if(!playerCompletedChallenge(player, cha.getId())) return false;
		}				
		return true;
	}

	/**
	 * Execute command with %name% replaced to players name.
	 * If more commands will be provided, split with ;
	 * @param player - who will be set as %name% to replace
	 * @param commands - command to run
	 */
	public void runCommand(Player player,String commands) {
		// %name% is replaced, then the text is split on ; and each non-empty part runs as console.
		// For example, "give %name% dirt 1;;say hi" runs two commands.
		if(commands!=null) {				
			String wholecmd = commands.replaceAll("%name%", player.getName());
			String[] cmd = wholecmd.split(";");
			for(String command: cmd) 
				if(command!=null && !command.isEmpty())
					getServer().dispatchCommand(getServer().getConsoleSender(),command);				
		}		
	}

	/**
	 * Show warn message with or without ERROR awrning.
	 * @param msg - message to show
	 * @param isError - if true, show error message, otherwise not 
	 */
	private void showWarn(String msg,boolean isError) {
		String separator = "============================";
		getLogger().warning(separator);
		if(isError) getLogger().warning("ERROR");
		getLogger().warning(msg);
		getLogger().warning(separator);
	}

	/**
	 * Get HashMap which is used to assign players and their completed challenges.
	 * @return HashMap<String,List<Integer>>
	 */
	public HashMap<String,List<Integer>> getCompletedChallenges() {
		return pChaList;
	}

	/**
	 * Delete completed challenges for player.
	 * @param player
	 */
	public void deleteChallenges(Player player) {
		deleteChallenges(player.getName().toLowerCase());
	}

	/**
	 * Delete completed challenges for player by name.
	 * @param name - name of player
	 */
	public void deleteChallenges(String name) {
		pChaList.remove(name);
		debug("Challenges deleted for player "+name);
	}

	/**
	 * Check if challenge with given id has been completed by player.
	 * @param player - player instance
	 * @param id - id of challenge 
	 * @return true if completed
	 */
	public boolean playerCompletedChallenge(Player player, int id){
		return playerCompletedChallenge(player.getName(), id);
	}

	/**
	 * Check if challenge with given id has been completed by player by name.
	 * @param plName - player name
	 * @param id - id of challenge 
	 * @return true if completed
	 */	
	public boolean playerCompletedChallenge(String plName, int id){
		if(pChaList.containsKey(plName.toLowerCase())) {			
			return pChaList.get(plName.toLowerCase()).contains(id);			
		}		
		return false;
	}

	/**
	 * Check if achievement with given id has been completed by player by name.
	 * @param plName - name of a player
	 * @param id - id of the achievement
	 * @return true if completed
	 */
	public boolean playerCompletedAchievement(String plName, int id){
		if(pAchList.containsKey(plName.toLowerCase())) {			
			return pAchList.get(plName.toLowerCase()).contains(id);			
		}		
		return false;
	}

	/**
	 * Get instance of messages_[lang].yml file.
	 * @return true if loaded
	 */
	public boolean loadMessages() {
		customConfigFile = new File(getDataFolder(), "messages_"+Cfg.LANGUAGE+".yml");		
		customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(getResource("messages_def.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
		}        
		if(defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			customConfig.setDefaults(defConfig);
		}		
		try {
			customConfig.options().copyDefaults(true);
			customConfig.save(customConfigFile);
			getLogger().info("Saved "+customConfigFile.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return true;
	}

	/**
	 * Get text from messages_[lang].yml file, or NOLOC_[string] otherwise.
	 * @param string - message to get
	 * @return message
	 */
	public String getLoc(String string){
		String msg = customConfig.getString(string);
		if(msg!=null) {
			// &n is turned into a newline before the general & replacement. Reversing the order
			// would make &n a formatting code instead of a line break.
			msg = msg.replaceAll("&n", "\n");
			msg = msg.replaceAll("&","\u00a7");
			return msg;
		}
		else return "NOLOC_"+string;		
	}

	/**
	 * Send red text message with error to command sender object
	 * @param sender - player object or Console
	 * @param text - text of message
	 * @return false
	 */
	public boolean showError(CommandSender sender,String text) {
		// These return false so callers can write return showError(...) in one line.
		if(sender!=null) sender.sendMessage(ChatColor.RED+text);
		return false;
	}

	/**
	 * Send green text message to command sender object
	 * @param sender - player object or Console
	 * @param text - text of message
	 * @return false
	 */
	public boolean showMessage(CommandSender sender,String text) {
		if(sender!=null) sender.sendMessage(ChatColor.GREEN+text);
		return false;
	}	

	/**
	 * Send gray text message to command sender object
	 * @param sender - player object or Console
	 * @param text - text of message
	 * @return false
	 */
	public boolean showOpMessage(CommandSender sender,String text) {
		if(sender!=null) sender.sendMessage(ChatColor.GRAY+text);
		return false;
	}

	/**
	 * Check if string is a number.
	 * @param text
	 * @return true if number
	 */
	public boolean isDigit(String text) {
		if( text == null || text.isEmpty() ) return false;
		boolean result = true;
		char[] chars = text.toCharArray();            
		for(int i=0; i < chars.length; i++) {
			if( !Character.isDigit(chars[i]) ) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Write log to console if debug is enabled.
	 * @param text - message to log.
	 */
	public void debug(String text) {
		if(Cfg.DEBUG) getLogger().info(text);
	}
	
	/**
	 * Default and custom are told apart by ID alone: below 1000 counts as default and 1000 and up
	 * as custom, whichever file the challenge came from.
	 */
	private int getDefaultCount() {
		int count=0;
		for(Challenge cha: getChallenges()) {
			if(cha.getId()<1000) count++;
		}		
		return count;
	}
	
	private int getCustomCount() {
		int count=0;
		for(Challenge cha: getChallenges()) {
			if(cha.getId()>=1000) count++;
		}		
		return count;
	}	

	/**
	 * Load HashMap of completed challenge/ach from external files.
	 * @return false if a file could not be read
	 */
	@SuppressWarnings("unchecked")
	private boolean loadDatFiles() {
		// load completed
		if (new File(getDataFolder(), "completed.dat").exists()) {
			try {
				pChaList = (HashMap<String, List<Integer>>) SLAPI.load(getDataFolder() + "/completed.dat");
			} catch (Exception e) {
				getLogger().warning("Error: "+e.getMessage());
				return false;
			}
		}		
		// load komplith achi
		if (new File(getDataFolder(), "achcompleted.dat").exists()) {
			try {
				pAchList = (HashMap<String, List<Integer>>) SLAPI.load(getDataFolder() + "/achcompleted.dat");
			} catch (Exception e) {
				getLogger().warning("Error: "+e.getMessage());
				return false;
			}
		}		
		return true;
	}

	/**
	 * Save completed challenges/ach to dat files.
	 */
	private void saveDatFiles() {
		// An overlapping save is skipped, not queued. The flag is cleared even when writing fails,
		// so the next timer tick can try again.
		if(!SAVING) {
			// sprawdza czy zapis nie jest juz uruchomiony
			SAVING=true;
			debug("Saving dat files...");
			// Shallow copies of the maps are written. Every save runs on the main thread, so
			// nothing changes them or their inner lists meanwhile.
			HashMap<String,List<Integer>> saveCha = new HashMap<String,List<Integer>>();
			saveCha.putAll(pChaList);
			HashMap<String,List<Integer>> saveAch = new HashMap<String,List<Integer>>();
			saveAch.putAll(pAchList);

			try {
				// zapisuje completed
				SLAPI.save(saveCha, getDataFolder() + "/completed.dat");
				// zapisuje achcompleted
				SLAPI.save(saveAch, getDataFolder() + "/achcompleted.dat");
			} catch (Exception e) {
				e.printStackTrace();
			}			
			SAVING=false;
		}		
	}

	private void saveOurConfig(File file) {		
		getConfig().options().copyHeader(true);		
		getConfig().options().copyDefaults(true);
		try {
			getConfig().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites the target file with the resource's bytes.
	 */
	private void copy(InputStream in, File file) {		
		if(in==null) getLogger().warning("Cannot copy, resource null");
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) out.write(buf, 0, len);			
			out.close();
			in.close();
		} catch (Exception e) {
			getLogger().warning("Error copying resource: "+e);
			e.printStackTrace();
		}	
	}

	/**
	 * Initial load of files.
	 */
	public void loadData(){
		pChaList.clear();
		challengeList.clear();
		achievementsList.clear();		
		// Unread progress files are not saved over.
		LOADED=loadDatFiles();		
		// Default is loaded before custom. Because the first ID wins, a custom challenge reusing a
		// default ID is dropped with a warning.
		if(Cfg.LOAD_DEFAULT) loadXMLFiles("challenges_default.xml");
		if(Cfg.LOAD_CUSTOM) loadXMLFiles("challenges_custom.xml");		
	}

}
