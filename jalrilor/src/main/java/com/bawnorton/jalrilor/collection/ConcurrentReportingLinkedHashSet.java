/*
 * A LinkedHashSet that counts each mutation the superclass reports as a change in an atomic
 * counter and keeps the latest mutation's label, thread and stack trace. Each iterator snapshots
 * that counter together with its creating thread and stack. Every hasNext, next and remove call
 * compares the snapshot with the live count. On a mismatch it passes the current caller, the
 * iterator's creator and the last mutator to a replaceable handler, which by default logs a
 * report. The handler only reports: the underlying iterator still throws
 * ConcurrentModificationException wherever LinkedHashSet's own iterator would.
 */
package com.bawnorton.jalrilor.collection;

import com.bawnorton.jalrilor.JalriLor;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class ConcurrentReportingLinkedHashSet<E> extends LinkedHashSet<E> {
    @FunctionalInterface
    public interface ConcurrentModificationHandler {
        /**
         * Receives three thread and stack pairs: the caller that found the mismatch, the thread
         * that created the iterator, and the thread of the most recent recorded mutation, which
         * may be null.
         */
        void onConcurrentModification(String reason, 
            Thread currentThread, StackTraceElement[] currentTrace, 
            Thread iterThread, StackTraceElement[] iterTrace, 
            Thread mutThread, StackTraceElement[] mutTrace
        );
    }

    /**
     * action is a text label such as "add(5)", and timestamp is wall-clock milliseconds from
     * System.currentTimeMillis.
     */
    public record MutationRecord(String action, Thread thread, StackTraceElement[] stackTrace, long timestamp) {}
    
    /**
     * Incremented once per recorded mutation; iterators compare against it, and being atomic,
     * increments from different threads are not lost.
     */
    private final AtomicLong modCountTracker = new AtomicLong(0); 
    /**
     * Volatile so a reader on another thread sees the newest record reference; it stays null until
     * the first recorded change.
     */
    private volatile MutationRecord lastMutationRecord = null;
    private ConcurrentModificationHandler handler = defaultHandler();
    
    public ConcurrentReportingLinkedHashSet() {
        super();
    }

    public ConcurrentReportingLinkedHashSet(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public ConcurrentReportingLinkedHashSet(int initialCapacity) {
        super(initialCapacity);
    }

    public ConcurrentReportingLinkedHashSet(Collection<? extends E> c) {
        // The elements are added once the fields are set, since add records each mutation.
        super(Math.max(2 * c.size(), 11), .75f);
        // addAll records nothing when c is empty, so the counter stays at 0 and the last record
        // stays null.
        addAll(c);
    }
    
    public void setConcurrentModificationHandler(ConcurrentModificationHandler handler) {
        this.handler = Objects.requireNonNull(handler);
    }
    
    public MutationRecord getLastMutationRecord() {
        return lastMutationRecord;
    }
    
    /**
     * A full stack trace is captured on every successful mutation, so each change costs a trace
     * capture as well as a counter bump.
     */
    private void recordMutation(String actionName) {
        this.lastMutationRecord = new MutationRecord(
            actionName, 
            Thread.currentThread(), 
            Thread.currentThread().getStackTrace(), 
            System.currentTimeMillis()
        );
        modCountTracker.incrementAndGet();
    }
    
    @Override
    public boolean add(E e) {
        boolean modified = super.add(e);
        if(modified) {
            // The label embeds the element's toString, so adding 5 records "add(5)".
            recordMutation("add(" + e + ")");
        }
        return modified;
    }
    
    @Override
    public boolean remove(Object o) {
        boolean modified = super.remove(o);
        if(modified) {
            recordMutation("remove(" + o + ")");
        }
        return modified;
    }
    
    @Override
    public void clear() {
        // The emptiness check keeps clear() on an empty set from counting as a mutation or
        // replacing the last record.
        if (!isEmpty()) {
            super.clear();
            recordMutation("clear()");
        }
    }
    
    @Override
    public boolean addAll(Collection<? extends E> c) {
        // AbstractCollection's addAll calls add for each element, which is the override here. Each
        // new element is therefore recorded on its own, and this line then records one more
        // "addAll(...)" entry, which becomes the last record. Adding [a, b] to an empty set raises
        // the counter by 3.
        boolean modified = super.addAll(c);
        if (modified) {
            recordMutation("addAll(...)");
        }
        return modified;
    }
    
    @Override
    public boolean removeAll(Collection<?> c) {
        boolean modified = super.removeAll(c);
        if (modified) {
            recordMutation("removeAll(...)");
        }
        return modified;
    }
    
    @Override
    public boolean retainAll(Collection<?> c) {
        boolean modified = super.retainAll(c);
        if (modified) {
            recordMutation("retainAll(...)");
        }
        return modified;
    }
    
    @Override
    public boolean removeIf(Predicate<? super E> filter) {
        boolean modified = super.removeIf(filter);
        if (modified) {
            recordMutation("removeIf(...)");
        }
        return modified;
    }
    
    @Override
    public Iterator<E> iterator() {
        final Iterator<E> delegate = super.iterator();
        final Thread creationThread = Thread.currentThread();
        // The trace is captured on every iterator() call, even for iterators that never go stale.
        final StackTraceElement[] creationTrace = creationThread.getStackTrace();
        // The snapshot is taken before the iterator is returned, so any recorded change after this
        // point counts as invalidating.
        final long expectedModCount = modCountTracker.get();
        
        return new Iterator<E>() {
            private long myExpectedModCount = expectedModCount;
            
            private void verifyNotStale(String operation) {
                long currentModCount = modCountTracker.get();
                // Example: an iterator is created at count 4, and then an add on any thread raises
                // the count to 5. The next call here reports the mismatch and then carries on. The
                // expected count is not updated, so every later call reports again.
                if (myExpectedModCount != currentModCount) {
                    // The volatile field is read once, so the label, thread and trace handed to
                    // the handler all come from the same record.
                    MutationRecord lastMut = lastMutationRecord;
                    handler.onConcurrentModification(
                        "Iterator invalidated! Set was modified by '" + (lastMut != null ? lastMut.action() : "unknown") + "' after iterator creation.",
                        Thread.currentThread(), Thread.currentThread().getStackTrace(),
                        creationThread, creationTrace,
                        (lastMut != null ? lastMut.thread() : null), (lastMut != null ? lastMut.stackTrace() : null)
                    );
                }
            }
            
            @Override
            public boolean hasNext() {
                verifyNotStale("hasNext()");
                return delegate.hasNext();
            }

            @Override
            public E next() {
                verifyNotStale("next()");
                try {
                    return delegate.next();
                } catch (ConcurrentModificationException e) {
                    // The delegate's own fail-fast check can trip after the first check has
                    // passed, so the check runs again to produce a report before the original
                    // exception is rethrown unchanged.
                    verifyNotStale("next()[CME]");
                    throw e;
                }
            }

            @Override
            public void remove() {
                verifyNotStale("remove()");
                try {
                    delegate.remove();
                    // The iterator's own removal is recorded first. The expectation is then
                    // re-read, so this iterator stays valid while every other open iterator
                    // becomes stale.
                    recordMutation("iterator.remove()");
                    myExpectedModCount = modCountTracker.get();
                } catch (ConcurrentModificationException e) {
                    verifyNotStale("remove()[CME]");
                    throw e;
                }
            }
        };
    }

    private ConcurrentModificationHandler defaultHandler() {
        // Null threads print as "Unknown", and null traces print a placeholder through
        // formatStackTrace. The report is logged at error level and nothing is thrown.
        return (reason, currentThread, currentTrace, iterThread, iterTrace, mutThread, mutTrace) -> {
            StringBuilder sb = new StringBuilder();
            sb.append("\n=======================================================\n")
            .append(" [!] CONCURRENT MODIFICATION DETECTED\n")
            .append(" Reason: ").append(reason).append("\n")
            .append("=======================================================\n")

            .append(">>> 1. CURRENT CALLER (Triggered error):\n")
            .append("    Thread: ").append(currentThread.getName()).append("\n")
            .append(formatStackTrace(currentTrace))

            .append("-------------------------------------------------------\n")

            .append(">>> 2. ITERATOR CREATED AT:\n")
            .append("    Thread: ").append(iterThread != null ? iterThread.getName() : "Unknown").append("\n")
            .append(formatStackTrace(iterTrace))

            .append("-------------------------------------------------------\n")

            .append(">>> 3. INVALIDATING MUTATION (The actual culprit):\n")
            .append("    Thread: ").append(mutThread != null ? mutThread.getName() : "Unknown").append("\n")
            .append(formatStackTrace(mutTrace))

            .append("=======================================================\n");

            JalriLor.LOGGER.error(sb.toString());
        };
    }

    private static String formatStackTrace(StackTraceElement[] trace) {
        if (trace == null) return "    (No stack trace available)\n";
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : trace) {
            String line = stackTraceElement.toString();
            // This drops frames from this class, including its iterator and handler lambda, and
            // from java.lang.Thread such as getStackTrace itself, leaving the calling code's
            // frames. An empty trace yields an empty string.
            if (line.contains("ConcurrentReportingLinkedHashSet") || line.contains("java.lang.Thread")) { 
                continue; 
            }
            sb.append("    at ").append(line).append("\n");
        }
        return sb.toString();
    }
}
