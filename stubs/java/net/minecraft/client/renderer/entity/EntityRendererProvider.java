// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		private EntityRenderDispatcher entityRenderDispatcher;
		private ItemRenderer itemRenderer;

		public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
			this.entityRenderDispatcher = entityRenderDispatcher;
			this.itemRenderer = itemRenderer;
		}

		public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
		public ItemRenderer getItemRenderer() { return itemRenderer; }
	}
}
