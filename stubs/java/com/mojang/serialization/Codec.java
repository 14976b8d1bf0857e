// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
	A decode(JsonElement json);
	/**
	 * A missing field reaches decode as null, unlike DataFixerUpper, which gives an error result.
	 */
	default MapCodec<A> fieldOf(String name) { return object -> decode(object.get(name)); }
}
