/*
 * A callback with one method, onReply, which takes an untyped reply object.
 */
package unnamed;

public interface ReplyListener {
    void onReply(Object reply);
}
