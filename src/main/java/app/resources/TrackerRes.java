/*
 * Two int constants with consecutive values, named after tracker entries.
 */
package app.resources;

public final class TrackerRes {

	public static final int ecommerce_tracker=2130968576;
	public static final int global_tracker=2130968577;
}
