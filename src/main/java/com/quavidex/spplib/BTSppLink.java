/*
 * Holds one Bluetooth RFCOMM link as a Link thread. connect replaces the link field, and the new
 * thread opens the socket, starts a writer thread and then reads in a loop. Outgoing bytes go
 * through the link's bounded queue, so sendCommandData never writes to the socket itself. Every
 * teardown passes through Link.close, and only its first caller sends a report, so listeners get
 * at most one closing report per link and none when connect replaces it. Listener callbacks run on
 * the link's threads, not the caller's.
 */
package com.quavidex.spplib;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The RFCOMM engine: one link at a time. connect opens the socket on its own thread, a reader
 * thread hands every chunk read to the listeners, and a writer thread sends queued commands at
 * least intervalMS apart. Callbacks run on these threads.
 */
public class BTSppLink {
    private static final String TAG = "BTSppLink";
    /**
     * Volatile so the double-checked getInstance never hands out a half-built object.
     */
    private static volatile BTSppLink instance;

    /**
     * Copy-on-write so the link threads can iterate while listeners are added or removed from
     * other threads.
     */
    private final List<SppStatusCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * The writer reads this after each send, so a change takes effect from the next command; 0 or
     * less means no pause.
     */
    private volatile int intervalMS;
    /**
     * Replaced only in connect; other methods copy it to a local first so each call works with a
     * single link.
     */
    private volatile Link link;

    public static BTSppLink getInstance() {
        if (instance == null) {
            synchronized (BTSppLink.class) {
                if (instance == null) {
                    instance = new BTSppLink();
                }
            }
        }
        return instance;
    }

    public void setCmdSendIntervalMS(int ms) {
        intervalMS = ms;
    }

    public void addSppStatusListener(SppStatusCallback callback) {
        // Duplicates are skipped, so a listener added twice still hears each event once and is
        // removed by one delSppStatusListener.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void delSppStatusListener(SppStatusCallback callback) {
        listeners.remove(callback);
    }

    /**
     * Ignored while a link to the same address is open or opening; any other link is closed first
     * without a report.
     */
    public synchronized void connect(BluetoothDevice device, UUID uuid) {
        Link old = link;
        // A closed link is replaced even for the same address, which is how reconnecting after a
        // loss works.
        if (old != null && !old.closed) {
            if (old.device.getAddress().equals(device.getAddress())) {
                return;
            }
            // This close wins the race, so the old link's later failure paths find it closed and
            // stay silent.
            old.close();
        }
        link = new Link(device, uuid);
        // Returns at once; success or failure arrives later through listener callbacks on the link
        // thread.
        link.start();
    }

    /**
     * Closes the link and reports onDisConnected once.
     */
    public void disconnect() {
        Link l = link;
        // close returns false when the link already closed itself, so no second report is sent.
        if (l != null && l.close()) {
            for (SppStatusCallback callback : listeners) {
                callback.onDisConnected();
            }
        }
    }

    /**
     * Queues the bytes as they are; they are dropped when no link is up. Blocks while the queue is
     * full.
     */
    public void sendCommandData(byte[] data) {
        Link l = link;
        try {
            // connected is false while the socket is still opening and after a drop, so such data
            // is discarded. While connected, the offer is retried every 100 ms until there is
            // room. The array is queued by reference, so the caller must not change it afterwards.
            while (l != null && l.connected && !l.queue.offer(data, 100, TimeUnit.MILLISECONDS)) {
                // wait for room
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the data has not been
            // queued.
            Thread.currentThread().interrupt();
        }
    }

    public boolean isConnected() {
        Link l = link;
        return l != null && l.connected;
    }

    public boolean getBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False on devices with no Bluetooth adapter as well as when Bluetooth is turned off.
        return adapter != null && adapter.isEnabled();
    }

    private class Link extends Thread {
        final BluetoothDevice device;
        final UUID uuid;
        /**
         * Holds up to 64 pending commands; sendCommandData waits while it is full.
         */
        final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>(64);
        /**
         * connected is true only from a completed socket open until close; closed never returns to
         * false, so each Link is used once.
         */
        volatile boolean connected;
        volatile boolean closed;
        /**
         * Set and read under this Link's lock so close can reach a socket that is still
         * connecting.
         */
        private BluetoothSocket socket;
        private InputStream in;
        private OutputStream out;

