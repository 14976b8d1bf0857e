// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import java.util.*;
import org.joml.Matrix4f;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
	public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {
	}
	public List<Drawn> drawn = new ArrayList<>();
	/**
	 * Only records the stack, context and pose; Minecraft draws it.
	 */
	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) { drawn.add(new Drawn(stack, context, new Matrix4f(poseStack.last()))); }
}
