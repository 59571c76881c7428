package app.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Despite the name, output uses Lua table-constructor syntax, not JSON. Values are inserted as-is.
 */
public class DeviceJson {

	/**
	 * Example: name "pad", address "00:11:22:33:44:55" gives
	 * {["address"]="00:11:22:33:44:55",["name"]="pad"}.
	 */
	public static String toJson(BluetoothDevice d) {
		String json = "{[\"address\"]=\"" + d.getAddress() + "\",[\"name\"]=\""
				+ d.getName() + "\"}";
		return json;
	}

	public static String toJson(String name, String address) {
		String json = "{[\"address\"]=\"" + address + "\",[\"name\"]=\"" + name
				+ "\"}";
		return json;
	}
	
	/**
	 * message must not be null. A message in braces is embedded unquoted as a nested table;
	 * anything else becomes a quoted string.
	 */
	public static String toJson(String name, String address,String message){
		if(!(message.startsWith("{")&&message.endsWith("}"))){
			message = "\""+message+"\"";
		}
		String json = "{[\"address\"]=\"" + address + "\",[\"name\"]=\"" + name
				+ "\",[\"message\"]="+message+"}";
		return json;
	}
}
