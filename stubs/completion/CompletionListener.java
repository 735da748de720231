package completion;

/** Stand-in for the completion callback (a renamed library type) that ResultRunnable's other branch calls. */
public interface CompletionListener {
    Object LOCK = new Object();

    void onComplete(boolean success);
}
