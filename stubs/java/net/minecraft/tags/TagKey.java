// Stand-in for Minecraft's TagKey: its members are read from data/NAMESPACE/tags/KIND/PATH.json.
package net.minecraft.tags;

import java.io.*;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String kind, ResourceLocation location) {
	/**
	 * Entries naming other tags with # are not expanded, unlike Minecraft.
	 */
	public boolean contains(ResourceLocation id) {
		try (InputStream file = TagKey.class.getResourceAsStream("/data/" + location.namespace() + "/tags/" + kind + "/" + location.path() + ".json")) {
			return file != null && JsonParser.parseReader(new InputStreamReader(file)).getAsJsonObject().getAsJsonArray("values").contains(new JsonPrimitive(id + ""));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
