// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.function.*;
import com.mojang.serialization.MapCodec;

public class RecordCodecBuilder<O, F> {
	private MapCodec<F> field;
	public RecordCodecBuilder(MapCodec<F> field) { this.field = field; }
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }
	public static class Instance<O> {
		public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> first) { return new P1<>(first.field); }
	}
	public record P1<O, T1>(MapCodec<T1> first) {
		public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> second) { return new P2<>(first, second.field); }
	}
	public record P2<O, T1, T2>(MapCodec<T1> first, MapCodec<T2> second) {
		/**
		 * Ignores instance; both fields decode directly, with no DataResult as in DataFixerUpper.
		 */
		public MapCodec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) { return object -> constructor.apply(first.decode(object), second.decode(object)); }
	}
}
