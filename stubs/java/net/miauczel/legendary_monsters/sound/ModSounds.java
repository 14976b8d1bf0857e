// Stand-in for Legendary Monsters' ModSounds.
package net.miauczel.legendary_monsters.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {
	public static final SoundEvent TOTEM_USE = new SoundEvent(ResourceLocation.fromNamespaceAndPath("legendary_monsters", "totem_use"));
}
