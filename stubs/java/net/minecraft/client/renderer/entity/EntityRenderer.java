// Stand-in for Minecraft's EntityRenderer, with EntityRenderDispatcher and Camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRenderDispatcher entityRenderDispatcher;
	protected EntityRenderer(EntityRendererProvider.Context context) { this.entityRenderDispatcher = context.getEntityRenderDispatcher(); }
	/**
	 * Empty here; Minecraft's base render draws the name tag when one should show.
	 */
	public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) { }
	public abstract ResourceLocation getTextureLocation(T entity);
	public static class EntityRenderDispatcher {
		public Camera camera;
	}
	public record Camera(Entity getEntity) { }
}
