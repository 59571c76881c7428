/* Stand-in for Google Analytics v4's hit builders (stubs/, not the real library): each builder
 * collects what is set into a parameter map: hit type "t", custom dimensions "cd<i>" and metrics
 * "cm<i>", event "ec"/"ea"/"el", exception "exd"/"exf" ("1" fatal, "0" not). */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HitBuilders {
	private HitBuilders() {
	}

	abstract static class HitBuilder {
		/**
		 * Keys are bare, as "t" or "cd1", where the library's keys carry an ampersand prefix such
		 * as "&t".
		 */
		final Map<String, String> params = new LinkedHashMap<>();

		HitBuilder(String hitType) {
			params.put("t", hitType);
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(params);
		}
	}

	public static final class ScreenViewBuilder extends HitBuilder {
		public ScreenViewBuilder() {
			super("screenview");
		}

		public ScreenViewBuilder setCustomDimension(int index, String value) {
			params.put("cd" + index, value);
			return this;
		}

		/**
		 * Takes an int, where the library's setCustomMetric takes a float.
		 */
		public ScreenViewBuilder setCustomMetric(int index, int value) {
			params.put("cm" + index, String.valueOf(value));
			return this;
		}
	}

	public static final class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			params.put("ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			params.put("ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			params.put("el", label);
			return this;
		}
	}

	public static final class ExceptionBuilder extends HitBuilder {
		public ExceptionBuilder() {
			super("exception");
		}

		public ExceptionBuilder setDescription(String description) {
			params.put("exd", description);
			return this;
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			params.put("exf", fatal ? "1" : "0");
			return this;
		}
	}
}
