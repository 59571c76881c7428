/*
 * Robolectric tests of the Bluetooth host and client flows through NativeProxy: advertising,
 * accepting peers, framed messaging both ways, link removal, and picking a device in
 * DeviceListActivity. A simulated peer connects to the host's server socket. Bytes fed into a
 * socket's input reach the app, and bytes the app writes collect in that socket's output sink. Lua
 * callbacks 11, 12 and 13 receive the connect, message and disconnect reports.
 */
package app.bluetooth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.ParcelUuid;
import android.widget.ListView;

import app.resources.IdRes;
import app.sdk.GameTestBase;
import clc.fromlua.NativeProxy;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class BluetoothTest extends GameTestBase {
    /**
     * A and B are the peers' addresses; ME is the local adapter's address, which appears in every
     * message the host sends.
     */
    static final String A = "00:11:22:33:44:55", B = "00:11:22:33:44:66", ME = "AA:BB:CC:DD:EE:FF";
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Polls up to 50 times, 100 ms apart, for about five seconds in all, because the reports
     * arrive asynchronously; the final assert fails if the condition never held.
     */
    static void await(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 50 && !ok.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Same shape as DeviceLuaTable's device table, keyed address then name.
     */
    static String luaTable(String address, String name) {
        return "{[\"address\"]=\"" + address + "\",[\"name\"]=\"" + name + "\"}";
    }

    /**
     * Expected bytes of a message sent by the host: its table with address ME, name host and the
     * message, then the frame end \n#\n.
     */
    static String wrapped(String message) {
        return "{[\"address\"]=\"" + ME + "\",[\"name\"]=\"host\",[\"message\"]=" + message + "}\n#\n";
    }

    BluetoothDevice device(String address, String name) {
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        return d;
    }

    // Robolectric's adapter keeps no handle on a listenUsingRfcomm socket, so the peer is offered to the AcceptThread's.
    BluetoothServerSocket serve() {
        adapter.setName("host");
        shadowOf(adapter).setAddress(ME);
        NativeProxy.registerOnConnected(11);
        NativeProxy.registerOnMessageReceived(12);
        NativeProxy.registerOnDisconnected(13);
        NativeProxy.startAdvertising();
        Object accept = ReflectionHelpers.getField(BluetoothServer.getInstance(), "acceptThread");
        return ReflectionHelpers.getField(accept, "serverSocket");
    }

    /**
     * Counts the connect reports first, so the wait ends on this peer's report and not on an
     * earlier one.
     */
    BluetoothSocket join(BluetoothServerSocket server, String address, String name) throws Exception {
        int before = lua(11).size();
        BluetoothSocket s = shadowOf(server).deviceConnected(device(address, name));
        await(() -> lua(11).size() > before);
        return s;
    }

    static void peerSends(BluetoothSocket s, String text) throws Exception {
        // Bytes written here are what the app reads from this socket.
        OutputStream feeder = shadowOf(s).getInputStreamFeeder();
        feeder.write(text.getBytes());
        feeder.flush();
    }

    static String received(BluetoothSocket s) throws Exception {
        // Reads only what is already buffered, so it returns what the app has written so far and
        // empties the sink; the next call sees only newer writes.
        InputStream sink = shadowOf(s).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes);
    }

    @Test
    public void keyNamesTheServiceUuid() {
        // The service UUID is the name-based UUID of the key's bytes, so two devices using the
        // same key meet on the same service.
        NativeProxy.setBluetoothKey("room7");
        BluetoothServerSocket server = serve();
        ParcelUuid uuid = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "mSocket"), "mUuid");
        assertEquals(UUID.nameUUIDFromBytes("room7".getBytes()), uuid.getUuid());
    }

    @Test
    public void advertisingEnablesRadioAcceptsPeerAndDisconnectCloses() throws Exception {
        // With the radio off, advertising turns it on and asks to make the device discoverable.
        // After stopAdvertising the existing link still carries messages; only disconnect closes
        // it.
        shadowOf(adapter).setEnabled(false);
        BluetoothSocket peer = join(serve(), A, "pad");
        assertTrue(adapter.isEnabled());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(luaTable(A, "pad"), lastLua(11));
        NativeProxy.stopAdvertising();
        NativeProxy.sendMessageToOne(A, "still");
        assertTrue(received(peer).contains("still"));
        NativeProxy.disconnect();
        assertFalse(peer.isConnected());
    }

    @Test
    public void messagesGoBothWaysFramedAndWrapped() throws Exception {
        BluetoothSocket peer = join(serve(), A, "pad");
        // A frame ends with \n#\n. The peer's frame reaches Lua without that end mark, and the
        // host's replies, whether to one peer or to all, come wrapped as in wrapped.
        peerSends(peer, "hi\n#\n");
        await(() -> lua(12).size() == 1);
        assertEquals("hi", lastLua(12));
        NativeProxy.sendMessageToOne(A, "yo");
        assertEquals(wrapped("\"yo\""), received(peer));
        NativeProxy.sendMessageToAll("all");
        assertEquals(wrapped("\"all\""), received(peer));
    }

    @Test
    public void removedLinkIsSilentClosedPeerIsReported() throws Exception {
        BluetoothServerSocket server = serve();
        BluetoothSocket a = join(server, A, "pad"), b = join(server, B, "tab");
        // A removed link gets no broadcast and is closed, and closing its input later reports
        // nothing. The 300 ms pause lets any such report arrive before B closes, so the list holds
        // B alone.
        NativeProxy.removeLinkByAddress(A);
        NativeProxy.sendMessageToAll("x");
        assertEquals("", received(a));
        assertFalse(a.isConnected());
        assertFalse(received(b).isEmpty());
        shadowOf(a).getInputStreamFeeder().close();
        Thread.sleep(300);
        shadowOf(b).getInputStreamFeeder().close();
        await(() -> !lua(13).isEmpty());
        assertEquals(Arrays.asList(luaTable(B, "tab")), lua(13));
    }

    @Test
    public void searchingListsDevicesAndPickingConnects() throws Exception {
        NativeProxy.startSearching();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Searching opens DeviceListActivity for a result, with request code 9987.
        assertEquals(9987, started.requestCode);
        assertEquals(DeviceListActivity.class.getName(), started.intent.getComponent().getClassName());

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, started.intent).setup().get();
        // The bonded device goes to the paired list as name, newline, address, and only the
        // unbonded one goes to the new list.
        BluetoothDevice bonded = device(B, "tab");
        shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
        for (BluetoothDevice d : new BluetoothDevice[] {device(A, "pad"), bonded}) {
            list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        idle();
        ListView found = list.findViewById(IdRes.new_devices);
        assertEquals("tab\n" + B, ((ListView) list.findViewById(IdRes.paired_devices)).getItemAtPosition(0));
        assertEquals(1, found.getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(A, result.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));

        // Delivering the pick back to the game starts a connection to A; the test waits for a
        // socket to A to report connected.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        BluetoothSocket socket = adapter.getRemoteDevice(A).createRfcommSocketToServiceRecord(UUID.randomUUID());
        await(socket::isConnected);
    }

    @Test
    public void discoveryWithNothingFoundShowsPlaceholder() {
        NativeProxy.startSearching();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        ListView found = list.findViewById(IdRes.new_devices);
        // With nothing found, the new list holds a placeholder row; clicking it leaves the result
        // cancelled and the picker open.
        assertEquals("Can't find any new device", found.getItemAtPosition(0));
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertFalse(list.isFinishing());
    }

    @Test
    public void severalFramesInOneReadSplitAndBracedMessagesNest() throws Exception {
        BluetoothSocket peer = join(serve(), A, "pad");
        // Two frames in one read give two messages, in order.
        peerSends(peer, "a\n#\nb\n#\n");
        await(() -> lua(12).size() == 2);
        assertEquals(Arrays.asList("a", "b"), lua(12));
        // The CJK character takes three UTF-8 bytes, so the first write of three bytes ends inside
        // it; the message must still arrive whole once the rest is written.
        byte[] split = "h\u4e2d\n#\n".getBytes(StandardCharsets.UTF_8);
        OutputStream feeder = shadowOf(peer).getInputStreamFeeder();
        feeder.write(split, 0, 3);
        feeder.flush();
        Thread.sleep(300);
        feeder.write(split, 3, split.length - 3);
        feeder.flush();
        await(() -> lua(12).size() == 3);
        assertEquals("h\u4e2d", lastLua(12));
        // A braced message goes out unquoted, as a nested table.
        NativeProxy.sendMessageToAll("{x=1}");
        assertEquals(wrapped("{x=1}"), received(peer));
    }
}
