// Stand-in for the car's Bluetooth unit (a device that can't be had), on the test side. It speaks the phone/unit
// frames over the two streams of a Bluetooth socket (under Robolectric the pipes of ShadowBluetoothSocket).
// Frame: 0x7E, escaped (payload + XOR of the payload), 0x7E; escapes 0x7E -> 7D 5E, 0x7D -> 7D 5D.
// Payload, big-endian: 0-1 length, 2-3 message type, 4 dest (1 unit, 2 phone), 5 src, 6-9 sequence, body from 10.
// It answers VCONTROL_REQ 0x2100 (smpId@10[20], vkey@30[20], command@50: 0 unlock, 1 lock) with 0x2101 (result@10,
// command@11, reason@12, door@13: 2 unlocked, 3 locked), VSTATUS_REQ 0x2120 with 0x2121 (result, time@11[4],
// vehicle status@15, device status@16: door bits 0-1, acc bit 2, hand brake bit 3 (0 clasped), CAN bit 4; alarms@17),
// VCAN_REQ 0x2110 with 0x2111 (result, time@11[4]) and VGPS_REQ 0x2130 with 0x2131 (result, time@11[4], latitude@15[4]
// and longitude@19[4] in millionths of a degree).
// The car's state is its row in the server stand-in (door "1" locked, "2" unlocked): what the unit does over Bluetooth
// is what the server then reports. A command whose vkey is not the key of the car's order is refused (result 1, door
// unchanged).
package standin.unit;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.Store;

public class CarUnit {
    /** What the unit received, one line per frame: "VCONTROL_REQ unlock vkey=..." and so on. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Store store;
    private final String vehicleid;
    private OutputStream out;

    public CarUnit(Store store, String vehicleid) {
        this.store = store;
        this.vehicleid = vehicleid;
    }

    /** Starts answering what the phone writes to fromPhone. */
    public void connect(final InputStream fromPhone, OutputStream toPhone) {
        out = toPhone;
        Thread t = new Thread(() -> {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            try {
                for (int b; (b = fromPhone.read()) != -1; ) {
                    if (b != 0x7E) frame.write(b);
                    else if (frame.size() > 0) {
                        frame(unescape(frame.toByteArray()));
                        frame.reset();
                    }
                }
            } catch (IOException e) {
                log.add("closed " + e.getMessage());
            }
        }, "car-unit-" + vehicleid);
        t.setDaemon(true);
        t.start();
    }

    private void frame(byte[] f) throws IOException {
        byte x = 0;
        for (byte b : f) x ^= b;
        if (f.length < 11 || x != 0) {
            log.add("bad frame");
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(f, 0, f.length - 1);
        int type = in.getShort(2) & 0xFFFF, seq = in.getInt(6), now = (int) (System.currentTimeMillis() / 1000);
        ByteBuffer body = ByteBuffer.allocate(16);
        synchronized (store) {
            JsonObject car = store.find("vehicles", "vehicleid", vehicleid);
            boolean locked = "1".equals(car.get("door").getAsString());
            switch (type) {
                case 0x2100: {
                    String vkey = text(f, 30, 20);
                    int cmd = f.length > 51 ? f[50] : 0xFF; // a frame without the command byte is refused as an unknown command
                    JsonObject order = store.find("orders", "orderid", car.has("orderid") ? car.get("orderid").getAsString() : "");
                    boolean ok = order != null && order.has("vkey") && order.get("vkey").getAsString().equals(vkey) && cmd <= 1;
                    log.add("VCONTROL_REQ " + (cmd == 0 ? "unlock" : cmd == 1 ? "lock" : cmd) + " smpId=" + text(f, 10, 20) + " vkey=" + vkey);
                    if (ok) car.addProperty("door", (locked = cmd == 1) ? "1" : "2");
                    body.put((byte) (ok ? 0 : 1)).put((byte) cmd).put((byte) (ok ? 0 : 1)).put((byte) (locked ? 3 : 2));
                    break;
                }
                case 0x2120:
                    log.add("VSTATUS_REQ vkey=" + text(f, 30, 20));
                    body.put((byte) 0).putInt(now).put((byte) 0).put((byte) ((locked ? 3 : 2) | 4 | 16)).put((byte) 0);
                    break;
                case 0x2110:
                    log.add("VCAN_REQ vkey=" + text(f, 30, 20));
                    body.put((byte) 0).putInt(now);
                    break;
                case 0x2130:
                    log.add("VGPS_REQ vkey=" + text(f, 30, 20));
                    body.put((byte) 0).putInt(now).putInt((int) Math.round(car.get("latitude").getAsDouble() * 1e6))
                            .putInt((int) Math.round(car.get("longtitude").getAsDouble() * 1e6));
                    break;
                default:
                    log.add(String.format("unknown 0x%04x", type));
                    return;
            }
        }
        ByteBuffer p = ByteBuffer.allocate(10 + body.position());
        p.putShort((short) p.capacity()).putShort((short) (type + 1)).put((byte) 2).put((byte) 1).putInt(seq).put(body.array(), 0, body.position());
        send(p.array());
    }

    private void send(byte[] payload) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte x = 0;
        o.write(0x7E);
        for (byte b : payload) {
            x ^= b;
            escape(o, b);
        }
        escape(o, x);
        o.write(0x7E);
        out.write(o.toByteArray());
        out.flush();
    }

    private static void escape(ByteArrayOutputStream o, byte b) {
        if (b == 0x7E || b == 0x7D) {
            o.write(0x7D);
            o.write(b ^ 0x20);
        } else o.write(b);
    }

    private static byte[] unescape(byte[] in) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) o.write(in[i] == 0x7D && i + 1 < in.length ? in[++i] ^ 0x20 : in[i]);
        return o.toByteArray();
    }

    private static String text(byte[] f, int off, int len) {
        return f.length < off + len ? "" : new String(f, off, len, StandardCharsets.UTF_8).trim();
    }
}
