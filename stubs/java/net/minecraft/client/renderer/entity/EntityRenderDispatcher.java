// Stand-in for Minecraft's EntityRenderDispatcher: holds the camera, which looks from an entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
	public Camera camera;

	public record Camera(Entity getEntity) { }
}
