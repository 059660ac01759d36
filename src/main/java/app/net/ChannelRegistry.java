/*
 * Process-wide registry of connection handles in three concurrent maps keyed by a long channel ID:
 * a sorted map, an unsorted map and a map of active channels. The static putChannel and
 * removeChannel helpers act on whichever map the caller passes, using the handle's getId().id as
 * the key, so callers decide which maps a handle joins. TlsSessionInfo reads a TLS session's
 * cipher suite and its first local and peer certificates, and logs at FINE when the peer is
 * unverified.
 */
package app.net;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class ChannelRegistry {
    public static final Logger LOG = Logger.getLogger(ChannelRegistry.class.getName());
    public static final ChannelRegistry INSTANCE = new ChannelRegistry();
    /**
     * The skip-list map keeps IDs in ascending order and so supports ordered and range lookups;
     * the two hash maps offer unordered lookup only.
     */
    public final ConcurrentNavigableMap<Long, ConnectionHandle<Object>> sortedChannels = new ConcurrentSkipListMap();
    public final ConcurrentMap<Long, ConnectionHandle<Object>> channelsById = new ConcurrentHashMap();
    public final ConcurrentMap<Long, ConnectionHandle<Object>> activeChannels = new ConcurrentHashMap();

    public static <T extends ConnectionHandle<?>> void putChannel(Map<Long, T> channelMap, T channelHandle) {
        // A handle whose id is already present replaces the earlier one.
        channelMap.put(channelHandle.getId().id, channelHandle);
    }

    public static <T extends ConnectionHandle<?>> void removeChannel(Map<Long, T> channelMap, T channelHandle) {
        // Removal goes by ID alone, so it drops whatever handle is stored under that ID, even a
        // different object from the one passed.
        channelMap.remove(channelHandle.getId().id);
    }

    public static final class TlsSessionInfo {
        public TlsSessionInfo(SSLSession session) {
            String cipherSuite = session.getCipherSuite();
            Certificate[] localCertificates = session.getLocalCertificates();
            if (localCertificates != null) {
                Certificate localCertificate = localCertificates[0];
            }
            try {
                // getPeerCertificates throws SSLPeerUnverifiedException when the peer's identity
                // was not established; catching it lets construction finish after logging.
                Certificate[] peerCertificates = session.getPeerCertificates();
                if (peerCertificates != null) {
                    Certificate peerCertificate = peerCertificates[0];
                }
            } catch (SSLPeerUnverifiedException e) {
                LOG.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", session.getPeerHost()), e);
            }
        }
    }

    public ChannelRegistry() {
        // these maps are created but not kept
        new ConcurrentSkipListMap<>();
        new ConcurrentHashMap<>();
    }
}
