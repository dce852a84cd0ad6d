package okio

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
internal object SegmentPool {
    private const val MAX_SIZE = 64L * 1024L // 64 KiB.

    // Sentinel that marks a bucket whose segment list is currently taken.
    private val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0,
        false, false)

    /**
     * Rounds down to a power of two so the thread id can be masked into an index. For example, 4
     * processors give 7, which rounds to 4 buckets. 1 processor gives 1 bucket.
     */
    private val bucketCount = Integer.highestOneBit(
        Runtime.getRuntime()
            .availableProcessors() * 2 - 1
    )

    private val hashBuckets = Array(bucketCount) {
        AtomicReference<Segment?>()
    }


    private fun currentBucket(): AtomicReference<Segment?> {
        val hash = Thread.currentThread()
            .id
        // The mask works only because bucketCount is a power of two. With 4 buckets, thread id 13
        // maps to 13 and 3, which is index 1.
        val index = (hash and (bucketCount - 1L)).toInt()
        return hashBuckets[index]
    }

    /** Returns an unused segment to the bucket of the calling thread. */
    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) return // This segment cannot be recycled.
        val bucket = currentBucket()
        val next = bucket.get()
        if (next === EMPTY_SEGMENT) {
            return  // A retained segment cannot be recycled.
        }
        val byteCount = next?.limit ?: 0
        if (byteCount >= MAX_SIZE) {
            return // Pool is full.
        }
        segment.next = next
        segment.pos = 0
        // The head segment's limit holds the bucket's total pooled bytes. A bucket holding 16384
        // bytes becomes 16384 + Segment.SIZE.
        segment.limit = byteCount + Segment.SIZE
        // If another thread changed the bucket meanwhile, this segment is dropped. Clearing next
        // stops it holding onto the old chain.
        if (!bucket.compareAndSet(
                next,
                segment
            )
        ) {
            segment.next = null
        }
    }

    /**
     * Removes a free segment from the pool and returns it. If the pool is empty a new segment is
     * allocated.
     */
    @JvmStatic
    fun take(): Segment {
        val bucket = currentBucket()
        // Swapping in EMPTY_SEGMENT claims the bucket. While it is held, a concurrent take
        // allocates fresh and a concurrent recycle discards its segment.
        val first = bucket.getAndSet(EMPTY_SEGMENT)
        if (first === EMPTY_SEGMENT) {
            // We didn't acquire the bucket. Allocate without putting it back.
            return Segment()
        }

        if (first == null) {
            // We acquired an empty bucket. We're responsible for replacing it!
            bucket.set(null)
            return Segment()
        }

        // We acquired the bucket. Take a segment from it and put the rest back!
        bucket.set(first.next)
        first.next = null
        // limit held the pooled byte count, so reset it to give the caller an empty segment.
        first.limit = 0
        return first
    }
}
