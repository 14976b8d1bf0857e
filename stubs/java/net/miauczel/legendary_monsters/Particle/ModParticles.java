// Stand-in for Legendary Monsters' ModParticles.
package net.miauczel.legendary_monsters.Particle;

import java.util.function.Supplier;
import net.minecraft.core.particles.ParticleOptions;

public class ModParticles {
	private static final ParticleOptions FLAME = new ParticleOptions() { };
	public static final Supplier<ParticleOptions> SMALL_ANNIHILATION_FLAME = () -> FLAME;
}
