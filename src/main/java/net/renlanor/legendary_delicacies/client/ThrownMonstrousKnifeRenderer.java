/*
 * Draws a thrown knife entity by rendering its item stack with the ground item transform, turned
 * to follow the entity's interpolated yaw and pitch. While the entity is younger than two ticks
 * and near the camera it is not drawn at all. After the item is drawn, the base entity renderer
 * runs on the restored pose.
 */
package net.renlanor.legendary_delicacies.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.renlanor.legendary_delicacies.entities.ThrownMonstrousKnifeEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;

public class ThrownMonstrousKnifeRenderer extends EntityRenderer<ThrownMonstrousKnifeEntity> {
    private final ItemRenderer itemRenderer;

    public ThrownMonstrousKnifeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    public void render(ThrownMonstrousKnifeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Both tests must fail to hide the knife: under two ticks old and within 3.5 blocks of the
        // camera entity, since 3.5 squared is 12.25.
        if (entity.tickCount >= 2 || entityRenderDispatcher.camera.getEntity().distanceToSqr(entity) >= 12.25D) {
            poseStack.pushPose();
            // Yaw is blended between last and current tick, e.g. yRotO 10, yRot 20, partialTicks
            // 0.5 gives 15, then 90 is subtracted for -75 degrees.
            poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTicks, entity.xRotO, entity.getXRot()) - 135.0F));
            poseStack.translate(0.0F, -0.2F, 0.0F);
            this.itemRenderer.renderStatic(entity.getItem(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, entity.level(), entity.getId());
            // Popping before super.render keeps the rotations and offset from reaching the base
            // renderer.
            poseStack.popPose();
            super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }
    }

    public ResourceLocation getTextureLocation(ThrownMonstrousKnifeEntity entity) {
        return InventoryMenu.BLOCK_ATLAS;
    }
}
