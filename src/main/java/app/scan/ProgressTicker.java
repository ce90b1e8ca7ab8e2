/*
 * While running is true, loops: sleeps half a second, then posts a 7000 message whose arg1 cycles
 * through frame values. setRunning(true) must be called before the thread starts, or run returns
 * at once. setRunning(false) stops the loop after the current sleep.
 */
package app.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ProgressTicker implements Runnable{

    /**
     * Volatile, so the loop thread sees a change made by setRunning from another thread.
     */
    public volatile boolean running;
    public Handler handler;
    public int frame;

    public ProgressTicker(Context context, Handler handler) {
        this.handler = handler;
        running = false;
        frame = 0;
    }

    public void setRunning(boolean running) {
        this.running = running;
        frame = 0;
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(500);
                if (handler != null) {
                    frame++;
                    // Frame starts at 0 and is incremented before this check, so the values sent
                    // are 1, 2, 3, then 1 again.
                    if (frame == 4) frame = 1;

                    Message msg = Message.obtain();
                    msg.what = 7000;
                    msg.arg1 = frame;
                    handler.sendMessage(msg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
