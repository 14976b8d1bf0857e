// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String kind, ResourceLocation location) {
	private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new ConcurrentHashMap<>();

	public boolean contains(ResourceLocation id) { return MEMBERS.computeIfAbsent(this, TagKey::load).contains(id); }

	private static Set<ResourceLocation> load(TagKey<?> tag) {
		Set<ResourceLocation> members = new HashSet<>();
		var file = TagKey.class.getResourceAsStream("/data/" + tag.location.namespace() + "/tags/" + tag.kind + "/" + tag.location.path() + ".json");
		if (file != null) {
			for (JsonElement value : JsonParser.parseReader(new InputStreamReader(file, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values"))
				members.add(ResourceLocation.parse(value.getAsString()));
		}
		return members;
	}
}
