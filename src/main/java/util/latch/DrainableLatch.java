/*
 * Extends CountDownLatch so that drain can release every waiting thread at once.
 */
package util.latch;

import java.util.concurrent.CountDownLatch;

public class DrainableLatch extends CountDownLatch {
    public void drain() {
        while (this.getCount() > 0) {
            countDown();
        }
    }

    public DrainableLatch(int count){
        super(count);
    }
}
