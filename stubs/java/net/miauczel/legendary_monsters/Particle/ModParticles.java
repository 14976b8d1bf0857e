// Stand-in for Legendary Monsters' ModParticles.
package net.miauczel.legendary_monsters.Particle;

import java.util.function.Supplier;
import net.minecraft.core.particles.SimpleParticleType;

public final class ModParticles {
	private static final SimpleParticleType SMALL_ANNIHILATION_FLAME_TYPE = new SimpleParticleType();
	public static final Supplier<SimpleParticleType> SMALL_ANNIHILATION_FLAME = () -> SMALL_ANNIHILATION_FLAME_TYPE;
}
