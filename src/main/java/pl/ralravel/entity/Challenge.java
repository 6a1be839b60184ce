/*
 * Holds one challenge's settings, all set once by the constructor and then only read through
 * getters. The two icon getters pick a display item through fallback chains that end in a new
 * paper stack, so neither returns null. The finished list is kept as a single comma-separated
 * string and split into an array on request.
 */
package pl.ralravel.entity;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Challenge {
	private int id;
	private String title;
	private String descr;
	private String flist;
	private List<ItemStack> reqItems;
	private boolean reqTake = false;
	private List<ItemStack> rewItems;
	private boolean rep = false;
	private int rewEco;
	private ItemStack icon;
	private String com;
	private String dsc;

	public Challenge(int _id, String _title, String _descr, List<ItemStack> _req, boolean _take,
			List<ItemStack> _rew, int _rewEco, boolean _repe, ItemStack _icon, String _flist, String _com, String _dsc) {
		this.id = _id;
		this.title = _title;
		this.descr = _descr;
		this.reqItems = _req;
		this.reqTake = _take;
		this.rewItems = _rew;
		this.rewEco = _rewEco;
		this.rep = _repe;
		this.icon = _icon;
		this.flist = _flist;
		this.com = _com;
		this.dsc = _dsc;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescr() {
		return descr;
	}

	public List<ItemStack> getRequiredItems() {
		return reqItems;
	}

	public boolean takeRequiredItems() {
		return reqTake;
	}

	public List<ItemStack> getRewardItems() {
		return rewItems;
	}

	public int getRewardEco() {
		return rewEco;
	}

	public boolean isRepeatable() {
		return rep;
	}

	/**
	 * Fallback order is the explicit icon, then the first required item, then paper. For example,
	 * a null icon and an empty required list give a new PAPER stack.
	 */
	public ItemStack getIcon() {
		ItemStack ic = null;
		if (this.icon != null) {
			ic = this.icon;
		}
		else if (getRequiredItems() != null && !getRequiredItems().isEmpty()) {
			ic = getRequiredItems().get(0);
		}
		if (ic == null) {
			ic = new ItemStack(Material.PAPER);
		}
		return ic;
	}

	/**
	 * Prefers the first reward item and otherwise defers to getIcon. The null check only matters
	 * when the first element of the reward list is itself null.
	 */
	public ItemStack getRewardIcon() {
		ItemStack ic = null;
		if (getRewardItems() != null && !getRewardItems().isEmpty()) {
			ic = getRewardItems().get(0);
		}
		else {
			ic = getIcon();
		}
		if (ic == null) {	
			ic = new ItemStack(Material.PAPER);
		}
		return ic;
	}

	public String getFinishedList() {
		return this.flist;
	}

	/**
	 * Splits on commas, so "a,b" gives two entries; flist must not be null.
	 */
	public String[] getFinishedArray() {
		return this.flist.split(",");
	}

	public String getCommand() {
		return com;
	}

	public String getCommandDescription() {
		return dsc;
	}

}
