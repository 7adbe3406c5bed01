/*
 * Carries length-prefixed messages over a Bluetooth RFCOMM socket. startReadLoop queues readTask
 * on the shared executor. readTask fetches the socket's streams, marks the connection running and
 * reports that to the listener. It then reads in a loop, cuts the byte stream into messages and
 * passes each one to listener.onReceive. write frames outgoing data the same way under a lock, and
 * it needs the output stream that readTask fetches. close clears running, tells the listener, and
 * closes the streams and socket on the executor, which also ends the pending read.
 */
package com.fendedex.model;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BluetoothConnection implements Connection {

    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Volatile because close() clears it from other threads while readTask polls it.
     */
    private volatile boolean running;
    private static final Logger log = LoggerFactory.getLogger(BluetoothConnection.class);
    private ConnectionListener listener;
    private boolean secure;


    /**
     * Reports one of three outcomes to the listener: no socket gives (false, false); failing to
     * get the streams closes the socket and gives (false, true); success gives (true, true) before
     * reading starts.
     */
    private final Runnable readTask = new Runnable() {
        @Override
        public final void run() {
            if (socket != null) {
                try {
                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();
                } catch (IOException e) {
                    log.warn("Exception", e);
                    try {
                        socket.close();
                    } catch (IOException e1) {
                        log.warn("Exception", e);
                    }
                    listener.onConnectionChanged(false, true);
                    return;
                }
                running = true;
                listener.onConnectionChanged(true, true);

                log("bluetooth isConnect:{}", socket.isConnected());

                // every message is prefixed with its length as a 4-byte int
                final int HEAD_SIZE = 4;
                // Holds bytes not yet consumed, left in read mode between passes, so a partial
                // message carries over to the next read.
                ByteBuffer buf = null;
                byte[] bytes = new byte[1024];

                while (running) {

                    final long begin = System.currentTimeMillis();
                    log("bluetooth reading");
                    try {
                        // A read of -1 means the other device has gone: close() clears running,
                        // which ends the loop; after a close() from elsewhere it is not called again.
                        int count = inputStream.read(bytes);
                        log("bluetooth read done:{}", System.currentTimeMillis() - begin);
                        if (count < 0) {
                            if (running) {
                                close();
                            }
                        } else if (count > 0) {
                            // Leftover bytes go first into a new buffer sized for them plus this
                            // read. For example, 3 bytes left and a 5-byte read give an 8-byte
                            // buffer.
                            if (null != buf && buf.remaining() != 0) {
                                byte[] remain_bytes = new byte[buf.remaining()];
                                buf.get(remain_bytes);
                                buf = ByteBuffer.allocate(count + remain_bytes.length);
                                buf.put(remain_bytes);
                            } else {
                                buf = ByteBuffer.allocate(count);
                            }
                            buf.put(bytes, 0, count);
                            buf.flip();

                            while (true) {
                                // Fewer than 4 bytes can't hold a length yet and wait for the next
                                // read; a zero-length message that has fully arrived is delivered.
                                if (buf.remaining() < HEAD_SIZE) {
                                    break;
                                }
                                // The absolute getInt peeks at the big-endian length without
                                // moving the position, so an incomplete message stays whole in
                                // buf.
                                int contentSize = buf.getInt(buf.position());
                                // The IOException lands in the catch below, which closes the
                                // connection while it is still running.
                                if (contentSize < 0) {
                                    throw new IOException("invalid message length: " + contentSize);
                                }
                                // Example: 10 bytes arrive with a length of 3 at the front. Since
                                // 10 - 4 >= 3, the header and 3 bytes are consumed and 3 bytes
                                // remain. That is under 4, so the loop stops.
                                if (buf.remaining() - HEAD_SIZE >= contentSize) {
                                    buf.getInt();
                                    byte[] data = new byte[contentSize];
                                    buf.get(data);
                                    log("bluetooth read post_pre:{}", System.currentTimeMillis() - begin);
                                    listener.onReceive(data);
                                    log("bluetooth read post:{}", System.currentTimeMillis() - begin);
                                } else {
                                    break;
                                }
                            }
                        }
                        log("bluetooth reading loop:{}", System.currentTimeMillis() - begin);
                    } catch (IOException e) {
                        log.warn("bluetooth Exception", e);
                        // close() sets running to false, so the loop ends after this pass; a read
                        // failing because close() already ran does not close and notify twice.
                        if (running) {
                            close();
                        }
                    }
                }
            } else {
                listener.onConnectionChanged(false, false);
            }
        }

        private void log(String str, Object... objs) {
            log.info(str, objs);
        }
    };

    public BluetoothConnection(BluetoothSocket socket, ConnectionListener listener, boolean secure) {
        this.socket = socket;
        this.secure = secure;
        this.listener = listener;
    }

    @Override
    public final boolean isSecure() {
        return secure;
    }

    @Override
    public final boolean isConnected() {
        // A null socket, or any exception from it, counts as not connected.
        if (socket != null) {
            try {
                return socket.isConnected();
            } catch (Exception e) {
                log.warn("Exception", e);
            }
        }
        return false;
    }

    protected final void startReadLoop() {
        // Removing readTask first drops a run still waiting in the executor's queue, so repeated
        // calls do not stack pending read loops.
        AppUtils.getExecutor().remove(readTask);
        AppUtils.getExecutor().execute(readTask);
    }

    /**
     * Serialises write so frames from different threads never interleave on the stream.
     */
    private final Object writeLock = new Object();

    @Override
    public final void write(byte[] data) {
        synchronized (writeLock) {
            try {
                // The frame is a 4-byte big-endian length followed by the payload; a 5-byte
                // payload goes out as 9 bytes starting 0,0,0,5. Empty data sends only the header,
                // which the reader delivers as an empty message.
                ByteBuffer buf = ByteBuffer.allocate(4 + data.length);
                buf.putInt(data.length);
                buf.put(data);
                buf.flip();
                byte[] donedata = new byte[buf.remaining()];
                buf.get(donedata);

                log.info("test bluetooth write....:{}", donedata.length);
                outputStream.write(donedata);
            } catch (Exception e) {
                log.warn("bluetooth Exception", e);
                // Any failure while writing closes the whole connection, and the listener hears of
                // it through close.
                close();
            }
        }
    }

    @Override
    public final void close() {
        // Cleared first so the reader, woken by the streams closing below, sees it false and does
        // not close again.
        running = false;
        listener.onClosed();
        // Runs on the executor so the caller does not block; each close has its own try so one
        // failure does not skip the rest.
        AppUtils.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    log.warn("Exception", e);
                }
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    log.warn("Exception", e);
                }
                try {
                    socket.close();
                } catch (Throwable e) {
                    log.warn("Exception", e);
                }
            }
        });
    }
}
