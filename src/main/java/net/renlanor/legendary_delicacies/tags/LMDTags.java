/*
 * Holds the item tag legendary_delicacies:can_be_possessed; data decides which items carry it.
 */
package net.renlanor.legendary_delicacies.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class LMDTags {
    public static final TagKey<Item> CAN_BE_POSSESSED = ItemTags.create(ResourceLocation.fromNamespaceAndPath("legendary_delicacies", "can_be_possessed"));
}
