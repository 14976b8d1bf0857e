// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType();
}
