// Stand-in for Legendary Monsters' SoulGreatSwordItem.
package net.miauczel.legendary_monsters.item.custom;

import net.minecraft.world.item.Item;

public class SoulGreatSwordItem extends Item {
	public int timeUsed;
	public boolean parrySucced;
	public SoulGreatSwordItem(Properties properties) { super(properties); }
	public int maxUseDuration() { return 72000; }
}
