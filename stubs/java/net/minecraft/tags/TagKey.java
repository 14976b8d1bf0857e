// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.util.*;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String kind, ResourceLocation location) {
	private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new HashMap<>();

	public boolean contains(ResourceLocation id) { return MEMBERS.computeIfAbsent(this, TagKey::load).contains(id); }

	private static Set<ResourceLocation> load(TagKey<?> tag) {
		var file = TagKey.class.getResourceAsStream("/data/" + tag.location.namespace() + "/tags/" + tag.kind + "/" + tag.location.path() + ".json");
		if (file == null) return Set.of();
		Set<ResourceLocation> members = new HashSet<>();
		JsonParser.parseReader(new InputStreamReader(file)).getAsJsonObject().getAsJsonArray("values").forEach(value -> members.add(ResourceLocation.parse(value.getAsString())));
		return members;
	}
}
