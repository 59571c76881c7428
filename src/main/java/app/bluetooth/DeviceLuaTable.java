/*
 * Builds the Lua table constructor strings that the Bluetooth code hands to Lua for a device,
 * keyed address then name, with an optional message.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Writes a device, and a message from it, as a Lua table constructor. Values are inserted as-is.
 */
public class DeviceLuaTable {

	/**
	 * Example: name "pad", address "00:11:22:33:44:55" gives
	 * {["address"]="00:11:22:33:44:55",["name"]="pad"}.
	 */
	public static String toLuaTable(BluetoothDevice d) {
		return "{[\"address\"]=\"" + d.getAddress() + "\",[\"name\"]=\""
				+ d.getName() + "\"}";
	}

	public static String toLuaTable(String name, String address) {
		return "{[\"address\"]=\"" + address + "\",[\"name\"]=\"" + name
				+ "\"}";
	}
	
	/**
	 * message must not be null. A message in braces is embedded unquoted as a nested table;
	 * anything else becomes a quoted string.
	 */
	public static String toLuaTable(String name, String address,String message){
		// Example: hi becomes the quoted string "hi", while {x=1} stays as it is and reads in Lua
		// as a nested table.
		if(!(message.startsWith("{")&&message.endsWith("}"))){
			message = "\""+message+"\"";
		}
		return "{[\"address\"]=\"" + address + "\",[\"name\"]=\"" + name
				+ "\",[\"message\"]="+message+"}";
	}
}
