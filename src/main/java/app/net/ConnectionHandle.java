/*
 * Exposes a channel's numeric id through a small holder class, so a registry can key channels by a
 * plain long.
 */
package app.net;

/**
 * A channel kept in ChannelRegistry, which files it under getId().id.
 */
public interface ConnectionHandle<T> {
    ChannelId getId();

    final class ChannelId {
        public final long id;

        public ChannelId(long id) {
            this.id = id;
        }
    }
}