        Link(BluetoothDevice device, UUID uuid) {
            super("BTSppLink-read");
            this.device = device;
            this.uuid = uuid;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // Ongoing discovery slows RFCOMM connects, so it is stopped first.
                    adapter.cancelDiscovery();
                }
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(uuid);
                // Published under the lock before the blocking connect, so a close from another
                // thread closes this socket and makes connect throw.
                synchronized (this) {
                    socket = s;
                }
                s.connect();
                synchronized (this) {
                    // close ran during the connect: that caller already closed the socket and did
                    // any reporting, so this thread leaves quietly.
                    if (closed) {
                        return;
                    }
                    in = s.getInputStream();
                    out = s.getOutputStream();
                    // Set in the same locked block as the streams, so close never misses a stream
                    // that was just opened.
                    connected = true;
                }
            } catch (IOException | SecurityException e) {
                if (close()) {
                    for (SppStatusCallback callback : listeners) {
                        // String.valueOf turns a missing message into the text "null" instead of
                        // passing null on.
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                    for (SppStatusCallback callback : listeners) {
                        callback.onDisConnected();
                    }
                }
                return;
            }
            // Writing runs on its own thread so a slow write never stalls reading.
            new Thread(this::writeLoop, "BTSppLink-write").start();
            for (SppStatusCallback callback : listeners) {
                callback.onConnected();
            }
            byte[] buffer = new byte[1024];
            try {
                int n;
                // Ends at end of stream, when read returns -1, or once closed; closing the streams
                // in close makes a blocked read throw.
                while ((n = in.read(buffer)) >= 0 && !closed) {
                    // Only the n bytes read are copied because buffer is reused, so a 5-byte read
                    // gives a 5-byte array; chunks follow read boundaries, not command boundaries.
                    byte[] chunk = Arrays.copyOf(buffer, n);
                    for (SppStatusCallback callback : listeners) {
                        callback.onDataReceive(chunk);
                    }
                }
            } catch (IOException e) {
                Log.i(TAG, "read: " + e.getMessage());
            }
            // Reached after end of stream, a read error or a local close; lost reports only if
            // nothing closed the link first.
            lost();
        }

        private void writeLoop() {
            try {
                while (!closed) {
                    // Polls with a timeout rather than blocking forever so the closed flag is
                    // rechecked every 100 ms.
                    byte[] data = queue.poll(100, TimeUnit.MILLISECONDS);
                    // Checked again because close may have run while the poll was waiting.
                    if (data != null && !closed) {
                        out.write(data);
                        out.flush();
                        if (intervalMS > 0) {
                            // Spaces commands out: with intervalMS 50, three queued commands leave
                            // at least 50 ms apart, at roughly 0, 50 and 100 ms plus write time.
                            Thread.sleep(intervalMS);
                        }
                    }
                }
            } catch (IOException e) {
                Log.i(TAG, "write: " + e.getMessage());
                // A write failure tears the link down just as a read failure does; the reader then
                // finds it closed and stays silent.
                lost();
            } catch (InterruptedException ignored) {
            }
        }

        private void lost() {
            if (close()) {
                for (SppStatusCallback callback : listeners) {
                    callback.onConnectLost();
                }
            }
        }

        /**
         * True only for the call that closed it.
         */
        synchronized boolean close() {
            // Synchronized with the locked blocks in run, so closing and opening the streams never
            // interleave.
            if (closed) {
                return false;
            }
            closed = true;
            connected = false;
            // Unsent commands are discarded, and with connected false any waiting sendCommandData
            // loop stops.
            queue.clear();
            try {
                // Closing the streams and socket unblocks the reader, writer and connect calls,
                // which then see closed and exit.
                if (in != null) in.close();
                if (out != null) out.close();
                if (socket != null) socket.close();
            } catch (IOException e) {
                // Errors here are only logged; the link counts as closed either way.
                Log.i(TAG, "close: " + e.getMessage());
            }
            return true;
        }
    }
}
