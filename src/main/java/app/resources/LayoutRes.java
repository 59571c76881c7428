/*
 * Int constants named after layout entries and referenced by name.
 */
package app.resources;

public final class LayoutRes {

	/**
	 * Values run without gaps from 2130903040, ad_unit, to 2130903054, fifteen in all, though
	 * declaration order differs from numeric order; a new entry must not reuse one.
	 */
	public static final int blue_tooth_device_list = 2130903041;
	public static final int blue_tooth_device_name = 2130903042;
	public static final int ad_unit = 2130903040;
	public static final int blue_tooth_listening = 2130903043;
	public static final int com_facebook_activity_layout = 2130903044;
	public static final int com_facebook_login_fragment = 2130903045;
	public static final int com_facebook_tooltip_bubble = 2130903046;
	public static final int fb_native_ad = 2130903047;
	public static final int fb_native_ad_activity = 2130903048;
	public static final int messenger_button_send_blue_large = 2130903049;
	public static final int messenger_button_send_blue_round = 2130903050;
	public static final int messenger_button_send_blue_small = 2130903051;
	public static final int messenger_button_send_white_large = 2130903052;
	public static final int messenger_button_send_white_round = 2130903053;
	public static final int messenger_button_send_white_small = 2130903054;
}
